/*
 * A plain list item with four constructors for the combinations of text and icon. Fields that a
 * constructor skips keep their Java defaults, so imgId is 0 and text is null.
 */
package com.qj.pptd.network.bean;

import java.io.Serializable;

/**
 * 列表项：id、标题、说明文字和图标资源
 */
public class TextBean implements Serializable {
    public int id;
    public String title;
    public String text;
    public int imgId;

    /**
     * The argument order here is (title, id), the reverse of the other constructors, which take
     * the id first.
     */
    public TextBean(String title, int id) {
        this.title = title;
        this.id = id;
    }

    public TextBean(int id, String title, int imgId) {
        this.id = id;
        this.title = title;
        this.imgId = imgId;
    }

    public TextBean(int id, String title, String text, int imgId) {
        this.id = id;
        this.title = title;
        this.text = text;
        this.imgId = imgId;
    }

    public TextBean(int id, String title, String text) {
        this.id = id;
        this.title = title;
        this.text = text;
    }
}
