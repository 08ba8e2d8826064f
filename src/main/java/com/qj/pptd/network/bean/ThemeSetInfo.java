/*
 * One selectable generation option, where text is shown and key is sent. getSheet, getAudience,
 * getScene and getLanguage all return key, so one list type can feed any of those request fields.
 */
package com.qj.pptd.network.bean;

/**
 * 生成设置的一个选项：显示文字和提交给接口的值（页数、受众、场景、语言都用 key）
 */
public class ThemeSetInfo {
    private String text;
    private String key;
    private boolean select;

    public ThemeSetInfo(String text, String key) {
        this.text = text;
        this.key = key;
    }

    /**
     * The two-argument form leaves select false, and this one sets the starting choice.
     */
    public ThemeSetInfo(String text, String key, boolean select) {
        this(text, key);
        this.select = select;
    }

    public String getText() {
        return text;
    }

    public String getKey() {
        return key;
    }

    /**
     * Changing key also changes what all four named getters return.
     */
    public void setKey(String key) {
        this.key = key;
    }

    public String getSheet() {
        return key;
    }

    public String getAudience() {
        return key;
    }

    public String getScene() {
        return key;
    }

    public String getLanguage() {
        return key;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
