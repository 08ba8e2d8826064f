/*
 * Bottom sheet that lets the user pick a payment type and reports it as an int through
 * ItemClickListener. Views and window placement are set up in onCreate, so the listener can be set
 * at any point before a row is tapped. Each row maps to a fixed code, and the subscription flag
 * hides two of the three rows.
 */
package com.qj.pptd.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

import com.qj.pptd.R;

import callback.ItemClickListener;

/**
 * 底部支付方式选择：1 微信，2 支付宝，3 其他。连续包月（isSubscribe 为 "1"）只走支付宝，
 * 因为只有支付宝的支付入口带续费参数。
 */
public class PayTypeDialog extends Dialog {
    private final String isSubscribe;
    private ItemClickListener listener;

    public PayTypeDialog(@NonNull Context context, String isSubscribe) {
        super(context, R.style.DialogStyle);
        this.isSubscribe = isSubscribe;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.BottomAnimStyle);
            window.setGravity(Gravity.BOTTOM);
        }
        View wxLayout = findViewById(R.id.m_wx_ll);
        View aliLayout = findViewById(R.id.m_ali_ll);
        View otherLayout = findViewById(R.id.m_other_ll);
        // For "1" only the type 2 row stays visible; any other value, null included, shows all
        // three.
        if ("1".equals(isSubscribe)) {
            wxLayout.setVisibility(View.GONE);
            otherLayout.setVisibility(View.GONE);
        }
        wxLayout.setOnClickListener(v -> select(1));
        aliLayout.setOnClickListener(v -> select(2));
        otherLayout.setOnClickListener(v -> select(3));
        findViewById(R.id.m_close_iv).setOnClickListener(v -> dismiss());
    }

    private void select(int payType) {
        // Dismisses before reporting, so the sheet is already closing when the listener runs; with
        // no listener the choice is dropped.
        dismiss();
        if (listener != null) {
            listener.onItemsClick(payType);
        }
    }

    public void setOnPayTypeSelectListener(ItemClickListener listener) {
        this.listener = listener;
    }
}
