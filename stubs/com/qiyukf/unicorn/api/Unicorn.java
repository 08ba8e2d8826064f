// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which the registry does not
// serve. It keeps the configuration; there is no customer-service backend here, so no chat opens.
package com.qiyukf.unicorn.api;

import android.content.Context;

public final class Unicorn {
    private static Context context;
    private static String appKey;
    private static YSFOptions options;
    private static UnicornImageLoader imageLoader;
    private static boolean initialized;

    private Unicorn() {
    }

    /** Stores the settings; returns false if the key or context is missing. */
    public static boolean config(Context ctx, String key, YSFOptions ysfOptions, UnicornImageLoader loader) {
        if (ctx == null || key == null || key.isEmpty()) {
            return false;
        }
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        appKey = key;
        options = ysfOptions != null ? ysfOptions : new YSFOptions();
        imageLoader = loader;
        return true;
    }

    /** Completes a configuration made earlier; false if config() was not called. */
    public static boolean initSdk() {
        initialized = options != null;
        return initialized;
    }
}
