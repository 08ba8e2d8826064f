/*
 * Plain holder of SDK switches and two id callbacks, filled through setters and then passed to
 * SdkInitializer.init. init reads the enabled and debug flags, and the initializer's getters call
 * the callbacks. The booleans start false and the callbacks null, so a settings object left
 * untouched counts as disabled and yields no ids.
 */
package sdkconfig;

/**
 * 统计 SDK 的初始化选项。OAID 与 Android ID 通过回调在需要时取得。
 */
public class SdkSettings {

    /** 按需提供一个标识 */
    public interface IdCallback {
        String get();
    }

    private boolean enabled;
    private boolean debug;
    private boolean autoInit;
    private boolean uploadEnabled;
    /**
     * Stored as callbacks rather than values. SdkInitializer calls get on every read and caches
     * nothing.
     */
    private IdCallback customOaidCallback;
    private IdCallback customAndroidIdCallback;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setAutoInit(boolean autoInit) {
        this.autoInit = autoInit;
    }

    public void setUploadEnabled(boolean uploadEnabled) {
        this.uploadEnabled = uploadEnabled;
    }

    public void setCustomOaidCallback(IdCallback callback) {
        this.customOaidCallback = callback;
    }

    public void setCustomAndroidIdCallback(IdCallback callback) {
        this.customAndroidIdCallback = callback;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isDebug() {
        return debug;
    }

    public IdCallback getCustomOaidCallback() {
        return customOaidCallback;
    }

    public IdCallback getCustomAndroidIdCallback() {
        return customAndroidIdCallback;
    }
}
