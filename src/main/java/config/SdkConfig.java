/*
 * baseUrl stays null until load copies the host from HttpConfig.
 */
package config;

import http.HttpConfig;

/**
 * 统计 SDK 的服务器地址，取自应用唯一的地址设置。
 */
public class SdkConfig {

    public static String baseUrl;

    public static void load() {
        baseUrl = HttpConfig.getHost();
    }
}
