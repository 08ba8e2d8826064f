/*
 * Holds only a callback interface that reports a File on success or an error message on failure.
 */
package com.qj.pptd.utils;

import java.io.File;

/**
 * 下载结果回调（下载本身由 ConfirmDialog.download 完成）。
 */
public class DownloadUtil {

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloadFailed(String error);
    }
}
