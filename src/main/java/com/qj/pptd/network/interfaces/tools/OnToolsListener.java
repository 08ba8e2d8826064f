/*
 * Three outcome callbacks for a tools request: success with the result text, failure, or close.
 */
package com.qj.pptd.network.interfaces.tools;

/**
 * 工具接口（ToolsRequest）的回调，在主线程调用
 */
public interface OnToolsListener {
    void onSuccess(String result);

    void onFailed();

    void onClose();
}
