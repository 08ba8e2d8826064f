/*
 * Holds just the exported text file's name, read and written through its accessor pair.
 */
package com.qj.pptd.network.bean;

/**
 * 分享导出文件时的记录
 */
public class RecordData {
    private String txtFileName;

    public String getTxtFileName() {
        return txtFileName;
    }

    public void setTxtFileName(String txtFileName) {
        this.txtFileName = txtFileName;
    }
}
