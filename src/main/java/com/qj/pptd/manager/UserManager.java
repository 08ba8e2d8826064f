/*
 * Exposes login state for input screens by delegating to UserManager3, and reads or writes plain
 * text on the system clipboard. getInstance copies UserManager3's userId into this class's own
 * field on every call, so that field is only as fresh as the last getInstance call. loadClipboard
 * caches the first clip item's text, and getClipboardText returns that cached text.
 */
package com.qj.pptd.manager;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * 输入页用到的用户侧状态：登录状态（即 UserManager3 中保存的用户）和剪贴板文字。
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    /** 当前用户 id，与 UserManager3.userId 相同 */
    public String userId = "";
    private String clipboardText = "";

    public static UserManager getInstance() {
        INSTANCE.userId = UserManager3.getInstance().userId;
        return INSTANCE;
    }

    public boolean isLogin() {
        return UserManager3.getInstance().isLogin();
    }

    public boolean isLoggedIn() {
        return isLogin();
    }

    /** 读取系统剪贴板当前的文字，供输入页粘贴 */
    public void loadClipboard(Activity activity) {
        ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reset first, so an absent or empty clip leaves an empty string instead of the previous
        // text.
        clipboardText = "";
        if (manager != null && manager.hasPrimaryClip() && manager.getPrimaryClip().getItemCount() > 0) {
            // coerceToText also turns non-text items, such as a URI, into text.
            CharSequence text = manager.getPrimaryClip().getItemAt(0).coerceToText(activity);
            clipboardText = text == null ? "" : text.toString();
        }
    }

    /** 上次 loadClipboard 读到的文字 */
    public String getClipboardText() {
        return clipboardText;
    }

    /** 复制文字到系统剪贴板 */
    public void copyText(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
