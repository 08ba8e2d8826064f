/*
 * Reads a tracking id from the comment of the installed package's zip file.
 */
package com.qj.pptd.utils;

import android.content.Context;

import java.util.zip.ZipFile;

/**
 * 投放追踪号：打包时写在安装包（zip）注释里，读文件较慢，应在子线程调用。
 */
public class AdUtils {

    /** 读取 packageName 对应安装包的注释作为追踪号，没有时返回 "" */
    public static String getTrackId(Context context, String packageName) {
        // Any failure, such as an unknown package or an unreadable file, is folded into the empty
        // result.
        try {
            String apk = context.getPackageManager().getApplicationInfo(packageName, 0).sourceDir;
            try (ZipFile zip = new ZipFile(apk)) {
                String comment = zip.getComment();
                // Trimming keeps stray spaces or line breaks in the comment out of the id.
                return comment == null ? "" : comment.trim();
            }
        } catch (Exception e) {
            return "";
        }
    }
}
