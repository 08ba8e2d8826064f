/*
 * Shows the PC version's link and lets the user copy it or leave the page. initView looks up the
 * views, fills the link from AppConfig and attaches the back and copy handlers, which the click
 * lambdas forward to.
 */
package com.qj.pptd.aiui.activity.main;

import android.view.View;
import android.widget.TextView;

import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.BaseActivity;
import com.qj.pptd.manager.UserManager;
import com.qj.pptd.AppConfig;

/**
 * @description PC版页面
 */
public class PCActivity extends BaseActivity {
    TextView copyLinkTv;
    TextView linkTv;
    TextView pcNameTv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pc;
    }

    private void onCopyLinkClicked(View v){
        // Copies whatever linkTv shows at tap time, which is the AppConfig link set in initView.
        UserManager.getInstance()
                .copyText(PCActivity.this,linkTv.getText().toString());
    }

    private void onBackClicked(View v){
        finish();
    }

    @Override
    protected void initView() {
        initTitleBar(findViewById(R.id.m_root_ll));
        // Back only finishes this activity.
        findViewById(R.id.m_back_iv).setOnClickListener(v -> onBackClicked(v));
        ((TextView)findViewById(R.id.m_title_tv)).setText("电脑版");
        pcNameTv=(TextView)findViewById(R.id.pc_name_tv);
        linkTv=(TextView)findViewById(R.id.link_tv);
        linkTv.setText(AppConfig.getInstance().getPcLink());
        pcNameTv.setText("PC电脑端");
        copyLinkTv=(TextView)findViewById(R.id.copy_link_tv);
        copyLinkTv.setOnClickListener(v -> onCopyLinkClicked(v));
    }
}
