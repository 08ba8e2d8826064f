/*
 * Uploads one local file through FileUploader under a random UUID name. It reports progress 0
 * before the upload and 1 after a success through an ExportListener. getInstance returns a new
 * exporter on every call.
 */
package com.qj.pptd.export;

import android.app.Activity;

import com.qj.pptd.manager.FileUploader;

import java.util.UUID;

import callback.StringResultListener;

/**
 * 把本地文件上传到服务器，返回其地址，供格式转换使用。
 */
public class DocumentExporter {
    private final Activity activity;

    private DocumentExporter(Activity activity) {
        this.activity = activity;
    }

    public static DocumentExporter getInstance(Activity activity) {
        return new DocumentExporter(activity);
    }

    /**
     * path 为本地文件，name/suffix 为文件名与扩展名；结果经 listener.onResult 返回。
     */
    public void export(String path, String name, String suffix, ExportListener listener) {
        listener.onProgress(0f);
        FileUploader.getInstance(activity).upload(activity, path, UUID.randomUUID().toString(), new StringResultListener() {
            @Override
            public void onSuccess(String url) {
                listener.onProgress(1f);
                // On success, msg is the display name: report plus pdf gives report.pdf.
                listener.onResult(true, name + "." + suffix, url);
            }

            @Override
            public void onFailed(String result) {
                // On failure, msg carries the upload error and url is null, with no final progress
                // call.
                listener.onResult(false, result, null);
            }
        });
    }
}
