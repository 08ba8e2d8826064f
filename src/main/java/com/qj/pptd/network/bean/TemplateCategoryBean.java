/*
 * Mirrors the category reply, where each Record pairs a display name with its numeric code.
 */
package com.qj.pptd.network.bean;

import java.util.List;

/**
 * 1069 模板分类：{code, message, data:{record:[{name, code}]}}
 */
public class TemplateCategoryBean {
    /**
     * code and message are parsed but have no getters, so only data is reachable from outside.
     */
    private int code;
    private String message;
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private List<Record> record;

        public List<Record> getRecord() {
            return record;
        }

        /**
         * Record.code identifies a category and is separate from the outer reply code.
         */
        public static class Record {
            private String name;
            private int code;

            public String getName() {
                return name;
            }

            public int getCode() {
                return code;
            }
        }
    }
}
