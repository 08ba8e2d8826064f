/*
 * Maps a conversion type to its result extension and to a timestamped output path in the works
 * folder.
 */
package com.qj.pptd.convert;

import com.qj.pptd.network.FileConversionService;
import com.qj.pptd.utils.CommonConfig;

/**
 * 转换类型对应的结果格式与保存路径。
 */
public class ConvertUrls {

    /** 结果扩展名，如 7（图片转PDF）为 pdf。 */
    public static String getUrl(int type) {
        return FileConversionService.getFileExtention2(type);
    }

    /** 作品目录下的结果文件路径。 */
    public static String getSavePath(int type) {
        // Uses whole seconds: at 1234567 ms a type-7 call gives 转换_1234.pdf, and calls in the same
        // second return the same path.
        return CommonConfig.getWorksPath() + "转换_" + System.currentTimeMillis() / 1000 + "." + getUrl(type);
    }
}
