/*
 * Enum singleton that keeps the settings passed to init only when they are enabled. getOaid and
 * getAndroidId then call the stored callbacks each time. They return an empty string while no
 * settings or no matching callback is stored.
 */
package sdkinit;

import android.content.Context;

import logger.AppLogger;
import sdkconfig.SdkSettings;

/**
 * 统计 SDK 的入口：保存设置，之后通过设置里的回调取得设备标识。
 */
public enum SdkInitializer {
    INSTANCE;

    private SdkSettings settings;

    public void init(Context context, SdkSettings settings) {
        if (!settings.isEnabled()) {
            return;
        }
        this.settings = settings;
        if (settings.isDebug()) {
            AppLogger.d("SdkInitializer oaid=" + getOaid() + " androidId=" + getAndroidId());
        }
    }

    public String getOaid() {
        return settings == null || settings.getCustomOaidCallback() == null ? "" : settings.getCustomOaidCallback().get();
    }

    public String getAndroidId() {
        return settings == null || settings.getCustomAndroidIdCallback() == null ? "" : settings.getCustomAndroidIdCallback().get();
    }
}
