/*
 * A mutable, Serializable record of a chosen local file. Every field starts null and changes only
 * through its own setter.
 */
package com.qj.pptd.network.bean;

import java.io.Serializable;

/**
 * 选中的本地文件：名称、路径、大小文字
 */
public class Mp3Info implements Serializable {
    private String fileName;
    private String url;
    /**
     * The size is preformatted display text, not a byte count, so it cannot be compared or summed
     * as a number.
     */
    private String fileSize;
    private String ossUrl;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }
}
