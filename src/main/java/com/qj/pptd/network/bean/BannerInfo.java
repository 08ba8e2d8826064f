package com.qj.pptd.network.bean;

/**
 * 首页横幅：1049 接口 banners 的元素
 */
public class BannerInfo {
    public String title;
    public String img;
    public String url;
}
