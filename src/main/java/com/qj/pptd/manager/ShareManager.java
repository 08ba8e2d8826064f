/*
 * Shares one exported work file with another app through an ACTION_SEND intent. The file path
 * joins CommonConfig.getWorksPath() with the record's getTxtFileName(), and the file is exposed
 * through the app's FileProvider with a temporary read grant. For ExportToWX the intent goes
 * straight to the com.tencent.mm package when that package is installed. Otherwise, and for any
 * other type, a system chooser titled with the file name is shown.
 */
package com.qj.pptd.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.FileProvider;

import com.qj.pptd.network.bean.RecordData;
import com.qj.pptd.utils.CommonConfig;

import java.io.File;

/**
 * 把作品目录下导出的文件分享出去。ExportToWX 优先发给微信，未安装微信时用系统分享。
 */
public class ShareManager {

    public enum ShareType {
        ExportToWX
    }

    private final Activity activity;

    private ShareManager(Activity activity) {
        this.activity = activity;
    }

    public static ShareManager getInstance(Activity activity) {
        // Creates a new instance on every call, bound to the given activity; no state is shared
        // between calls.
        return new ShareManager(activity);
    }

    public void share(ShareType type, RecordData data) {
        File file = new File(CommonConfig.getWorksPath() + data.getTxtFileName());
        if (!file.exists()) {
            // A missing file returns silently, with no feedback to the user.
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("*/*");
        intent.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (type == ShareType.ExportToWX && isInstalled("com.tencent.mm")) {
            intent.setPackage("com.tencent.mm");
            activity.startActivity(intent);
        } else {
            activity.startActivity(Intent.createChooser(intent, file.getName()));
        }
    }

    private boolean isInstalled(String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
