/*
 * A record of one work in the works list. Only pptName and status have setters, so these are the
 * two fields code can change after parsing.
 */
package com.qj.pptd.network.bean;

/**
 * 作品：1046 列表 record 的元素。status 0 制作中、1 完成、2 失败；remarkStage 为制作阶段（0-3，3 为未通过，reason 为原因）
 */
public class WorkItemBean {
    private String id;
    private String pptName;
    private String time;
    private String coverLinkAll;
    /**
     * Per the class note, 0 means in progress, 1 done and 2 failed. It is an int, unlike
     * remarkStage.
     */
    private int status;
    private String outlineId;
    private String taskId;
    private String traceId;
    /**
     * The stage is kept as a String, so a check for the rejected stage compares against "3" rather
     * than 3, and reason holds the text for that case.
     */
    private String remarkStage;
    private String pptSrc;
    private String fileUrl;
    private String reason;

    public String getId() {
        return id;
    }

    public String getPptName() {
        return pptName;
    }

    public void setPptName(String pptName) {
        this.pptName = pptName;
    }

    public String getTime() {
        return time;
    }

    public String getCoverLinkAll() {
        return coverLinkAll;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOutlineId() {
        return outlineId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getRemarkStage() {
        return remarkStage;
    }

    public String getPptSrc() {
        return pptSrc;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getReason() {
        return reason;
    }
}
