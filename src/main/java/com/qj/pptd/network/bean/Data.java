package com.qj.pptd.network.bean;

import java.util.List;

/**
 * 通用回复：1049 的 banners、1169 的 items、1100 的 {code, data:{content}}
 */
public class Data {
    public int code;
    public ContentBean data;
    public List<BannerInfo> banners;
    public List<ModelInfo> items;

    public static class ContentBean {
        public String content;
    }
}
