/*
 * Holds two kinds of moderation state. One is an in-memory list of sensitive words from the
 * server. The other is a ban list stored as JSON in preferences under ban_info. Each ban method
 * re-reads that JSON through banList, so a write is seen by the next call. showBanDialog adds a
 * record and counts the violation, saveUserId removes the user's records, and getBanInfo looks one
 * up.
 */
package com.qj.pptd.manager;

import android.app.Activity;

import com.google.gson.reflect.TypeToken;
import com.qj.pptd.CommonConstants;
import com.qj.pptd.aiui.dialog.NoticeDialog;
import com.qj.pptd.manager.bean.BanInfo;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 敏感词与账号违规：服务端返回的敏感词列表、上一次请求的参数、被封禁用户的记录。
 */
public class AppConfigManager {

    private static final String KEY_BAN = "ban_info";
    private static final AppConfigManager INSTANCE = new AppConfigManager();

    private List<String> illegalTexts = new ArrayList<>();
    private String lastRequestJson = "";

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    /** 保存服务端返回的敏感词（空列表表示上次请求没有敏感词） */
    public void saveIllegalTexts(List<String> texts) {
        // The list is copied, so later changes to the caller's list do not alter the stored words;
        // null becomes an empty list.
        illegalTexts = texts == null ? new ArrayList<>() : new ArrayList<>(texts);
    }

    public List<String> getSensitiveWords() {
        return illegalTexts;
    }

    /** 有敏感词时才在发送前拦截含敏感词的请求 */
    public boolean isSensitiveFilterEnabled() {
        // Uses the same test as hasIllegalTexts: filtering is on only while the last stored reply
        // listed words.
        return !illegalTexts.isEmpty();
    }

    public boolean hasIllegalTexts() {
        return !illegalTexts.isEmpty();
    }

    public String getLastRequestJson() {
        return lastRequestJson;
    }

    public void setLastRequestJson(String json) {
        lastRequestJson = json;
    }

    /** 该用户被封禁时返回封禁记录，否则 null */
    public BanInfo getBanInfo(String userId) {
        List<BanInfo> list = banList();
        for (BanInfo info : list) {
            // A record with a null userId never matches.
            if (info.userId != null && info.userId.equals(userId)) {
                return info;
            }
        }
        return null;
    }

    /** 用户请求又能成功时调用：清除该用户的封禁记录 */
    public void saveUserId(String userId) {
        List<BanInfo> list = banList();
        List<BanInfo> kept = new ArrayList<>();
        for (BanInfo info : list) {
            // Drops every record for the user, duplicates included, and keeps all other records.
            if (info.userId == null || !info.userId.equals(userId)) {
                kept.add(info);
            }
        }
        SPUtils.put(KEY_BAN, GsonUtils.beanToJson(kept));
    }

    /** 服务端报告账号违规（406）：记下封禁并提示用户，之后第一次成功的请求会清除记录 */
    public void showBanDialog(Activity activity, String userId) {
        List<BanInfo> list = banList();
        // At most one record per user is added, but the violation count below grows on every call.
        if (getBanInfo(userId) == null) {
            BanInfo info = new BanInfo();
            info.userId = userId;
            info.message = "账号违规";
            list.add(info);
            SPUtils.put(KEY_BAN, GsonUtils.beanToJson(list));
        }
        // The counter starts at 0, so the first ban shows 1.
        int count = (int) SPUtils.get("violations_" + userId, 0) + 1;
        SPUtils.put("violations_" + userId, count);
        CommonConstants.flagState = true;
        // The dialog is posted to the UI thread, so this method can be called from a background
        // callback.
        activity.runOnUiThread(() -> {
            NoticeDialog dialog = new NoticeDialog(activity);
            dialog.setType(0);
            dialog.setViolationCount(count);
            dialog.show();
        });
    }

    private List<BanInfo> banList() {
        List<BanInfo> list = GsonUtils.buildGson().fromJson((String) SPUtils.get(KEY_BAN, "[]"),
                new TypeToken<List<BanInfo>>() {
                }.getType());
        // A null parse result becomes a new list that callers can add to.
        return list == null ? new ArrayList<>() : list;
    }
}
