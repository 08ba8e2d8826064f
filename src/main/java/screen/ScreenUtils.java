/*
 * Both checks compare the current configuration with 600dp. smallestScreenWidthDp ignores
 * rotation, while screenWidthDp follows the window, so a 400dp-by-800dp phone in landscape is a
 * large window but not a large screen.
 */
package screen;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * 屏幕尺寸判断：最短边不小于 600dp 为大屏；当前窗口宽度不小于 600dp 为大窗口（分屏时可能不是）。
 */
public class ScreenUtils {

    public static boolean isLargeScreen(Activity activity) {
        Configuration config = activity.getResources().getConfiguration();
        return config.smallestScreenWidthDp >= 600;
    }

    public static boolean isLargeWindow(Activity activity) {
        Configuration config = activity.getResources().getConfiguration();
        return config.screenWidthDp >= 600;
    }
}
