/*
 * Callback for an upload: fractional progress updates, then the result.
 */
package com.qj.pptd.export;

/**
 * 文件上传进度（0..1）与结果（成功时 url 为文件地址）。
 */
public interface ExportListener {
    void onProgress(float progress);

    void onResult(boolean success, String msg, String url);
}
