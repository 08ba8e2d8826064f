/*
 * Deletes the current account. The button opens a ConfirmDialog, and only its confirm path calls
 * unregister, which sends CMD_UNREGISTER with UserManager3's userId through ChatApi. Local login
 * state is cleared, a "refresh" event is posted and the screen is closed only after the server
 * reports success; on failure everything stays as it was and a toast is shown.
 */
package com.qj.pptd.aiui.activity.mine;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.qj.baseutils.utils.ToastUtils;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.BaseActivity;
import com.qj.pptd.aiui.dialog.AgreementDialog;
import com.qj.pptd.aiui.dialog.ConfirmDialog;
import com.qj.pptd.manager.UserManager3;
import com.qj.pptd.network.ChatApi;
import com.qj.pptd.rxbus.RefreshEvent;

import java.util.HashMap;

import callback.StringResultListener;

/**
 * 注销账号：说明注销后果，确认后请求服务端删除账号，成功后清除本地登录状态。
 */
public class UnregisterActivity extends BaseActivity {

    /**
     * 注销账号的命令号：param {"userId"}，回复 {"status":"0","descinfo":""}。
     */
    public static final String CMD_UNREGISTER = "1160";

    public static void start(Context context) {
        context.startActivity(new Intent(context, UnregisterActivity.class));
    }

    @Override
    protected void initView() {
        setTitleText("注销账号");
        findViewById(R.id.m_unregister_tv).setOnClickListener(v -> confirmUnregister());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unregister;
    }

    private void confirmUnregister() {
        ConfirmDialog.show(this, "注销账号", "注销后账号数据将被清除且无法恢复，是否继续？", "确认注销", "取消",
                new AgreementDialog.TipDialogListener() {
                    @Override
                    public void onConfirm() {
                        unregister();
                    }

                    // Cancelling does nothing and leaves the account intact.
                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void unregister() {
        HashMap<String, String> map = new HashMap<>();
        // userId is read when the request is made, not when the screen opens.
        map.put("userId", UserManager3.getInstance().userId);
        ChatApi.request(this, CMD_UNREGISTER, new Gson().toJson(map), new StringResultListener() {
            @Override
            public void onSuccess(String result) {
                // Local state is cleared only after the server confirms, so a failed request keeps
                // the user logged in.
                UserManager3.getInstance().clearUser();
                // Same event name and payload as login, so listeners update to the logged-out
                // state.
                RxBus.get().post("refresh", new RefreshEvent("userinfo"));
                ToastUtils.show(UnregisterActivity.this, "账号已注销");
                finish();
            }

            @Override
            public void onFailed(String message) {
                // Falls back to generic text when the server message is null or empty.
                ToastUtils.show(UnregisterActivity.this, message == null || message.isEmpty() ? "注销失败" : message);
            }
        });
    }
}
