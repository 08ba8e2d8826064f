/*
 * Sends app API requests through RxHttp and turns each reply into a StringResultListener call on
 * the Android main thread. httpRequest posts to the ppt api, judges success by a JSON "status"
 * field and re-sends a failed call up to MAX_REPEAT_TIMES more times. extractRequest posts to the
 * tools api. It first screens the outgoing param against cached sensitive words, then uses the
 * reply to refresh that cache, start ban, quota or login flows, and finally report success by code
 * 200. Both check the network before sending and report its absence as onResult("500", ...).
 */
package com.qj.pptd.network;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.mine.VipCenterActivity;
import com.qj.pptd.manager.bean.BanInfo;
import com.qj.pptd.network.bean.ChatInfo;
import com.qj.pptd.network.bean.IllegalBean;
import callback.StringResultListener;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rxhttp.RxHttp;

import com.qj.pptd.rxbus.RefreshEvent;

import com.qj.baseutils.utils.ToastUtils;

import com.mingyang.common.utils.AppUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import com.qj.pptd.manager.UserManager3;
import com.qj.pptd.manager.VipManager;
import com.qj.pptd.manager.AppConfigManager;

import io.reactivex.rxjava3.disposables.Disposable;

import params.RequestParams;

import com.qj.pptd.CommonConstants;

import com.hwangjr.rxbus.RxBus;

public class NetRequestUtil {
    /**
     * Subscriptions keyed by operation id, read and removed by cancelRequest; the concurrent map
     * lets requests and cancels run on different threads.
     */
    private static final Map<String, Disposable> requestMap = new ConcurrentHashMap<>();
    /**
     * Counts retries after the first attempt: requestTimes 0 through 4 re-send, and the call made
     * with 5 reports onResult("999"), so one request makes at most six attempts.
     */
    private final static int MAX_REPEAT_TIMES = 5;

