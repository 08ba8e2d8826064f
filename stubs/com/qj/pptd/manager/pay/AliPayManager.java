/*
 * Stand-in for the Alipay pay manager: billing is not rebuilt. It places no order and never
 * reports a successful payment; the user stays unpaid and VIP state is left to VipManager.
 */
package com.qj.pptd.manager.pay;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class AliPayManager {
    private static AliPayManager instance;
    private final Context context;

    private AliPayManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AliPayManager getInstance(Context context) {
        if (instance == null) {
            instance = new AliPayManager(context);
        }
        return instance;
    }

    /** 支付未接入：只提示，不扣款，不回报成功。 */
    public void pay(String productId, String type, double payPrice, double originPrice, int num,
                    String title, String isSubscribe, String subscribePrice, String quantity, Activity activity) {
        Toast.makeText(activity, "支付宝支付未接入，支付未完成", Toast.LENGTH_SHORT).show();
    }
}
