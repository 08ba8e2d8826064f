/*
 * Re-exports callback.ResponseListener under the network package as an empty subinterface.
 */
package com.qj.pptd.network;

/**
 * 网络层回调的名字：流式接口的 ResponseListener 就是 callback.ResponseListener
 */
public final class ApiCallbacks {
    private ApiCallbacks() {
    }

    public interface ResponseListener extends callback.ResponseListener {
    }
}
