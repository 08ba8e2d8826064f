/*
 * Settings screen that shows the saved language label, shows the language row only on the Google
 * channel, and shows the unregister and logout rows only while a user is logged in. Row clicks
 * arrive either through the listeners bound in initView or through onViewClicked, and both routes
 * end in the same on...Click handlers. Logout, reset and privacy revocation all end in logout(),
 * which clears the login, posts a "refresh" event, reports the logout to the server and closes
 * this screen. The activity registers with RxBus in initView and unregisters in onDestroy, which
 * also dismisses the privacy dialog it keeps.
 */
package com.qj.pptd.aiui.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import binding.ActivitySetBinding;
import callback.ItemClickListener;
import callback.StringResultListener;
import logger.AppLogger;

import com.hwangjr.rxbus.RxBus;
import com.qj.baseutils.utils.ToastUtils;
import com.qj.baseutils.widget.GradientView;
import com.qj.pptd.BaseApplication;
import com.qj.pptd.CommonConstants;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.BaseVBActivity;
import com.qj.pptd.aiui.dialog.AgreementDialog;
import com.qj.pptd.aiui.dialog.ConfirmDialog;
import com.qj.pptd.manager.UserManager3;
import com.qj.pptd.network.ChatApi;
import com.qj.pptd.rxbus.RefreshEvent;
import com.qj.pptd.utils.CommonConfig;
import com.qj.pptd.utils.FileUtil;
import com.qj.pptd.utils.SPUtils;
import com.qj.pptd.utils.Utils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SetActivity  extends BaseVBActivity<ActivitySetBinding> {

    /**
     * Hard-coded app-private directories, emptied by the reset action together with the app root
     * path.
     */
    public static final String CACHE_PATH = "/data/data/com.qj.pptd/cache";

    public static final String SHARED_PREFS_PATH = "/data/data/com.qj.pptd/shared_prefs";

    public static final String DATABASES_PATH = "/data/data/com.qj.pptd/databases";

    /**
     * Holds only the revoke-privacy dialog, so that onDestroy can dismiss it if it is still
     * showing.
     */
    private AgreementDialog agreementDialog;

    // SetActivity_ViewBinding（ButterKnife）写入的字段与点击入口
    LinearLayout mRootLl;
    TextView mTitleTv;
    GradientView mOutLoginTv;
    LinearLayout mUnregisterLl;
    TextView mLanguageTv;

    /**
     * Id-based click entry used by the binding named above. Back finishes the screen, the other
     * known ids go to the same handlers as the view-binding listeners, and unknown ids are
     * ignored.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.m_back_iv) {
            finish();
        } else if (id == R.id.m_language_ll) {
            onLanguageClick(view);
        } else if (id == R.id.m_reset_ll) {
            onResetClick(view);
        } else if (id == R.id.m_clear_ll) {
            onClearCacheClick(view);
        } else if (id == R.id.m_unregister_ll) {
            onUnregisterClick(view);
        } else if (id == R.id.m_out_login_tv) {
            onLogoutClick(view);
        }
    }

    @Override
    protected void initView() {

        // Balanced by the unregister in onDestroy; keep the two together.
        RxBus.get().register(this);

        initTitleBar(getBinding().titleBar.titleLayout);
        getBinding().titleBar.title.setText(R.string.设置);

        // The stored code picks the label, with "zh-CN" passed as the fallback. "zh-CN" shows
        // follow-system and "zh" shows Chinese; any other value, for example "en", falls through
        // to English.
        String language = (String) SPUtils.get("language", "zh-CN");
        if (language.equals("zh-CN")) {
            getBinding().languageText.setText(getString(R.string.跟随系统));
        } else if (language.equals("zh")) {
            getBinding().languageText.setText(getString(R.string.中文));
        } else {
            getBinding().languageText.setText(getString(R.string.英语));
        }


        // Only the "google" channel sees the language row; elsewhere it is GONE and its listener
        // can never fire.
        if ("google".equals(CommonConstants.appChannel)) {
            getBinding().languageRow.setVisibility(View.VISIBLE);
        } else {
            getBinding().languageRow.setVisibility(View.GONE);
        }

        bindClickListeners();
    }

    private void bindClickListeners() {
        getBinding().languageRow.setOnClickListener(this::onLanguageClick);

        getBinding().resetRow.setOnClickListener(this::onResetClick);
        getBinding().clearCacheRow.setOnClickListener(this::onClearCacheClick);
        getBinding().unregisterRow.setOnClickListener(this::onUnregisterClick);
        getBinding().logoutRow.setOnClickListener(this::onLogoutClick);
        // Revoke-privacy is reachable only through this listener, because onViewClicked has no
        // case for it.
        getBinding().revokePrivacyRow.setOnClickListener(this::onRevokePrivacyClick);
    }

    private void onLanguageClick(View v) {
        openLanguageSettings();
    }

    private void onResetClick(View v) {
        showResetDialog();
    }

    private void onClearCacheClick(View v) {
        showClearCacheDialog();
    }

    private void onUnregisterClick(View v) {
        openUnregister();
    }

    private void onLogoutClick(View v) {
        logout();
    }

    private void onRevokePrivacyClick(View v) {
        showRevokePrivacyDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        RxBus.get().unregister(this);
        // Dismisses the privacy dialog if one was opened, then clears the field so it is not
        // dismissed a second time.
        if (agreementDialog != null) {
            agreementDialog.dismiss();
            agreementDialog = null;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // This is checked on every resume rather than once in initView, so coming back from
        // UnregisterActivity or LoginActivity shows the current login state.
        if (UserManager3.getInstance().isLoggedIn()) {
            getBinding().unregisterRow.setVisibility(View.VISIBLE);
            getBinding().logoutRow.setVisibility(View.VISIBLE);
        } else {
            getBinding().unregisterRow.setVisibility(View.GONE);
            getBinding().logoutRow.setVisibility(View.GONE);
        }
    }

    private void openLanguageSettings() {
        Intent intent = new Intent(this, SetLanguageActivity.class);
        startActivity(intent);
    }

    private void showClearCacheDialog() {
        ConfirmDialog.show(this, getString(R.string.温馨提示), getString(R.string.是否要清除缓存), getString(R.string.清除), getString(R.string.取消),
                new AgreementDialog.TipDialogListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        // Only the conf, music and image directories are emptied; the login and
                        // preferences stay, unlike with reset.
                        FileUtil.delAllFile(CommonConfig.getConfPath());
                        FileUtil.delAllFile(CommonConfig.getMusicPath());
                        FileUtil.delAllFile(CommonConfig.getImagePath());
                        ToastUtils.show(SetActivity.this, getString(R.string.清除缓存成功));
                    }
                });
    }

    private void openUnregister() {
        UnregisterActivity.start(this);
    }

    private void showRevokePrivacyDialog() {

        // The returned dialog is kept in agreementDialog so that onDestroy can dismiss it.
        agreementDialog = ConfirmDialog.show(this, "撤回隐私政策授权", "如您撤回隐私政策授权，将无法体验APP的全部功能", "确认撤回", "我再想想",
                new AgreementDialog.TipDialogListener() {
                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        // Removes the stored "version" entry, then opens LoginActivity with the
                        // extra "key" set to true and a fade transition.
                        SPUtils.remove("version");
                        Intent intent = new Intent(SetActivity.this, LoginActivity.class);
                        intent.putExtra("key", true);
                        startActivity(intent);
                        overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);

                        // Log out once the login screen has had time to open
                        postDelayed(() -> {
                            onLogoutDelayed();
                        }, 500);
                    }

                    private void onLogoutDelayed() {
                        logout();
                    }
                });
    }


    private void showResetDialog() {
        Utils.showTip(this, getString(R.string.您是否要对应用进行重置), getString(R.string.取消), getString(R.string.重置), new ItemClickListener() {
            @Override
            public void onItemsClick(int position) {
                // Position 1 is the second button, the reset label; position 0 (cancel) does
                // nothing. The steps are: log out, empty the app root and the three private
                // directories, then restart the app so it starts from the emptied state.
                if (position == 1) {
                    logout();
                    FileUtil.delAllFile(CommonConfig.getRootPath());
                    FileUtil.delAllFile(CACHE_PATH);
                    FileUtil.delAllFile(DATABASES_PATH);
                    FileUtil.delAllFile(SHARED_PREFS_PATH);
                    BaseApplication.getInstance().restartApp();
                }
            }
        });
    }

    /**
     * Revokes the WeChat authorization through UMShareAPI with no callback, then clears the stored
     * user. It then posts a RefreshEvent tagged "userinfo" on the "refresh" channel for
     * subscribers, reports the logout, and finishes this activity. It is called directly and also
     * from the reset and revoke-privacy flows.
     */
    public void logout() {

        UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, null);

        UserManager3.getInstance().clearUser();

        RxBus.get().post("refresh", new RefreshEvent("userinfo"));
        reportLogout();
        finish();
    }

    public void reportLogout() {
        // Sends request code "1158" with an empty body. Only success is handled, and the result is
        // only logged.
        ChatApi.request(this, "1158", "", new StringResultListener() {
            @Override
            public void onSuccess(String result) {
                AppLogger.log(result);
            }
        });
    }



}
