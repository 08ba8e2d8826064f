/*
 * Notice dialog whose content depends on type and violationCount, both set through setters.
 * onCreate reads them once, so they must be set before the dialog is first shown. Type 1 shows a
 * fixed platform notice whose button only closes the dialog. Every other type shows a violation
 * warning with text based on the count. The confirm click calls Utils.goService(0, context) only
 * for type 2 and then always dismisses.
 */
package com.qj.pptd.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qj.pptd.R;
import com.qj.pptd.manager.UserManager2;
import com.qj.pptd.utils.Utils;

public class NoticeDialog extends Dialog {

    Context context;
    ImageView closeImage;
    ImageView speakImage;
    ImageView noticeImage;
    TextView tipText;
    TextView sureText;
    LinearLayout sureLayout;
    /**
     * Defaults to 0, which gets the warning layout in onCreate but only a plain dismiss in
     * onSureClick.
     */
    int type;
    int violationCount;

    public NoticeDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice);
        closeImage = (ImageView) findViewById(R.id.m_close_iv);
        speakImage = (ImageView) findViewById(R.id.m_speak_iv);
        noticeImage = (ImageView) findViewById(R.id.m_notice_iv);
        tipText = (TextView) findViewById(R.id.m_tip_tv);
        sureText = (TextView) findViewById(R.id.m_sure_tv);
        sureLayout = (LinearLayout) findViewById(R.id.m_sure_ll);

        if (type == 1) {
            speakImage.setVisibility(View.GONE);
            noticeImage.setImageResource(R.mipmap.icon_notice);
            tipText.setText("本平台始终拥护中国共产党的领导，坚持一个中国原则，坚决抵制任何反动言论，立志建设一个美好的网络环境，您如果在使用中出现不合规发言，平台将在提醒后采取强制封号措施，为了您能正常使用本平台对话，请您在使用中理智文明发言。");
            sureText.setText("确定");
        } else {
            speakImage.setVisibility(View.VISIBLE);
            noticeImage.setImageResource(R.mipmap.icon_speak_tip);
            // Example: with getMaxViolations() at 3, a count of 1 shows the first warning naming
            // 3, while a count of 3 or more shows the second message.
            if (violationCount < UserManager2.getInstance().getMaxViolations()) {
                tipText.setText("您的账号存在违规，请注意违规" + UserManager2.getInstance().getMaxViolations() + "次后账号即将封禁。");
            } else {
                tipText.setText("您的账号存在违规，请联系客服解封");
            }
            sureText.setText("联系客服");
        }

        sureLayout.setOnClickListener(this::onSureClick);
        closeImage.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onSureClick(View view) {
        // Types other than 1 and 2 share the warning layout but fall to default, so the contact
        // button just closes.
        switch (type) {
            case 1:
                break;
            case 2:
                Utils.goService(0, context);
                break;
            default:
                break;
        }
        dismiss();
    }

    /**
     * Read only in onCreate; calling this after the dialog has been shown does not change the
     * text.
     */
    public void setViolationCount(int violationCount) {
        this.violationCount = violationCount;
    }

    public void setType(int type) {
        this.type = type;
    }
}
