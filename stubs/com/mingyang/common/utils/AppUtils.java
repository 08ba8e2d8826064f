// Stand-in for the maker's own common library (com.mingyang.common), which is not published.
package com.mingyang.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.mingyang.common.CommonManager;

public final class AppUtils {
    private AppUtils() {
    }

    /** The app's version code (from the context given to CommonManager), or 0 if unknown. */
    public static int getVersionCode() {
        Context context = CommonManager.getInstance().getContext();
        if (context == null) {
            return 0;
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The current time in epoch seconds. */
    public static long getTimestamp() {
        return System.currentTimeMillis() / 1000L;
    }
}
