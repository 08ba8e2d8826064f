package com.qj.pptd.network.bean;

/**
 * v=9.0 接口的回复 {code, msg}，code 为 "0" 表示成功
 */
public class CheckRsp {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
