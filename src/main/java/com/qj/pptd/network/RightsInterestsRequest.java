/*
 * Posts a request to the biz API with version "9.0" and the shared base parameters, then reports
 * the reply to a StringResultListener on the main thread. A reply counts as success only when its
 * JSON "code" equals "0". The Disposable is returned so callers can cancel, or null when there is
 * no network. Most failures reach the listener twice, first as onResult with a code and then as
 * onFailed.
 */
package com.qj.pptd.network;

import android.content.Context;
import android.text.TextUtils;

import com.qj.pptd.network.bean.CheckRsp;
import callback.StringResultListener;
import com.qj.pptd.utils.GsonUtils;
import logger.AppLogger;
import com.qj.pptd.utils.Utils;

import java.util.Map;

import rxhttp.RxHttp;

import com.mingyang.common.utils.AppUtils;

import http.HttpConfig;
import params.RequestParams;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.disposables.Disposable;

public class RightsInterestsRequest {

    /**
     * apiPort is the path prefix, joined as apiPort + "/c=" + cmd, and the domain is the biz URL
     * when none is given.
     */
    public static Disposable http(Context activity, String apiPort, String cmd, Map<String, Object> param, StringResultListener callBackListener)  {
        if(Utils.isHasNet(activity)) {
            return RxHttp.postJson(apiPort + "/c=" + cmd + "&v=" + "9.0" + "&a=pptd&t=" + AppUtils.getVersionCode())
                    .setAssemblyEnabled(false)
                    .setDomainToBizUrlIfAbsent()
                    .setOkClient(HttpConfig.getOkHttpClient())
                    .add("base",HttpConfig.getBaseParam())
                    .add("cmd" , RequestParams.encodeCmd(cmd))
                    .add("param", param)
                    .toObservableString()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        try {
                            if (!TextUtils.isEmpty(s)) {
                                AppLogger.log("V9.0接口----\n" + s);
                                CheckRsp rsp = GsonUtils.jsonToBean(s, CheckRsp.class);
                                // A null parse result and a non-"0" code both fail. Only the
                                // latter carries the server's msg.
                                if(rsp != null && "0".equals(rsp.getCode())) {
                                    callBackListener.onSuccess(s);
                                }else {
                                    callBackListener.onFailed(rsp != null ? rsp.getMsg() : "获取数据失败");
                                }
                            }else {
                                callBackListener.onFailed("获取数据失败");
                            }
                        } catch (Exception e) {
                            // The exception message may be null. If onFailed itself throws, the
                            // listener gets one more call with an empty message.
                            try {
                                callBackListener.onFailed(e.getMessage());
                            }catch (Exception ne){
                                callBackListener.onFailed("");
                                ne.printStackTrace();
                            }
                        }
                    }, e -> {
                        // Network errors are not retried. They produce onResult("999") followed by
                        // onFailed with the same text.
                        callBackListener.onResult("999", "数据获取失败");
                        callBackListener.onFailed("数据获取失败");
                    });
        }else {
            callBackListener.onResult("500", "没有网络,请联网");
            callBackListener.onFailed("没有网络,请联网");
            // Callers must check for null before disposing.
            return null;
        }
    }
}
