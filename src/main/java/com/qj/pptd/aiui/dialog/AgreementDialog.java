/*
 * Shows a dialog in one of two modes, picked when it is created. By default it shows the agreement
 * layout: a confirm control, a close icon and a tappable agreement text. Calling setTip before the
 * first show switches it to a generic confirm layout with title, message and two labelled buttons.
 * In agreement mode, confirming reports to an AgreementListener. In tip mode, each button reports
 * to a TipDialogListener. onCreate picks the mode by whether tipListener is set.
 */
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

public class AgreementDialog extends Dialog {
    ImageView cancelButton;
    GradientView sureView;
    TextView agreementText;
    Context context;
    /**
     * Receives onAgreementDone only in agreement mode; set it through setCallbackListener before
     * the user can press confirm.
     */
    callback.AgreementListener callback;
    String tipTitle, tipContent, sureText, cancelText;
    /**
     * Non-null tipListener is the mode switch read once in onCreate, so setTip after the first
     * show has no effect on the layout.
     */
    TipDialogListener tipListener;

    public AgreementDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    /**
     * Opens the agreement page; the stored context is cast to Activity, so this dialog must be
     * built with an Activity context.
     */
    private void onAgreementClick(View view) {
        HelpActivity.start((Activity) context, "会员协议", Utils.getAgreementUrl());
    }

    /**
     * Notifies the callback first and only then dismisses, so the listener runs while the dialog
     * is still showing.
     */
    private void onSureClick(View view) {
        callback.onAgreementDone();
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tip mode inflates its own layout and wires its own buttons, so the agreement view
        // lookups below are skipped entirely.
        if (tipListener != null) { initTip(); return; }
        setContentView(R.layout.dialog_vip_xieyi);
        cancelButton = findViewById(R.id.m_cancel_iv);
        agreementText = findViewById(R.id.m_xieyi_tv);
        sureView = findViewById(R.id.m_sure_tv);
        sureView.setOnClickListener(this::onSureClick);
        agreementText.setOnClickListener(this::onAgreementClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    public void setCallbackListener(callback.AgreementListener onCallBackListener) {
        this.callback = onCallBackListener;
    }

    /**
     * 提示模式（ConfirmDialog.show 使用）：标题、内容、确定与取消按钮，结果交给 listener。
     */
    public void setTip(String title, String content, String sure, String cancel, TipDialogListener listener) {
        tipTitle = title;
        tipContent = content;
        sureText = sure;
        cancelText = cancel;
        tipListener = listener;
    }

    private void initTip() {
        setContentView(R.layout.dialog_confirm);
        TextView titleView = findViewById(R.id.m_title_tv);
        TextView contentView = findViewById(R.id.m_content_tv);
        TextView cancelView = findViewById(R.id.m_cancel_tv);
        TextView okView = findViewById(R.id.m_sure_tv);
        titleView.setText(tipTitle);
        contentView.setText(tipContent);
        cancelView.setText(cancelText);
        okView.setText(sureText);
        // Both tip buttons dismiss before calling the listener, so a listener that opens another
        // dialog does so after this one is closed.
        cancelView.setOnClickListener(v -> {
            dismiss();
            tipListener.onCancel();
        });
        okView.setOnClickListener(v -> {
            dismiss();
            tipListener.onConfirm();
        });
    }

    public interface TipDialogListener {
        void onConfirm();

        void onCancel();
    }
}
