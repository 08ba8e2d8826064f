/*
 * Bottom-anchored dialog where the user types a redemption code and submits it. Tapping the pay
 * text checks that the field is non-empty, then sends the code if the user is logged in or opens
 * the login flow if not. Sending wraps the code in a small JSON object and passes it to
 * ChatApi.request while a blocking progress dialog is shown. Both result callbacks close the
 * progress dialog and this dialog, and success also refreshes ConfigManager.
 */
package com.qj.pptd.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.qj.baseutils.utils.ToastUtils;
import com.qj.pptd.R;
import com.qj.pptd.manager.ConfigManager;
import com.qj.pptd.manager.UserManager3;
import com.qj.pptd.network.ChatApi;
import com.qj.pptd.utils.StringUtil;
import com.qj.pptd.utils.Utils;

import java.util.HashMap;

import callback.ActionCallback;

public class CashCouponDialog extends Dialog implements ActionCallback {

    Context context;
    EditText couponInput;
    TextView payText;
    ImageView closeImage;
    /**
     * Created on each exchange attempt and closed by either callback; it stays null until the
     * first attempt, which is why the callbacks check it.
     */
    ProgressDialog progressDialog;

    public CashCouponDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cash_coupon);
        Window window = getWindow();
        if (window != null) {
            // Full screen width with content height, pinned to the bottom edge by the gravity set
            // below.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
        }

        couponInput = (EditText) findViewById(R.id.m_coupon_et);
        closeImage = (ImageView) findViewById(R.id.m_close_iv);
        payText = (TextView) findViewById(R.id.m_pay_tv);
        // Views exist only after setContentView above, so the listeners are bound here rather than
        // in the constructor.
        payText.setOnClickListener(this::onPayClick);
        closeImage.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Empty input stops with a toast before the login check, so a logged-out user is only sent to
     * login once some code has been typed; the typed code stays in the field.
     */
    private void onPayClick(View view) {
        if (StringUtil.isEmpty(couponInput.getText().toString())) {
            ToastUtils.show(context, "请输入兑换码号");
            return;
        }
        if (UserManager3.getInstance().isLogin()) {
            exchangeCoupon();
        } else {
            // Requires the dialog to have been built with an Activity context, otherwise this cast
            // throws ClassCastException.
            Utils.goLogin((Activity) context);
        }
    }

    private void exchangeCoupon() {
        String couponCode = couponInput.getText().toString();
        if (StringUtil.isEmpty(couponCode)) {
            showToast("请输入兑换码！");
            return;
        }
        // ProgressDialog.show creates and displays a new dialog each call; the field keeps only
        // the latest one.
        progressDialog = ProgressDialog.show(context, null, "兑换中，请稍候...");
        HashMap<String, String> map = new HashMap<>();
        map.put("code", couponCode);
        // The body is Gson output of the single-entry map, e.g. {"code":"AB12"}; "1140" is passed
        // to ChatApi.request unchanged.
        ChatApi.request(getContext(), "1140", new Gson().toJson(map), new callback.StringResultListener() {

            @Override
            public void onFailed(String info) {
                // A non-empty server message is shown as is; null or empty falls back to the fixed
                // failure text.
                if (!StringUtil.isEmpty(info)) {
                    showToast(info);
                } else {
                    showToast("兑换失败");
                }

                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                dismiss();
            }

            @Override
            public void onSuccess(String result) {
                // Refresh runs before the toast and dismissal, with an empty string and null as
                // its arguments.
                ConfigManager.getInstance(context).refresh("", null);
                showToast("兑换成功");
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                dismiss();
            }
        });
    }
}
