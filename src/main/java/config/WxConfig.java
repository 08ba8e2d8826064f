/*
 * getAppId returns a fixed string literal and reads nothing at run time.
 */
package config;

/**
 * 微信开放平台的应用 id。
 */
public class WxConfig {

    public static String getAppId() {
        return "YOUR_WX_APP_ID";
    }
}
