/*
 * A request body whose base and param already exist at construction and have no setters. Callers
 * fill the BaseInfo fields and put entries into the map returned by getParam rather than replacing
 * either. Only cmd is set directly.
 */
package com.qj.pptd.network.mine;

import java.util.HashMap;
import java.util.Map;

/**
 * 工具接口的请求体：{cmd, base, param}，由 Gson 序列化后签名发送。
 */
public class EventCallRequest {
    private String cmd;
    private BaseInfo base = new BaseInfo();
    /**
     * Values are typed as Object, so each entry serializes as whatever type was put in.
     */
    private Map<String, Object> param = new HashMap<>();

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getCmd() {
        return cmd;
    }

    public BaseInfo getBase() {
        return base;
    }

    public Map<String, Object> getParam() {
        return param;
    }

    /**
     * Field names become JSON keys as written, so appid here is all lower case.
     */
    public static class BaseInfo {
        public String df;
        public String userid;
        public String sid;
        public String osid;
        public String lg;
        public String version;
        public String model;
        public String deviceid;
        public String ua;
        public String oaid;
        public String unionid;
        public String adtrackerid;
        public String pid;
        public String thirduid;
        public String installfrom;
        public String sign;
        public String ap;
        public String token;
        public String sha1;
        public String apiVersion;
        public String appid;
    }
}
