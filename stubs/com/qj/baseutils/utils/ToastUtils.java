// Stand-in for com.qj.baseutils.utils.ToastUtils, from the maker's own utility library
// (com.qj.baseutils), which is not published. The app's one toast helper: the other toast names
// in the code (utils.ToastUtil, util.ToastUtils, common.ToastUtils, common.util.ToastUtils,
// toast.ToastUtils) point here. Calls with a context show a short toast at once on the main
// thread (posted there from other threads); calls without one go through Toaster.
package com.qj.baseutils.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.hjq.toast.Toaster;

public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ToastUtils() {
    }

    public static void show(Context context, CharSequence text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable toast = () -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            MAIN.post(toast);
        }
    }

    public static void showToast(Context context, String text) {
        show(context, text);
    }

    public static void showMessage(Context context, String text) {
        show(context, text);
    }

    public static void showToastRes(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void showToast(String text) {
        Toaster.show(text);
    }

    public static void showToast(int resId) {
        Toaster.show(resId);
    }

    /** The same context-less toast under the name some callers use. */
    public static final class CallbackHelper {
        private CallbackHelper() {
        }

        public static void showToast(String text) {
            Toaster.show(text);
        }
    }
}
