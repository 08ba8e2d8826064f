/*
 * Checks a runtime permission and handles all-files access separately: on Android 11 and later it
 * asks Environment.isExternalStorageManager, and on older versions it checks
 * WRITE_EXTERNAL_STORAGE instead.
 */
package com.qj.pptd.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

/**
 * 权限检查。所有文件访问权限在 Android 11 以下按写外部存储权限判断。
 */
public class PermissionUtils {

    public static boolean checkPermission(Context context, String permission) {
        if (Manifest.permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager();
            }
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        // Every other permission goes straight to the standard grant check.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
