package com.qj.pptd;

/**
 * 进程内共享的常量与状态。
 */
public class CommonConstants {

    /** 渠道号（应用启动时由 Utils.getAppChannel 填入） */
    public static String appChannel;
    /** 投放追踪号 */
    public static String cachedValueC;
    /** 设备 OAID */
    public static String sharedUrl;
    /** 有待清除的违规记录：下一次成功的请求时检查并清除 */
    public static boolean flagState;
}
