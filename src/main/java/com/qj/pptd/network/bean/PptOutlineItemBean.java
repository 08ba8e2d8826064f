/*
 * A node in an outline tree. Chapters use level 4 and content rows use level 5, and each node
 * holds its sub-rows in children.
 */
package com.qj.pptd.network.bean;

import java.util.List;

/**
 * 大纲的一行：标题、层级（章 4、内容 5）、子项、添加时间
 */
public class PptOutlineItemBean {
    private String title;
    private int level;
    /**
     * Children are the same type as the parent, so the tree can nest to any depth, and nothing
     * here limits it.
     */
    private List<PptOutlineItemBean> children;
    private String time;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<PptOutlineItemBean> getChildren() {
        return children;
    }

    public void setChildren(List<PptOutlineItemBean> children) {
        this.children = children;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
