package com.qj.pptd.aiui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qj.baseutils.widget.GradientView;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.mine.HelpActivity;
import com.qj.pptd.utils.Utils;

/**
 * Membership agreement prompt. Confirming notifies the callback, and cancelling just closes the
 * dialog.
 */
public class AgreementDialog extends Dialog {
    ImageView cancelButton;
    GradientView sureView;
    TextView agreementText;
    Context context;
    DataCallback.AgreementListener callback;

    public AgreementDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    private void onAgreementClick(View view) {
        // The cast requires the dialog to have been built with an Activity context.
        HelpActivity.start((Activity) context, "会员协议", Utils.getAgreementUrl());
    }

    private void onSureClick(View view) {
        // setCallbackListener must be called before the confirm button can be tapped.
        callback.onAgreementDone();
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vip_xieyi);
        cancelButton = findViewById(R.id.m_cancel_iv);
        agreementText = findViewById(R.id.m_xieyi_tv);
        sureView = findViewById(R.id.m_sure_tv);
        sureView.setOnClickListener(this::onSureClick);
        agreementText.setOnClickListener(this::onAgreementClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    public void setCallbackListener(DataCallback.AgreementListener onCallBackListener) {
        this.callback = onCallBackListener;
    }
}
