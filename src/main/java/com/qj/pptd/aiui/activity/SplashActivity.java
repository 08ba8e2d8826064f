/*
 * Startup screen. initView first applies the stored language, then either enters the app or shows
 * the consent dialog when SP "version" is empty. Agreeing stores the version, then enterApp
 * initializes the libraries once per process and opens MainActivity, finishing this screen.
 * Disagreeing just finishes.
 */
package com.qj.pptd.aiui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.qj.pptd.BaseApplication;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.mine.HelpActivity;
import com.qj.pptd.utils.SPUtils;
import com.qj.pptd.utils.StringUtil;
import com.qj.pptd.utils.Utils;

import java.util.Locale;

import http.HttpConfig;

/**
 * 启动页：应用保存的语言，首次使用时请用户同意隐私协议（同意的版本存在 SP "version"），
 * 同意后初始化第三方库，然后进入首页。拒绝则退出。
 */
public class SplashActivity extends BaseActivity {

    /** 第三方库在本进程中是否已初始化 */
    private static boolean librariesReady;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        applyLanguage();
        // An empty or absent "version" means the user has never agreed, so the dialog is shown
        // before anything else is initialized.
        if (StringUtil.isEmpty((String) SPUtils.get("version", ""))) {
            showPrivacyDialog();
        } else {
            enterApp();
        }
    }

    /** SP "language"：zh-CN 跟随系统，zh 中文，en 英语 */
    private void applyLanguage() {
        String language = (String) SPUtils.get("language", "zh-CN");
        Locale locale;
        if ("zh".equals(language)) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if ("en".equals(language)) {
            locale = Locale.ENGLISH;
        } else {
            // Any other value, including the default "zh-CN", follows the first system locale.
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        }
        Locale.setDefault(locale);
        // Both the application and the activity resources are updated, so strings loaded through
        // either context use the chosen locale.
        updateLocale(getApplicationContext().getResources(), locale);
        updateLocale(getResources(), locale);
    }

    private static void updateLocale(Resources resources, Locale locale) {
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        DisplayMetrics metrics = resources.getDisplayMetrics();
        resources.updateConfiguration(config, metrics);
    }

    private void showPrivacyDialog() {
        Dialog dialog = new Dialog(this, R.style.DialogStyle);
        dialog.setContentView(R.layout.dialog_consent_privacy);
        // The dialog cannot be dismissed with back or an outside tap, so the user must press one
        // of its buttons.
        dialog.setCancelable(false);
        dialog.findViewById(R.id.privacy).setOnClickListener(v ->
                HelpActivity.start(this, "用户协议与隐私政策", HttpConfig.getHost() + "/ppt/privacy.html"));
        dialog.findViewById(R.id.agreement).setOnClickListener(v -> {
            String version = Utils.getVersionName();
            // The fallback "1" keeps the stored value non-empty, so the dialog is not shown again
            // even when no version name is available.
            SPUtils.put("version", StringUtil.isEmpty(version) ? "1" : version);
            dialog.dismiss();
            enterApp();
        });
        dialog.findViewById(R.id.disagreement).setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }

    private void enterApp() {
        if (!librariesReady) {
            // The flag is set before initLibraries runs, so a second enterApp in the same process
            // skips initialization. Being static, the flag lasts as long as the process.
            librariesReady = true;
            BaseApplication.getInstance().initLibraries();
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
