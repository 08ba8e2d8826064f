package com.efs.sdk.net.registry;

import java.util.WeakHashMap;

import okhttp3.Call;

// CallRegistry.java — call → CallInfo 弱引用映射
// WeakHashMap: key 被 GC 后，以 key 为弱引用的 entry 会被自动清理
public final class CallRegistry {

    // 弱引用映射：Call 未被外部引用时自动被 GC，条目自动清理
    private static final WeakHashMap<Call, CallInfo> calls =
            new WeakHashMap<>();

    /** 注册 call 与其描述的映射 */
    public static synchronized void register(Call call, CallInfo info) {
        // A repeat register replaces the earlier info; info must not hold the call strongly, or
        // the entry is never cleared.
        calls.put(call, info);
    }

    /** 根据 call 查询 CallInfo，不存在返回 null */
    public static synchronized CallInfo lookup(Call call) {
        return calls.get(call);
    }

    /** 移除映射 */
    public static synchronized void unregister(Call call) {
        // Removing a call that is not registered does nothing.
        calls.remove(call);
    }
}
