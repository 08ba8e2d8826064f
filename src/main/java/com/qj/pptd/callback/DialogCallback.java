package com.qj.pptd.callback;

/**
 * 标记带对话框回调的页面。
 */
public interface DialogCallback {
}
