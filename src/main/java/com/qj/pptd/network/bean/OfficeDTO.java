/*
 * One shape serves two replies. A category fills cateid and catename, and a material item fills
 * title, cover and url. The fields that belong to the other reply are normally absent and read as
 * null.
 */
package com.qj.pptd.network.bean;

import java.io.Serializable;

/**
 * 素材：1118 分类（cateid、catename）与 1166 素材列表项（title、cover、url）共用
 */
public class OfficeDTO implements Serializable {
    private String cateid;
    private String catename;
    private String title;
    private String cover;
    private String url;

    public String getCateid() {
        return cateid;
    }

    public String getCatename() {
        return catename;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }
}
