/*
 * Keeps the local VIP end time in step with the server. syncAccount sends request "1106" and
 * passes vip_end_time to VipManager. init, login and reportPaySuccess all end with that sync, so
 * VIP state changes only when a reply arrives. recordOrder only appends to a JSON list kept in
 * preferences.
 */
package com.qj.pptd.manager;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qj.pptd.BaseApplication;
import com.qj.pptd.network.ChatApi;
import com.qj.pptd.utils.CommonConfig;
import com.qj.pptd.utils.FileUtil;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.SPUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.StringResultListener;

/**
 * 账号同步。会员状态只来自服务端的账号信息（cmd 1106 的 vip_end_time，单位秒）。
 */
public class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    /** 首次启动：建立配置目录并记录安装信息，然后同步账号 */
    public void init(Context context) {
        Map<String, Object> info = new HashMap<>();
        info.put("deviceId", BaseApplication.getAppDeviceId());
        info.put("installTime", System.currentTimeMillis());
        // Writes the device id and install time to account.json in the config folder before the
        // first sync.
        FileUtil.saveFile(CommonConfig.getConfPath() + "account.json", GsonUtils.beanToJson(info), false);
        syncAccount(context);
    }

    /** 从服务端取账号信息并保存会员到期时间 */
    public void syncAccount(Context context) {
        ChatApi.request(context, "1106", "{}", new StringResultListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JsonObject json = JsonParser.parseString(result).getAsJsonObject();
                    // Converts server seconds to milliseconds: 1000 becomes 1000000. A reply
                    // without the field gives 0.
                    long end = json.has("vip_end_time") ? json.get("vip_end_time").getAsLong() * 1000L : 0L;
                    VipManager.getInstance().setVipEndTime(end);
                } catch (Exception e) {
                    // 无法解析时保留原有状态
                }
            }
        });
    }

    /** 登录后同步该用户的账号信息 */
    public void login(Context context) {
        syncAccount(context);
    }

    /** 记下已创建的订单 */
    public void recordOrder(Context context, String price, String tradeNo, String productId) {
        // Reads the saved list, or an empty one by default, appends one entry and writes the whole
        // list back.
        List<Map> orders = GsonUtils.jsonToList((String) SPUtils.get("orders", "[]"), Map.class);
        Map<String, Object> order = new HashMap<>();
        order.put("price", price);
        order.put("out_trade_no", tradeNo);
        order.put("productId", productId);
        order.put("time", System.currentTimeMillis());
        orders.add(order);
        SPUtils.put("orders", GsonUtils.beanToJson(orders));
    }

    /** 支付完成：上报并重新同步账号，会员状态以服务端为准 */
    public void reportPaySuccess(Context context, String price) {
        // The reported event name carries the price, for example pay_success_68.
        ConfigManager.getInstance(context).report("pay_success_" + price, null);
        syncAccount(context);
    }
}
