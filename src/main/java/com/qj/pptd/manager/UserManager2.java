/*
 * Reads named settings from the server config that ConfigManager stores as a JSON string under the
 * SP key app_config, with a default for each missing key. Each getter re-reads and re-parses the
 * stored string, so new values apply as soon as a new config is saved, with no cache to clear. A
 * missing or unparsable config becomes an empty object, so every getter then returns its default.
 */
package com.qj.pptd.manager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qj.pptd.BaseApplication;
import com.qj.pptd.utils.SPUtils;

import http.HttpConfig;

/**
 * 服务端下发的应用配置（由 ConfigManager.load 保存在 SP "app_config"），没有配置项时用默认值。
 */
public class UserManager2 {

    static final String KEY_CONFIG = "app_config";
    private static final UserManager2 INSTANCE = new UserManager2();

    public static UserManager2 getInstance() {
        return INSTANCE;
    }

    /** 重新拉取配置 */
    public void refresh() {
        ConfigManager.getInstance(BaseApplication.getContext()).load("", null);
    }

    private JsonObject config() {
        try {
            return JsonParser.parseString((String) SPUtils.get(KEY_CONFIG, "{}")).getAsJsonObject();
        } catch (Exception e) {
            return new JsonObject();
        }
    }

    private String getString(String key, String def) {
        JsonObject config = config();
        // A JSON null counts as missing and yields the default.
        return config.has(key) && !config.get(key).isJsonNull() ? config.get(key).getAsString() : def;
    }

    private long getLong(String key, long def) {
        try {
            // Numbers go through their string form, so both 300000 and "300000" parse. A
            // non-integer such as 1.5 falls back to the default.
            return Long.parseLong(getString(key, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** 应用进入后台多久（毫秒）算超时，默认 5 分钟 */
    public long getBackgroundTimeout() {
        return getLong("background_timeout", 5 * 60 * 1000L);
    }

    public String getAdUrl() {
        return getString("ad_url", "");
    }

    public String getEquityImageUrl() {
        return getString("equity_image_url", "");
    }

    /** 违规多少次后封禁账号，默认 3 */
    public int getMaxViolations() {
        return (int) getLong("max_violations", 3);
    }

    /** 挽留优惠券的有效时长（秒），默认 24 小时 */
    public int getCouponDuration() {
        return (int) getLong("coupon_duration", 24 * 60 * 60);
    }

    /** 仍可使用的最低版本号，低于它必须更新，默认 0 */
    public long getMinVersionCode() {
        return getLong("min_version_code", 0);
    }

    /** 预览页的默认地址 */
    public String getHomeUrl() {
        return getString("home_url", HttpConfig.getHost() + "/ppt/home.html");
    }
}
