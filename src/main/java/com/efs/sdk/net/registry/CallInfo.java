/*
 * Immutable value: url and startTime are set once by the constructor and exposed as public final
 * fields.
 */
package com.efs.sdk.net.registry;

/**
 * CallRegistry 里一个请求的描述：地址与开始时间。不持有 Call 本身，以免映射项无法回收。
 */
public final class CallInfo {
    public final String url;
    public final long startTime;

    public CallInfo(String url, long startTime) {
        this.url = url;
        this.startTime = startTime;
    }
}
