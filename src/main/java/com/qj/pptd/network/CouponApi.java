/*
 * Requests the coupon list through ChatApi with command 1139 and an empty JSON object. The
 * caller's listener is passed on unchanged, so the caller parses the reply into CouponInfos.
 */
package com.qj.pptd.network;

import android.content.Context;

import callback.StringResultListener;

/**
 * 可领取的会员优惠券。
 */
public class CouponApi {

    /**
     * 优惠券列表的命令号：param {}，回复 {"status":"0","descinfo":"","coupo":[{"price","endtime",...}]}，
     * 调用方把整个回复按 CouponInfos 解析。
     */
    public static final String CMD_COUPONS = "1139";

    private final Context context;

    public CouponApi(Context context) {
        this.context = context;
    }

    public void fetchCoupons(StringResultListener listener) {
        ChatApi.request(context, CMD_COUPONS, "{}", listener);
    }
}
