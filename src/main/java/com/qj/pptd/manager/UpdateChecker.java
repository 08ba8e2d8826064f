/*
 * Compares the installed versionCode with the minimum version in the stored server config to
 * decide whether an update is forced. check only starts a config reload, so hasUpdate reflects
 * whichever config was last stored, not the result of that call.
 */
package com.qj.pptd.manager;

import android.app.Activity;
import android.content.pm.PackageInfo;

/**
 * 版本检查：服务端配置的最低可用版本高于当前版本时必须更新。
 */
public class UpdateChecker {

    private final Activity activity;

    public UpdateChecker(Activity activity) {
        this.activity = activity;
    }

    /** 当前版本已低于最低可用版本（按最近一次拉取的配置）时返回 true */
    public boolean hasUpdate() {
        return getVersionCode() < UserManager2.getInstance().getMinVersionCode();
    }

    /** 重新拉取配置，结果供下次 hasUpdate 使用 */
    public void check(int type) {
        ConfigManager.getInstance(activity).load("version_" + type, null);
    }

    private long getVersionCode() {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
