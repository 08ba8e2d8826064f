/*
 * Fetches membership plans with ChatApi command 1126, turns the reply's result array into a
 * ChargeInfo list with Gson, and calls the Subscribe callback.
 */
package com.qj.pptd.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qj.pptd.manager.bean.ChargeInfo;

import org.json.JSONObject;

import java.util.List;

import callback.StringResultListener;

/**
 * 会员套餐列表。
 */
public class ReportApi {

    /**
     * 套餐列表的命令号：param {}，回复 {"status":"0","descinfo":"","result":[ChargeInfo...]}。
     */
    public static final String CMD_CHARGE_LIST = "1126";

    private final Context context;

    public ReportApi(Context context) {
        this.context = context;
    }

    public void fetchChargeList(Subscribe subscribe) {
        ChatApi.request(context, CMD_CHARGE_LIST, "{}", new StringResultListener() {
            @Override
            public void onSuccess(String data) {
                List<ChargeInfo> list = null;
                try {
                    // The array is serialised back to a string so that Gson can map it by field
                    // name onto ChargeInfo.
                    String result = new JSONObject(data).getJSONArray("result").toString();
                    list = new Gson().fromJson(result, new TypeToken<List<ChargeInfo>>() {}.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A reply with no result array, one that fails to parse, or one that holds an
                // empty array is reported through onFailed with an empty message, so onSuccess
                // always receives at least one plan.
                if (list == null || list.isEmpty()) {
                    subscribe.onFailed("");
                } else {
                    subscribe.onSuccess(list);
                }
            }

            @Override
            public void onFailed(String message) {
                subscribe.onFailed(message);
            }
        });
    }

    public interface Subscribe {
        void onSuccess(List<ChargeInfo> data);

        void onFailed(String message);
    }
}
