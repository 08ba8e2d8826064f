/*
 * Shows the about page with the version text, and routes taps on its rows through onViewClicked by
 * view id. Depending on the row, a tap closes the page, opens customer service, opens the app
 * store listing, or opens a HelpActivity page whose address is built from HttpConfig.getHost().
 * The view fields are filled before initView runs, and initView hides the log and publicity rows.
 */
package com.qj.pptd.aiui.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qj.baseutils.utils.ToastUtils;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.BaseActivity;
import com.qj.pptd.utils.Utils;

import http.HttpConfig;

/**
 * 关于我们：版本号、客服、评价、协议与清单页面。
 */
public class AboutActivity extends BaseActivity {
    /**
     * These package-private fields are never assigned here; they must be bound before initView, or
     * its setText calls throw NullPointerException.
     */
    LinearLayout mRootLl;
    TextView mTitleTv;
    TextView mVersionNumTv;
    LinearLayout mVersionLl;
    LinearLayout mLogLl;
    LinearLayout mPublicityLl;

    @Override
    protected void initView() {
        // 控件由 BaseActivity 经 AboutActivity_ViewBinding 绑定
        mTitleTv.setText("关于我们");
        // Prefixes "V", so a version name "1.2.3" is shown as "V1.2.3".
        mVersionNumTv.setText("V" + Utils.getVersionName());
        // 日志与公示页没有对应页面，不显示
        mLogLl.setVisibility(View.GONE);
        mPublicityLl.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    /**
     * Dispatches on the tapped view's id; an id that matches no branch does nothing.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.m_contact_ll) {
            Utils.goService(0, this);
        } else if (id == R.id.m_eva_ll) {
            try {
                // The market: scheme needs an installed app store to handle it; without one
                // startActivity throws, and the catch shows a toast instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (Exception e) {
                ToastUtils.show(this, "未找到应用市场");
            }
        } else if (id == R.id.m_privacy_ll) {
            // Each help page address is the host string followed directly by a fixed path, so all
            // four pages move together if the host changes.
            HelpActivity.start(this, "隐私政策", HttpConfig.getHost() + "/ppt/privacy.html");
        } else if (id == R.id.m_user_statement_ll) {
            HelpActivity.start(this, "用户协议", HttpConfig.getHost() + "/ppt/user.html");
        } else if (id == R.id.m_share_sdk_ll) {
            HelpActivity.start(this, "第三方SDK清单", HttpConfig.getHost() + "/ppt/sdk.html");
        } else if (id == R.id.m_personal_ll) {
            HelpActivity.start(this, "个人信息收集清单", HttpConfig.getHost() + "/ppt/personal.html");
        } else if (id == R.id.m_version_ll) {
            ToastUtils.show(this, "当前版本 V" + Utils.getVersionName());
        }
    }
}
