package com.qj.pptd.network;

/**
 * 格式转换的公共参数：按转换类型（0-10）给出服务端类型与结果扩展名。
 */
public class ApiCommon {

    /** 服务端转换类型，如 0 xlsx、3/10 docx、5/6 pptx、7 img。 */
    public static String getConvertType(int type) {
        return FileConversionService.getFileExtention(type);
    }

    /** 转换结果的扩展名，如 5/7/10 pdf、2 png、6 jpg。 */
    public static String getExtension(int type) {
        return FileConversionService.getFileExtention2(type);
    }

    /** 转换接口地址：6 转图片(c=1074)，其余转 PDF(c=1073)。 */
    public static String getApiUrl(int type) {
        return FileConversionService.getConverterUrl(type == 6 ? 1074 : 1073);
    }
}
