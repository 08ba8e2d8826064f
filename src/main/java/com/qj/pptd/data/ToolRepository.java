/*
 * Supplies the fixed eight-item tool grid for the home page as a new list on each call.
 */
package com.qj.pptd.data;

import android.app.Activity;

import com.qj.pptd.R;
import com.qj.pptd.network.bean.TextBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页工具格子：顺序即 HomeFragment 的点击位置（0-7）。
 */
public class ToolRepository {
    private static final ToolRepository instance = new ToolRepository();

    public static ToolRepository getInstance() {
        return instance;
    }

    public List<TextBean> getTools(Activity activity) {
        List<TextBean> tools = new ArrayList<>();
        // Each id equals its list position (0-7), so moving an entry changes which position maps
        // to which tool.
        tools.add(new TextBean(0, "PPT大纲", R.mipmap.ic_home_ppt));
        tools.add(new TextBean(1, "智能写作", R.mipmap.ic_home_ai_txt));
        tools.add(new TextBean(2, "文章润色", R.mipmap.ic_home_polish));
        tools.add(new TextBean(3, "文章精简", R.mipmap.ic_home_reduce));
        tools.add(new TextBean(4, "文章续写", R.mipmap.ic_home_continue));
        tools.add(new TextBean(5, "文章概括", R.mipmap.ic_home_summer));
        tools.add(new TextBean(6, "文本翻译", R.mipmap.ic_home_trans));
        tools.add(new TextBean(7, "图片转文字", R.mipmap.ic_home_img2txt));
        return tools;
    }
}
