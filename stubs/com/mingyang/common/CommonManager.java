// Stand-in for the maker's own common library (com.mingyang.common), which is not published.
// Holds the app's context and its registered config, fetches the OAID through Umeng (served),
// and keeps the analytics tracker's app id in step with the config.
package com.mingyang.common;

import android.content.Context;

import com.google.gson.Gson;
import com.mingyang.common.bean.BaseConfig;
import com.snowplowanalytics.snowplow.Snowplow;
import com.snowplowanalytics.snowplow.controller.TrackerController;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

public final class CommonManager {
    private static final CommonManager INSTANCE = new CommonManager();

    private Context context;
    private BaseConfig config = new BaseConfig();

    private CommonManager() {
    }

    public static CommonManager getInstance() {
        return INSTANCE;
    }

    /** The config registered by the app, or an empty one before register(). */
    public BaseConfig getConfig() {
        return config;
    }

    public void attachContext(Context context) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public Context getContext() {
        return context;
    }

    public void register(String appName, BaseConfig config) {
        this.config = config;
    }

    /** The device's OAID, delivered to the listener on a background thread (null if none). */
    public void requestOaid(Context context, OnGetOaidListener listener) {
        UMConfigure.getOaid(context, listener);
    }

    /**
     * Sets the named tracker's app id to the current config as JSON, as the app does itself.
     * The flag is accepted for the caller's signature; this stand-in does not use it.
     */
    public void updateTracker(String namespace, boolean flag) {
        TrackerController tracker = Snowplow.getTracker(namespace);
        if (tracker != null) {
            tracker.setAppId(new Gson().toJson(config));
        }
    }
}
