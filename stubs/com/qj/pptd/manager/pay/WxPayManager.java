/*
 * Stand-in for the WeChat pay manager: billing is not rebuilt. It places no order and never
 * reports a successful payment; the user stays unpaid and VIP state is left to VipManager.
 */
package com.qj.pptd.manager.pay;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class WxPayManager {
    private static WxPayManager instance;
    private final Context context;

    private WxPayManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized WxPayManager getInstance(Context context) {
        if (instance == null) {
            instance = new WxPayManager(context);
        }
        return instance;
    }

    /** 支付未接入：只提示，不扣款，不回报成功。 */
    public void pay(String productId, String type, double payPrice, double originPrice, int num, Activity activity) {
        Toast.makeText(activity, "微信支付未接入，支付未完成", Toast.LENGTH_SHORT).show();
    }
}
