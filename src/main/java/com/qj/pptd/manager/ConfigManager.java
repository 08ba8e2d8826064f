/*
 * Fetches the app configuration from the server with ChatApi command 1105 and stores the raw reply
 * string in SPUtils under UserManager2.KEY_CONFIG, where UserManager2 parses it on each read.
 * report sends one event with command 1107. A single instance holds the application context.
 * refresh starts the config request and then syncs the account without waiting for that request,
 * so the two run independently. Each callback is forwarded only when the caller's listener is
 * non-null.
 */
package com.qj.pptd.manager;

import android.content.Context;

import com.qj.pptd.network.ChatApi;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import callback.StringResultListener;

/**
 * 与服务端同步应用配置、上报事件。
 * load：拉取配置（cmd 1105）并保存，供 UserManager2 读取；
 * refresh：重新拉取配置并同步账号（会员状态）；
 * report：上报一个事件（cmd 1107）。
 * listener 可以为 null。
 */
public class ConfigManager {

    private static ConfigManager instance;
    private final Context context;

    private ConfigManager(Context context) {
        // Keeps the application context rather than the one passed in, because the singleton lives
        // for the whole process and must not hold an Activity.
        this.context = context.getApplicationContext();
    }

    public static synchronized ConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigManager(context);
        }
        return instance;
    }

    public void load(String key, StringResultListener listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("key", key);
        ChatApi.request(context, "1105", GsonUtils.beanToJson(param), new StringResultListener() {
            @Override
            public void onSuccess(String result) {
                // The whole reply is stored unparsed. A failed request never reaches this line, so
                // the previously stored config stays in place.
                SPUtils.put(UserManager2.KEY_CONFIG, result);
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFailed(String result) {
                if (listener != null) {
                    listener.onFailed(result);
                }
            }
        });
    }

    public void refresh(String key, StringResultListener listener) {
        load(key, listener);
        // syncAccount runs right after load is started, not in its callback, so it can finish
        // before the new config arrives.
        AccountManager.getInstance().syncAccount(context);
    }

    public void report(String event, StringResultListener listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("event", event);
        ChatApi.request(context, "1107", GsonUtils.beanToJson(param), new StringResultListener() {
            @Override
            public void onSuccess(String result) {
                if (listener != null) {
                    listener.onSuccess(result);
                }
            }

            @Override
            public void onFailed(String result) {
                if (listener != null) {
                    listener.onFailed(result);
                }
            }
        });
    }
}
