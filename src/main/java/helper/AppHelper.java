/*
 * Eager singleton. init overwrites the static BaseApplication.currentActivity, so the last
 * activity passed in wins.
 */
package helper;

import android.app.Activity;

import com.qj.pptd.BaseApplication;

/**
 * 记录当前在前台使用的页面（与 BaseApplication.currentActivity 相同）。
 */
public class AppHelper {

    private static final AppHelper INSTANCE = new AppHelper();

    public static AppHelper getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        BaseApplication.currentActivity = activity;
    }
}
