/*
 * Enables the FileProvider component only when a flag is set: attachContext sets the flag, and
 * initProvider does nothing until that call has happened.
 */
package com.qj.pptd.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.FileProvider;

/**
 * 隐私合规：同意隐私协议之前应用不对外提供内容（文件共享的 ContentProvider 在清单里默认停用），
 * 同意后 initProvider 才启用它。
 */
public class HookUtil {

    private static boolean attached;

    /** 进程启动时调用，此时尚未同意协议 */
    public static void attachContext() {
        attached = true;
    }

    /** 同意协议后启用文件共享的 ContentProvider */
    public static void initProvider(Context context) {
        if (!attached) {
            return;
        }
        // DONT_KILL_APP keeps the running process alive while the component state changes.
        context.getPackageManager().setComponentEnabledSetting(
                new ComponentName(context, FileProvider.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }
}
