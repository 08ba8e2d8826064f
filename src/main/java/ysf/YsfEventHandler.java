/*
 * Keeps the Context given at construction as a UnicornEventBase handler; the class declares no
 * methods of its own.
 */
package ysf;

import android.content.Context;

import com.qiyukf.unicorn.api.event.UnicornEventBase;

/**
 * 七鱼客服 SDK 的事件处理器（BaseApplication 为事件类型 5 提供）。
 */
public class YsfEventHandler implements UnicornEventBase<Object> {

    private final Context context;

    public YsfEventHandler(Context context) {
        this.context = context;
    }
}
