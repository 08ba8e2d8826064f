/*
 * A mutable event object. The action passed to the constructor names the kind of event. The other
 * fields are filled through setters, or through the public status field, according to that action.
 */
package com.qj.pptd.event;

import com.qj.pptd.network.bean.Mp3Info;

/**
 * RxBus "refresh" 标签上与文件、模板相关的事件，action 说明事件种类。
 */
public class FileEvent {

    public String action;
    /** 作品或模板的状态 */
    public int status;
    private String id;
    private String tradeNo;
    private String templateId;
    private String fileType;
    private Mp3Info mp3Info;

    public FileEvent(String action) {
        this.action = action;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    /** 状态的文本形式（模板列表里的状态是字符串） */
    public String getStatus() {
        // Converts the int status to text: 2 becomes "2", and an unset status gives "0".
        return String.valueOf(status);
    }

    /** update_audio：所选文件的类型，如 "txt" */
    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    /** update_audio：所选文件 */
    public Mp3Info getMp3Info() {
        return mp3Info;
    }

    public void setMp3Info(Mp3Info mp3Info) {
        this.mp3Info = mp3Info;
    }
}
