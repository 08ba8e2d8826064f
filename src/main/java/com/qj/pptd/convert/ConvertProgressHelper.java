/*
 * Forwards a conversion progress value to the listener, and does nothing when the listener is
 * null.
 */
package com.qj.pptd.convert;

import com.qj.pptd.callback.ProgressListener;

/**
 * 把转换进度交给页面。
 */
public class ConvertProgressHelper {
    public static void reportProgress(ProgressListener listener, double progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }
}
