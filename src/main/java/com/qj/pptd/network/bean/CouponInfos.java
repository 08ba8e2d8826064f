/*
 * One class serves both as the reply wrapper, through coupo, and as each coupon inside it. In
 * either role, the fields of the other role stay null.
 */
package com.qj.pptd.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券：回复为 {coupo:[...]}，每张券的 price（元）、endtime（"yyyy-MM-dd HH:mm:ss"）、
 * 领取后本地写入的 start_time/end_time（秒）
 */
public class CouponInfos implements Serializable {
    public List<CouponInfos> coupo;
    public String price;
    public String endtime;
    public String start_time;
    public String end_time;
}
