/*
 * Generic Gson target for reply envelopes. ListData covers two data shapes: list replies fill
 * prefixUrl and record, the 1081 reply fills only output, and fields absent from a reply stay
 * null.
 */
package com.qj.pptd.network.bean;

import java.util.List;

/**
 * /aippt 接口的回复 {code, message, data}。列表接口的 data 为 {prefixUrl, record:[T...]}，
 * 1081 润色接口的 data 为 {output}（即 PptEmbellishBean 的内容）。
 */
public class BaseNetListBean<T> {
    /**
     * Reads as 0 when the reply has no code field.
     */
    private int code;
    private String message;
    private ListData<T> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ListData<T> getData() {
        return data;
    }

    public static class ListData<T> {
        private String prefixUrl;
        private List<T> record;
        private String output;

        public String getPrefixUrl() {
            return prefixUrl;
        }

        public List<T> getRecord() {
            return record;
        }

        public String getOutput() {
            return output;
        }
    }
}
