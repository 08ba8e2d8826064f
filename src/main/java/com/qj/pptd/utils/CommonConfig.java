/*
 * Builds app folder paths from one root inside the private files directory. Most getters go
 * through dir, which creates the folder on demand. getRootPath and getConfPath only build strings.
 */
package com.qj.pptd.utils;

import com.qj.pptd.BaseApplication;

import java.io.File;

/**
 * 应用目录，全部位于应用私有的 files 目录下，每个路径都以 "/" 结尾。
 * 除配置目录外，取路径时目录不存在就先创建；配置目录由 AccountManager.init 创建，
 * MainActivity 以它是否存在判断是否首次启动。
 */
public class CommonConfig {

    public static String getRootPath() {
        return BaseApplication.getContext().getFilesDir().getAbsolutePath() + "/pptd/";
    }

    public static String getConfPath() {
        // Not created here, so whether it exists can signal whether setup has already run.
        return getRootPath() + "conf/";
    }

    public static String getMusicPath() {
        return dir("music/");
    }

    public static String getImagePath() {
        return dir("image/");
    }

    public static String getWorksPath() {
        return dir("works/");
    }

    public static String getLogPath() {
        return dir("log/");
    }

    public static String getCachePath() {
        return dir("cache/");
    }

    /**
     * mkdirs also creates any missing parents, including the root, and its result is ignored.
     */
    private static String dir(String name) {
        String path = getRootPath() + name;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }
}
