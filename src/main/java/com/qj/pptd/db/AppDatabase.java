/*
 * Opens the works database at startup by creating the DaoManager singleton.
 */
package com.qj.pptd.db;

import android.content.Context;

import com.qj.pptd.greendao.DaoManager;

/**
 * 应用数据库（作品记录，greenDAO）。启动时打开一次。
 */
public class AppDatabase {

    public static void init(Context context) {
        DaoManager.getInstance();
    }
}
