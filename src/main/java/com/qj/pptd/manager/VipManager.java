/*
 * Decides VIP status from one expiry timestamp, in milliseconds, stored under the SP key
 * vip_end_time. isVip compares it with the current clock on each call, so membership lapses
 * without any update. Only code in this package can set or clear the timestamp. A missing value
 * reads as 0, which is never in the future.
 */
package com.qj.pptd.manager;

import com.qj.pptd.manager.bean.ChargeInfo;
import com.qj.pptd.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员状态。只由服务端返回的账号信息决定（AccountManager 同步时写入会员到期时间），
 * 本地支付结果不会改变它。
 */
public class VipManager {

    private static final String KEY_VIP_END = "vip_end_time";
    private static final VipManager INSTANCE = new VipManager();

    private List<ChargeInfo> chargeList = new ArrayList<>();

    public static VipManager getInstance() {
        return INSTANCE;
    }

    /** 服务端记录的会员到期时间（毫秒）晚于现在即为会员 */
    public boolean isVip() {
        return (long) SPUtils.get(KEY_VIP_END, 0L) > System.currentTimeMillis();
    }

    public long getVipEndTime() {
        return (long) SPUtils.get(KEY_VIP_END, 0L);
    }

    /** 保存服务端返回的会员到期时间（毫秒），0 表示不是会员 */
    void setVipEndTime(long endTime) {
        SPUtils.put(KEY_VIP_END, endTime);
    }

    void clear() {
        SPUtils.remove(KEY_VIP_END);
    }

    public void setChargeList(List<ChargeInfo> list) {
        // A null list is replaced with an empty one, so chargeList is never null.
        chargeList = list == null ? new ArrayList<>() : list;
    }
}
