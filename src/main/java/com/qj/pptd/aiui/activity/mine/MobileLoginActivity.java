/*
 * Phone-number login screen. onViewClicked dispatches taps by view id: the code button starts a
 * 60-second resend countdown, the checkbox toggles agreed, and the login button runs login. login
 * checks the phone length, a non-empty code and the agreement, then sends CMD_LOGIN through
 * ChatApi. On success it saves the reply's result through UserManager3, posts a "refresh" event on
 * RxBus and finishes with RESULT_OK, which LoginActivity waits for. codeTimer is shared by
 * requestCode, the timer's onFinish and onDestroy.
 */
package com.qj.pptd.aiui.activity.mine;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.qj.baseutils.utils.ToastUtils;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.BaseActivity;
import com.qj.pptd.manager.UserManager3;
import com.qj.pptd.network.ChatApi;
import com.qj.pptd.rxbus.RefreshEvent;

import org.json.JSONObject;

import java.util.HashMap;

import callback.StringResultListener;
import http.HttpConfig;

/**
 * 手机号登录：手机号、验证码、同意协议后登录。第三方登录（微信、QQ、小米）未接入。
 */
public class MobileLoginActivity extends BaseActivity {

    /**
     * 手机号登录的命令号：param {"mobile","code"}，
     * 回复 {"status":"0","descinfo":"","result":{"userId","sid","nickname"}}。
     */
    public static final String CMD_LOGIN = "1157";

    /**
     * Bound before initView runs; none of these fields is assigned in this class.
     */
    EditText mPhoneEt;
    EditText mCodeEt;
    TextView mCodeTv;
    ImageView mChoiceIv;

    /**
     * Starts false on each launch, flips on every checkbox tap, and is read only by login.
     */
    private boolean agreed = false;
    /**
     * Non-null exactly while a countdown is running, which is how requestCode refuses to start a
     * second one.
     */
    private CountDownTimer codeTimer;

    @Override
    protected void initView() {
        // 控件由 BaseActivity 经 MobileLoginActivity_ViewBinding 绑定
        setTitleText("手机号登录");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mobile_login;
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.m_code_tv) {
            requestCode();
        } else if (id == R.id.m_choice_iv) {
            agreed = !agreed;
            mChoiceIv.setImageResource(agreed ? R.mipmap.icon_choose : R.mipmap.icon_unchoose);
        } else if (id == R.id.m_login_tv) {
            login();
        } else if (id == R.id.user_statement) {
            HelpActivity.start(this, "用户协议", HttpConfig.getHost() + "/ppt/user.html");
        } else if (id == R.id.privacy) {
            HelpActivity.start(this, "隐私政策", HttpConfig.getHost() + "/ppt/privacy.html");
        } else if (id == R.id.wx || id == R.id.qq || id == R.id.xiaomi) {
            ToastUtils.show(this, "暂不支持该登录方式");
        }
    }

    private boolean checkPhone() {
        String phone = mPhoneEt.getText().toString().trim();
        // Only the length is checked, so any 11-character trimmed text passes, for example
        // "12345678901", while a 10-character entry fails.
        if (phone.length() != 11) {
            ToastUtils.show(this, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    /**
     * 验证码随登录请求交服务端校验，这里只做 60 秒的重发倒计时。
     */
    private void requestCode() {
        // A tap during a running countdown returns here, as does an invalid phone number.
        if (!checkPhone() || codeTimer != null) {
            return;
        }
        mCodeTv.setEnabled(false);
        // Runs 60000 ms in total with 1000 ms ticks; onTick shows whole seconds left, so 59999 ms
        // remaining displays "59s".
        codeTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mCodeTv.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                // Clearing the field lets the next tap start a fresh countdown.
                codeTimer = null;
                mCodeTv.setEnabled(true);
                mCodeTv.setText("获取验证码");
            }
        }.start();
    }

    private void login() {
        if (!checkPhone()) {
            return;
        }
        String code = mCodeEt.getText().toString().trim();
        if (code.isEmpty()) {
            ToastUtils.show(this, "请输入验证码");
            return;
        }
        if (!agreed) {
            ToastUtils.show(this, "请先阅读并同意用户协议和隐私政策");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // Reads and trims the phone field again instead of reusing checkPhone's value; both read
        // the same text.
        map.put("mobile", mPhoneEt.getText().toString().trim());
        map.put("code", code);
        ChatApi.request(this, CMD_LOGIN, new Gson().toJson(map), new StringResultListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    // A missing "result", "userId" or "sid" throws and ends in the failure toast,
                    // while a missing nickname becomes an empty string through optString.
                    JSONObject result = new JSONObject(data).getJSONObject("result");
                    UserManager3.getInstance().saveUser(result.getString("userId"), result.getString("sid"), "",
                            result.optString("nickname"), "");
                } catch (Exception e) {
                    ToastUtils.show(MobileLoginActivity.this, "登录失败");
                    return;
                }
                // Posted only after the user is saved, so subscribers that refresh on "userinfo"
                // see the new login.
                RxBus.get().post("refresh", new RefreshEvent("userinfo"));
                ToastUtils.show(MobileLoginActivity.this, "登录成功");
                // LoginActivity checks for RESULT_OK to close itself as well.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailed(String message) {
                // Shows the server's message when there is one, and generic failure text when it
                // is null or empty.
                ToastUtils.show(MobileLoginActivity.this, message == null || message.isEmpty() ? "登录失败" : message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a running countdown so its callbacks do not touch views after the activity is
        // destroyed.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }
}
