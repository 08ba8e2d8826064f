/*
 * Holds one model entry with public reply fields. The private select flag starts false and changes
 * only through setSelect.
 */
package com.qj.pptd.network.bean;

/**
 * 生成模型：1169 接口 items 的元素
 */
public class ModelInfo {
    public String id;
    public String icon;
    public String code;
    public String name;
    public String desc;
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
