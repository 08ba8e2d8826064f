/*
 * A singleton front for SPUtils keys. Each getter casts the stored object, so a value saved under
 * the same key with another type would fail the cast.
 */
package com.qj.pptd.utils;

/**
 * 本地设置项：每日首次启动日期、留存上报日期、已消耗次数。
 */
public class CommonSetting {

    private static final CommonSetting INSTANCE = new CommonSetting();

    public static CommonSetting instance() {
        return INSTANCE;
    }

    /** 上次执行每日重置的日期（yyyy-MM-dd），从未执行时为 "" */
    public String getIsTodayFirst() {
        return (String) SPUtils.get("is_today_first", "");
    }

    public void setIsTodayFirst(String date) {
        SPUtils.put("is_today_first", date);
    }

    /** 上次留存上报的日期，首次安装为 "0" */
    public String getIsRetainFirst() {
        // The default here is "0", while is_today_first defaults to "", so each check must compare
        // against its own sentinel.
        return (String) SPUtils.get("is_retain_first", "0");
    }

    public void setIsRetainFirst(String date) {
        SPUtils.put("is_retain_first", date);
    }

    public int getConsumeNums() {
        return (int) SPUtils.get("consume_nums", 0);
    }

    public void setConsumeNums(int nums) {
        SPUtils.put("consume_nums", nums);
    }
}
