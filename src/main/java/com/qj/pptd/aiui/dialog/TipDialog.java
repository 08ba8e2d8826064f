/*
 * The setters only store title, body and button settings in fields, which onCreate copies onto the
 * dialog_common_tips views. They must therefore be set before the first show, because later
 * changes do not reach the views.
 */
package com.qj.pptd.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qj.pptd.R;

/**
 * 居中提示框：标题、正文和一个按钮。按钮没有监听时点击即关闭。
 */
public class TipDialog extends Dialog {
    private String tipTitle;
    /**
     * CharSequence, so styled text can be shown as the body.
     */
    private CharSequence content;
    private String buttonText;
    private int buttonBg;
    private int buttonColor;
    private View.OnClickListener buttonListener;

    public TipDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_tips);
        TextView titleView = findViewById(R.id.m_title_tv);
        TextView contentView = findViewById(R.id.m_content_tv);
        TextView buttonView = findViewById(R.id.m_sure_tv);
        titleView.setText(tipTitle);
        contentView.setText(content);
        // Null text keeps the layout's own button label.
        if (buttonText != null) {
            buttonView.setText(buttonText);
        }
        if (buttonBg != 0) {
            buttonView.setBackgroundResource(buttonBg);
        }
        if (buttonColor != 0) {
            // colorRes is a color resource id resolved here, not a packed color value.
            buttonView.setTextColor(getContext().getResources().getColor(buttonColor));
        }
        buttonView.setOnClickListener(v -> {
            if (buttonListener != null) {
                // A supplied listener replaces the default dismiss, so it must close the dialog
                // itself if needed.
                buttonListener.onClick(v);
            } else {
                dismiss();
            }
        });
    }

    public void setTipTitle(String title) {
        this.tipTitle = title;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    /**
     * bgRes / colorRes 为 0 时保留布局里的样式。
     */
    public void setButton(String text, int bgRes, int colorRes, View.OnClickListener listener) {
        this.buttonText = text;
        this.buttonBg = bgRes;
        this.buttonColor = colorRes;
        this.buttonListener = listener;
    }
}
