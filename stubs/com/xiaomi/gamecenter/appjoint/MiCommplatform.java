// Stand-in for the Xiaomi game-center payment SDK (com.xiaomi.gamecenter.appjoint), served only
// from Xiaomi's own repository, which needs credentials.
// No Xiaomi account or payment service is reachable here: getLoginInfo() is always null and every
// payment ends as failed (never paid), reported to the listener on the main thread.
package com.xiaomi.gamecenter.appjoint;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.appjoint.entry.MiAccountInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiAppInfo;
import com.xiaomi.gamecenter.appjoint.entry.MiBuyInfo;

public final class MiCommplatform {
    /** Result code of a failed payment, as the app reads it (支付失败). */
    public static final int MI_XIAOMI_PAYMENT_ERROR_PAY_FAILURE = -4000;
    /** Result code of an init that could not reach the service. */
    public static final int MI_INIT_FAILURE = -1;

    private static final MiCommplatform INSTANCE = new MiCommplatform();
    private static Application application;
    private static MiAppInfo appInfo;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean toastDisplay = true;
    private boolean alertDialogDisplay = true;
    private OnAlertListener alertListener;

    private MiCommplatform() {
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static void Init(Context context, MiAppInfo info, OnInitProcessListener listener) {
        appInfo = info;
        if (listener != null) {
            listener.finishInitProcess(MI_INIT_FAILURE, "Xiaomi game service is not available");
        }
    }

    public static MiCommplatform getInstance() {
        return INSTANCE;
    }

    public void setToastDisplay(boolean display) {
        this.toastDisplay = display;
    }

    public void setAlertDialogDisplay(boolean display) {
        this.alertDialogDisplay = display;
    }

    public void setOnAlertListener(OnAlertListener listener) {
        this.alertListener = listener;
    }

    /** The signed-in account; always null (no Xiaomi sign-in here). */
    public MiAccountInfo getLoginInfo() {
        return null;
    }

    /** Never charges: the listener always hears that the payment failed. */
    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener,
                         String payType, Object extra) {
        if (listener != null) {
            mainHandler.post(() -> listener.finishPayProcess(MI_XIAOMI_PAYMENT_ERROR_PAY_FAILURE,
                    "Xiaomi payment service is not available"));
        }
    }
}
