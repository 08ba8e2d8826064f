/*
 * Gson target for a conversion reply, with code as a string. Which data field is filled depends on
 * the conversion and the others stay null, so callers must check the field they expect.
 */
package com.qj.pptd.network.bean;

import java.util.List;

/**
 * 文档转换接口的回复 {code, msg, data:{pdfurl | imageurls | downloadurl | downloadurls}}
 */
public class ConversionResultBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Single results arrive in pdfurl or downloadurl; multi-file results arrive in the list fields
     * imageurls or downloadurls.
     */
    public static class DataBean {
        private String pdfurl;
        private List<String> imageurls;
        private String downloadurl;
        private List<String> downloadurls;

        public String getPdfurl() {
            return pdfurl;
        }

        public List<String> getImageurls() {
            return imageurls;
        }

        public String getDownloadurl() {
            return downloadurl;
        }

        public List<String> getDownloadurls() {
            return downloadurls;
        }
    }
}
