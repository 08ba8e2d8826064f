package com.qj.pptd.network;

import org.json.JSONObject;

import http.HttpConfig;

/**
 * 直接用 OkHttp 拼请求体的接口的基类：公共参数 base 为 HttpConfig.getBaseParam() 的 JSONObject 形式
 */
public class BizBaseRequest {

    public static JSONObject getBase() {
        return new JSONObject(HttpConfig.getBaseParam());
    }
}
