/*
 * Gson target for a task status query. Unlike ConversionResultBean, its code is numeric, so a
 * missing code reads as 0.
 */
package com.qj.pptd.network.bean;

/**
 * 转换任务状态查询的回复 {code:10000, msg, result:{status, fileurl, pdfurl, progress}}
 */
public class ConverterResultInfo {
    private int code;
    private String msg;
    private Result result;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        private String status;
        private String fileurl;
        private String pdfurl;
        /**
         * A primitive double, so a reply without progress reads as 0.0 rather than null.
         */
        private double progress;

        public String getStatus() {
            return status;
        }

        public String getFileurl() {
            return fileurl;
        }

        public String getPdfurl() {
            return pdfurl;
        }

        public double getProgress() {
            return progress;
        }
    }
}
