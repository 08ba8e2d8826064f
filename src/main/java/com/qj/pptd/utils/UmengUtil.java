/*
 * Sends analytics events through MobclickAgent using the application context. Each event carries a
 * map with the feature name, plus the type only when the type is non-blank. The non-member variant
 * checks VipManager first and sends nothing for members.
 */
package com.qj.pptd.utils;

import com.qj.pptd.BaseApplication;
import com.qj.pptd.manager.VipManager;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟统计事件。type 为空时只记功能名。
 */
public class UmengUtil {

    public static void useEvent(String type, String name) {
        MobclickAgent.onEvent(BaseApplication.getContext(), "use_event", params(type, name));
    }

    /** 只统计非会员的使用 */
    public static void useEventNonmember(String type, String name) {
        if (!VipManager.getInstance().isVip()) {
            MobclickAgent.onEvent(BaseApplication.getContext(), "use_event_nonmember", params(type, name));
        }
    }

    /** 把异常信息作为错误日志上报 */
    public static void exportEventLog(String tag, String message) {
        // Tag and message are joined with a colon into one error string.
        MobclickAgent.reportError(BaseApplication.getContext(), tag + ":" + message);
    }

    private static Map<String, String> params(String type, String name) {
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        if (!StringUtil.isEmpty(type)) {
            map.put("type", type);
        }
        return map;
    }
}
