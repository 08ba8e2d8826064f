/*
 * Holds one template entry read from the template list replies.
 */
package com.qj.pptd.network.bean;

/**
 * 模板：1047/1050/1072 列表 record 的元素
 */
public class ListPptTemplateItemBean {
    /**
     * Every field except status is fixed once the object is built from the reply, because no
     * setters exist for them.
     */
    private String id;
    private String cover;
    private String coverLinkAll;
    private String fileName;
    private String fileNameNotExt;
    private String fileLink;
    private String status;

    public String getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public String getCoverLinkAll() {
        return coverLinkAll;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileNameNotExt() {
        return fileNameNotExt;
    }

    public String getFileLink() {
        return fileLink;
    }

    public String getStatus() {
        return status;
    }

    /**
     * This is the only mutator, so status is the one field that code can change after parsing.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
