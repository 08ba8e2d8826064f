/*
 * Shows a toast listing the sensitive words the server reported, and does nothing for a null or
 * empty list.
 */
package com.qj.pptd.http.callback;

import java.util.List;

import com.qj.baseutils.utils.ToastUtils;

import callback.StringResultListener;

/**
 * 接口回调的公共处理
 */
public class CallbackHelper {

    /**
     * 接口返回敏感词（onCodeResult）时提示用户检查这些词
     */
    public static void showWarning(StringResultListener listener, String code, List<?> words) {
        if (words == null || words.isEmpty()) {
            return;
        }
        // The words print in List form, for example [a, b].
        ToastUtils.showToast(String.format("请检查敏感词%s", words));
    }
}
