package com.qj.pptd.network.bean;

/**
 * 1081 润色接口 data 的内容：润色后的 markdown
 */
public class PptEmbellishBean {
    private String output;

    public String getOutput() {
        return output;
    }
}
