/*
 * Login screen that starts MobileLoginActivity for a result and closes itself when that result is
 * RESULT_OK; its back handling depends on the launching Intent's "key" extra.
 */
package com.qj.pptd.aiui.activity.mine;

import android.content.Intent;

import androidx.annotation.Nullable;

import com.qj.pptd.BaseApplication;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.BaseActivity;

/**
 * 登录入口：进入手机号登录，登录成功后关闭。由撤回隐私授权打开时（extra "key" 为 true），
 * 不登录就离开会经启动页重启应用，重新征求隐私授权。
 */
public class LoginActivity extends BaseActivity {
    /**
     * Lets onActivityResult tell the phone-login result apart from any other result.
     */
    private static final int REQUEST_MOBILE_LOGIN = 1;

    @Override
    protected void initView() {
        setTitleText("登录");
        // Sends the back icon through onBackPressed, so it gets the same "key" check as the system
        // back button.
        findViewById(R.id.m_back_iv).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.m_mobile_login_tv).setOnClickListener(v ->
                startActivityForResult(new Intent(this, MobileLoginActivity.class), REQUEST_MOBILE_LOGIN));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed phone login leaves this screen open.
        if (requestCode == REQUEST_MOBILE_LOGIN && resultCode == RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("key", false)) {
            BaseApplication.getInstance().restartApp();
        } else {
            super.onBackPressed();
        }
    }
}
