// Stand-in for the dmcBig media picker (com.dmcBig:mediapicker, a Bintray/JCenter release the
// registry does not serve).
// Screen checks; a tablet is a screen whose shorter side is at least 600dp.
package com.dmcbig.mediapicker.utils;

import android.app.Activity;

public class ScreenUtils {
    private ScreenUtils() {
    }

    public static boolean isTablet(Activity activity) {
        return activity.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isTablet(int screenWidthDp, int screenHeightDp) {
        return Math.min(screenWidthDp, screenHeightDp) >= 600;
    }
}
