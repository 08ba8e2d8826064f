/*
 * Stand-in for Umeng's analytics SDK set-up (com.umeng.umsdk:common). The served jar is
 * obfuscated bytecode without stack map frames, which fails verification once Robolectric
 * instruments it; analytics is a service that is not rebuilt, so this lets the app's code run.
 */
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }

    /** No OAID provider on this device: the listener gets an empty id, as on devices without one. */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        if (listener != null) {
            listener.onGetOaid("");
        }
    }
}
