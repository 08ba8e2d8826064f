/*
 * Receives conversion progress; the empty default lets implementers ignore updates.
 */
package com.qj.pptd.callback;

/**
 * 转换进度（0..1）的接收方。
 */
public interface ProgressListener {
    default void onProgress(double progress) {
    }
}
