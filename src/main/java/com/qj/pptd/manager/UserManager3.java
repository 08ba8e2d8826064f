/*
 * Holds the logged-in user in public static fields and persists them as one JSON record under the
 * SP key user_info. ensureLoaded reads that record once per process and copies it into the fields.
 * getInstance calls ensureLoaded first, but code that reads the static fields before any
 * getInstance call sees their empty initial values. saveUser writes the record and then updates
 * the fields; clearUser removes the record, resets every field to an empty string and clears the
 * VIP state.
 */
package com.qj.pptd.manager;

import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.SPUtils;
import com.qj.pptd.utils.StringUtil;

/**
 * 当前登录用户，保存在 SP "user_info" 中。userId 为空表示未登录。
 * 静态字段在 ensureLoaded 后与存储一致；getInstance 会先加载。
 */
public class UserManager3 {

    private static final String KEY_USER = "user_info";
    private static final UserManager3 INSTANCE = new UserManager3();
    /**
     * Set once the stored record has been applied and never reset, so later changes come only
     * through saveUser and clearUser.
     */
    private static boolean loaded;

    public static String userId = "";
    public static String sid = "";
    public static String unionId = "";
    public static String nickname = "";
    public static String avatar = "";
    /** 设备号（登录时服务端分配），没有时用本机设备号 */
    public static String deviceId = "";

    /** 保存的用户记录 */
    private static class User {
        String userId;
        String sid;
        String unionId;
        String nickname;
        String avatar;
        String deviceId;
    }

    public static UserManager3 getInstance() {
        ensureLoaded();
        return INSTANCE;
    }

    public static synchronized void ensureLoaded() {
        if (loaded) {
            return;
        }
        User user = GsonUtils.jsonToBean((String) SPUtils.get(KEY_USER, ""), User.class);
        apply(user == null ? new User() : user);
        loaded = true;
    }

    /**
     * Null fields become empty strings, so isLogin and hasDeviceId can rely on plain emptiness
     * checks.
     */
    private static void apply(User user) {
        userId = user.userId == null ? "" : user.userId;
        sid = user.sid == null ? "" : user.sid;
        unionId = user.unionId == null ? "" : user.unionId;
        nickname = user.nickname == null ? "" : user.nickname;
        avatar = user.avatar == null ? "" : user.avatar;
        deviceId = user.deviceId == null ? "" : user.deviceId;
    }

    /** 登录成功后保存用户 */
    public synchronized void saveUser(String userId, String sid, String unionId, String nickname, String avatar) {
        User user = new User();
        user.userId = userId;
        user.sid = sid;
        user.unionId = unionId;
        user.nickname = nickname;
        user.avatar = avatar;
        // deviceId is not a parameter; the current static value is carried into the saved record.
        user.deviceId = deviceId;
        SPUtils.put(KEY_USER, GsonUtils.beanToJson(user));
        apply(user);
    }

    public boolean isLogin() {
        return !StringUtil.isEmpty(userId);
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    public boolean hasDeviceId() {
        return !StringUtil.isEmpty(deviceId);
    }

    /** 退出登录：清除保存的用户和会员状态 */
    public synchronized void clearUser() {
        SPUtils.remove(KEY_USER);
        // Because apply writes every field, this also empties deviceId, not just the login fields.
        apply(new User());
        VipManager.getInstance().clear();
    }
}
