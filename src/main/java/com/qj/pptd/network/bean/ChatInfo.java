/*
 * Gson target for the {code, message, data} envelope. Each DataBean list or string is null when
 * the reply omits it, and code defaults to 0.
 */
package com.qj.pptd.network.bean;

import java.util.List;

/**
 * 接口返回的外层 {code, message, data}；流式接口的每个事件也是这个形状
 */
public class ChatInfo {
    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {
        public List<String> illegalTexts;
        public List<String> results;
        public String outputContent;

        public List<String> getIllegalTexts() {
            return illegalTexts;
        }
    }
}
