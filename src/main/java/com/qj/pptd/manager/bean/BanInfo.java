package com.qj.pptd.manager.bean;

/**
 * 账号封禁信息：被封禁的用户 id 与服务端给出的说明。
 */
public class BanInfo {
    public String userId;
    public String message;
}