    /**
     * Starts at requestTimes 0, so the caller gets the full retry budget.
     */
    public static void httpRequest(Context activity, String cmd, String param, StringResultListener callBackListener) {
        httpRequest(activity, cmd, param, 0, callBackListener);
    }
    @SuppressLint("CheckResult")
    public static void httpRequest(Context activity, String cmd, String param, int requestTimes, StringResultListener callBackListener) {
        // Checked again on every retry, so losing the network mid-retry ends with onResult("500")
        // instead of "999".
        if (Utils.isHasNet(activity)) {
            // The query carries cmd, a fixed API version "3.0" and the app's version code. param
            // is converted by GsonUtils into a HashMap, so it is sent as a nested object rather
            // than a string.
            RxHttp.postJson("/ppt/api.php?c=" + cmd + "&v=" + "3.0" + "&a=pptd&t=" + AppUtils.getVersionCode())
                    .add("cmd" , RequestParams.encodeCmd(cmd))
                    .add("param", GsonUtils.jsonToBean(param, HashMap.class))
                    .toObservableString()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        try {
                            // The 1106 reply goes through unparsed, so its body need not be JSON
                            // or carry a status.
                            if (cmd.equals("1106")) {
                                callBackListener.onSuccess(s);
                            } else {
                                JSONObject jsonObject = new JSONObject(s);
                                // getString throws JSONException when "status" or "descinfo" is
                                // absent, which lands in the catch below.
                                if (jsonObject.getString("status").equals("0")) {
                                    callBackListener.onSuccess(s);
                                } else {
                                    callBackListener.onFailed(jsonObject.getString("descinfo"));
                                }
                            }
                        } catch (JSONException e) {
                            callBackListener.onFailed("数据获取失败");
                            e.printStackTrace();
                        }
                    }, e -> {
                        // The retry is immediate, with no delay, and builds a new request and
                        // subscription.
                        if (requestTimes < MAX_REPEAT_TIMES) {
                            int repeat = requestTimes + 1;
                            httpRequest(activity, cmd, param, repeat, callBackListener);
                        } else {
                            // After the retries run out, failure is reported through onResult with
                            // code "999", not through onFailed.
                            callBackListener.onResult("999", "数据获取失败");
                        }
                    });
        } else {
            callBackListener.onResult("500", "没有网络,请联网");
        }
    }
    /**
     * Disposes the subscription under opId if it is still active and drops the entry. A null or
     * unknown id does nothing.
     */
    public static void cancelRequest(String opId){
        if(opId != null && requestMap.containsKey(opId)) {
            Disposable call = requestMap.get(opId);
            if(call != null && !call.isDisposed()) call.dispose();
            requestMap.remove(opId);
        }
    }
    /**
     * Shared by all callers and overwritten by each extractRequest call, before the network check.
     */
    private static String OLD_PARAMS = "";
    @SuppressLint("CheckResult")
    public static void extractRequest(Context context, String cmd, String param, int requestTimes, StringResultListener callBackListener) {
        OLD_PARAMS = param;
        if (Utils.isHasNet(context)) {
            // Every cached illegal text is matched. A hit stops the request before it is sent and
            // fails with an empty message.
            String sensitiveWord = AppConfigManager.getInstance().isSensitiveFilterEnabled()
                    ? ChatApi.findSensitiveWord(param) : null;
            if (sensitiveWord != null) {
                ToastUtils.showToast(String.format("请检查敏感词[%s]",sensitiveWord));
                callBackListener.onFailed("");
                return;
            }
            // The query carries cmd, version "3.0" and the app version code, and the domain is the
            // stream URL when the path has none. cmd is passed through formatCmd here, not
            // encodeCmd.
            String path = "/tools/api/c=" + cmd + "&v=" + "3.0"+ "&t=" + AppUtils.getVersionCode() + "&a=pptd";
            RxHttp.postJson(path)
                    .setDomainToStreamUrlIfAbsent()
                    .add("cmd" , RequestParams.formatCmd(cmd))
                    .add("param", GsonUtils.jsonToBean(param, HashMap.class))
                    .toObservableString()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        try {

                            // A reply that maps to null skips every code and message check below
                            // and goes to the else branch.
                            ChatInfo chatInfo = GsonUtils.jsonToBean(s, ChatInfo.class);
                            if (chatInfo != null) {
                                // Illegal-text replies are checked before the code, so such a
                                // reply hands the list to onCodeResult("200", ...) whatever its
                                // code is.
                                if(chatInfo.message != null && chatInfo.message.contains("illegalTexts")){
                                    IllegalBean bean = GsonUtils.jsonToBean(chatInfo.message, IllegalBean.class);
                                    List<String> illegals = bean.getIllegalTexts();
                                    AppConfigManager.getInstance().saveIllegalTexts(illegals);
                                    callBackListener.onCodeResult("200",illegals);
                                    return;
                                }else if(chatInfo.data != null && chatInfo.data.getIllegalTexts() != null && !chatInfo.data.getIllegalTexts().isEmpty()) {
                                    AppConfigManager.getInstance().saveIllegalTexts(chatInfo.data.getIllegalTexts());
                                    callBackListener.onCodeResult("200", chatInfo.data.getIllegalTexts());
                                    return;
                                }
                                // Any reply without illegal texts empties the cached list, so
                                // later sends are screened against no words until a new list
                                // arrives.
                                AppConfigManager.getInstance().saveIllegalTexts(new ArrayList<>());
                                // Code 406 fails with an empty message, then shows the ban dialog
                                // for the current user id.
                                if(chatInfo.code == 406){
                                    callBackListener.onFailed("");
                                    UserManager3.ensureLoaded();
                                    AppConfigManager.getInstance().showBanDialog((Activity)context, UserManager3.userId);
                                    return;
                                } else if("次数已用完".equals(chatInfo.message)) {
                                    if(!VipManager.getInstance().isVip()){
                                        ToastUtils.showToast(R.string.trial_procedure);
                                        context.startActivity(new Intent(context, VipCenterActivity.class));
                                    }else {
                                        ToastUtils.showToast(chatInfo.message);
                                    }
                                } else if("用户id不存在".equals(chatInfo.message)) {
                                    // An unknown user id sends the user to login and fails with a
                                    // login prompt, whatever the code.
                                    Utils.goLogin((Activity) context);
                                    callBackListener.onFailed("您尚未登录，请先登录!");
                                    return;
                                }
                                // Only code 200 counts as success. Any other code passes the
                                // server message to onFailed.
                                if(chatInfo.code == 200) {
                                    callBackListener.onSuccess(s);
                                }else {
                                    callBackListener.onFailed(chatInfo.message);
                                }
                            }else {
                                // With a null reply, the ban lookup runs only while flagState is
                                // set.
                                if(CommonConstants.flagState){
                                    UserManager3.ensureLoaded();
                                    BanInfo banInfo = AppConfigManager.getInstance().getBanInfo(UserManager3.userId);
                                    // The flag is cleared before the ban result is used, so one
                                    // set of the flag yields one lookup. A found ban saves the
                                    // user id and posts a "userinfo" refresh on the "refresh" tag.
                                    CommonConstants.flagState = false;
                                    if(banInfo != null){
                                        UserManager3.ensureLoaded();
                                        AppConfigManager.getInstance().saveUserId(UserManager3.userId);
                                        RxBus.get().post("refresh", new RefreshEvent("userinfo"));
                                    }
                                }
                                // The raw response is still delivered as success.
                                callBackListener.onSuccess(s);
                            }
                        } catch (Exception e) {
                            // Any exception from parsing or from the branches above ends with
                            // onFailed("").
                            callBackListener.onFailed("");
                            e.printStackTrace();
                        }
                    }, e -> {
                        // Transport errors here are not retried and always give this one message.
                        callBackListener.onFailed("不支持此平台,数据获取失败");
                    });
        } else {
            callBackListener.onResult("500", "没有网络,请联网");
        }
    }

}
