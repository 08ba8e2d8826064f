/*
 * Sets up and keeps one shared Gravity Engine SDK instance for the app. initGravityEngineSDK
 * builds the config, starts the SDK into the static field and turns on automatic event tracking.
 * initDeviceIdId then registers a device id on that same instance, so setup must run first.
 * getInstance asks the application object to initialize the engine while the field is still empty.
 */
package com.qj.pptd.utils;

import android.content.Context;

import cn.gravity.android.GEConfig;
import cn.gravity.android.GravityEngineSDK;
import cn.gravity.android.InitializeCallback;

import com.qj.pptd.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import logger.AppLogger;

import config.SdkConfig;

public class GravityEngineHelper {

    /**
     * Volatile so the unlocked first check in getInstance sees a fully published reference written
     * by another thread.
     */
    private static volatile GravityEngineSDK mInstance;

    public static GravityEngineSDK getInstance() {
        if (mInstance == null) {
            synchronized (GravityEngineHelper.class) {
                // Checked again under the lock so concurrent callers trigger application-level
                // initialization only once.
                if (mInstance == null) {
                    BaseApplication.getInstance().initGravityEngine();
                }
            }
        }
        return mInstance;
    }

    public static void initDeviceIdId(String device_id){
        // Reads the field directly instead of through getInstance, so this fails unless
        // initGravityEngineSDK has already run.
        GravityEngineSDK sdk = mInstance;
        // Loaded first so the baseUrl passed to initialize reflects the loaded config.
        SdkConfig.load();
        sdk.initialize(GravityEngineConstants.ACCESS_TOKEN, device_id, SdkConfig.baseUrl, Utils.getAppChannel(), new InitializeCallback() {
            @Override
            public void onSuccess(JSONObject response, JSONObject initializeBody) {
                AppLogger.log("initialize success");
            }

            @Override
            public void onFailed(String errMsg, JSONObject initializeBody) {
                AppLogger.log("initialize failed " + errMsg);
            }
        }, false);
    }

    public static void initGravityEngineSDK(Context context, boolean isDebug) {
        GEConfig config = GEConfig.getInstance(context, GravityEngineConstants.ACCESS_TOKEN);
        if (isDebug) {
            config.setMode(GEConfig.ModeEnum.DEBUG);
        }
        // Assigned before enableAutoTrack, which dereferences this field.
        mInstance = GravityEngineSDK.setupAndStart(config);
        enableAutoTrack();
    }

    public static void enableAutoTrack() {
        List<GravityEngineSDK.AutoTrackEventType> autoTrackEvents = new ArrayList<>();
        // APP安装
        autoTrackEvents.add(GravityEngineSDK.AutoTrackEventType.APP_INSTALL);
        // APP退出
        autoTrackEvents.add(GravityEngineSDK.AutoTrackEventType.APP_END);
        // App 崩溃。
        autoTrackEvents.add(GravityEngineSDK.AutoTrackEventType.APP_CRASH);
        // 页面浏览 APP_VIEW_SCREEN
        autoTrackEvents.add(GravityEngineSDK.AutoTrackEventType.APP_VIEW_SCREEN);
        autoTrackEvents.add(GravityEngineSDK.AutoTrackEventType.APP_CLICK);

        // Registers all five event types collected above, including clicks.
        mInstance.enableAutoTrack(autoTrackEvents);
        mInstance.trackFragmentAppViewScreen();
    }


}
