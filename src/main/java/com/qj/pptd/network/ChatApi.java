/*
 * Sends numbered commands to the backend as JSON POSTs through RxHttp, handles replies on the
 * Android main thread and reports to a StringResultListener. There are three send paths.
 * postRequest, reached through request, checks a "status" field and retries. postTypedRequest,
 * reached through requestDefault, adds a duplicate-submit guard, a login gate and a sensitive-word
 * check, retries, and parses replies as ChatInfo. sendRequest does the sensitive-word check but
 * never retries. The static lastParams is written by both postTypedRequest and sendRequest, and
 * pendingRequests lets cancelRequest stop an in-flight "1081" request.
 */
package com.qj.pptd.network;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hjq.toast.Toaster;
import com.hwangjr.rxbus.RxBus;
import com.mingyang.common.utils.AppUtils;
import com.qj.pptd.CommonConstants;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.mine.VipCenterActivity;
import com.qj.pptd.manager.AppConfigManager;
import com.qj.pptd.manager.UserManager3;
import com.qj.pptd.manager.VipManager;
import com.qj.pptd.manager.bean.BanInfo;
import com.qj.pptd.network.bean.ChatInfo;
import com.qj.pptd.network.bean.IllegalBean;
import com.qj.pptd.rxbus.RefreshEvent;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.StringUtil;
import com.qj.pptd.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import callback.StringResultListener;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import logger.AppLogger;
import org.json.JSONException;
import org.json.JSONObject;
import params.RequestParams;

import rxhttp.RxHttp;

/**
 * @Description:聊天接口
 */
public class ChatApi {

    /**
     * Counting starts at 0 and a retry happens while the count is below 5. So a steadily failing
     * call is sent six times (counts 0 to 5) before "999" is reported.
     */
    private static final int MAX_RETRY_COUNT = 5;
    /**
     * Keyed by cmd. Only postTypedRequest writes it, and only for cmd "1081". A later "1081" call
     * or retry overwrites the entry, so cancelRequest targets the newest attempt.
     */
    private static final Map<String, Disposable> pendingRequests = new ConcurrentHashMap<>();
    /**
     * Shared by postTypedRequest and sendRequest. Only the duplicate guard in postTypedRequest
     * reads it.
     */
    private static String lastParams = "";

    /**
     * Reissues the request through postRequest with the count raised by one. Once the budget is
     * spent, the failure goes to onResult with code "999", not to onFailed.
     */
    private static void handleRequestError(int requestTimes, Context context, String cmd, String param,
                                           StringResultListener callback, Throwable e) throws Throwable {
        if (requestTimes < MAX_RETRY_COUNT) {
            postRequest(context, cmd, param, requestTimes + 1, callback);
        } else {
            callback.onResult("999", "数据获取失败");
        }
    }

    /**
     * Starts at count 0, so the caller gets the full retry budget.
     */
    public static void request(Context context, String cmd, String param, final StringResultListener callback) {
        postRequest(context, cmd, param, 0, callback);
    }

    /**
     * A null cmd or a cmd with no entry does nothing. The entry is removed even when its
     * subscription had already ended.
     */
    public static void cancelRequest(String cmd) {
        if (cmd != null && pendingRequests.containsKey(cmd)) {
            Disposable disposable = pendingRequests.get(cmd);
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
            pendingRequests.remove(cmd);
        }
    }

    /**
     * Same retry rule as handleRequestError, but goes back through postTypedRequest. A retry has a
     * count above 0, so it skips the duplicate guard, but it passes the login and sensitive-word
     * checks again.
     */
    private static void handleTypedRequestError(int requestTimes, Context context, String cmd, String param,
                                                int type, StringResultListener callback, Throwable e) throws Throwable {
        if (requestTimes < MAX_RETRY_COUNT) {
            postTypedRequest(context, cmd, param, requestTimes + 1, type, callback);
        } else {
            callback.onResult("999", "数据获取失败");
        }
    }

    /**
     * Used by sendRequest. Checks run in a fixed order: unparsable reply, then illegal texts, then
     * ban code 406, then the two special message texts, then the final code. Any exception along
     * the way ends in onFailed("").
     */
    private static void handleResponse(StringResultListener callback, Context context, String result) throws Throwable {
        try {
            ChatInfo info = GsonUtils.jsonToBean(result, ChatInfo.class);
            if (info == null) {
                // One-shot flag: the first reply that does not parse as ChatInfo clears it, so the
                // ban lookup runs once until the flag is set true again.
                if (CommonConstants.flagState) {
                    BanInfo banInfo = AppConfigManager.getInstance().getBanInfo(UserManager3.getInstance().userId);
                    CommonConstants.flagState = false;
                    if (banInfo != null) {
                        AppConfigManager.getInstance().saveUserId(UserManager3.getInstance().userId);
                        RxBus.get().post("refresh", new RefreshEvent("userinfo"));
                    }
                }
                callback.onSuccess(result);
                return;
            }

            String message = info.message;
            // Here the message itself is JSON carrying the illegal-text list, so it is parsed a
            // second time into IllegalBean. If that parse throws, the catch below reports
            // onFailed("").
            if (message != null && message.contains("illegalTexts")) {
                IllegalBean illegalBean = GsonUtils.jsonToBean(info.message, IllegalBean.class);
                List<String> illegalTexts = illegalBean.getIllegalTexts();
                AppConfigManager.getInstance().saveIllegalTexts(illegalTexts);
                callback.onCodeResult("200", illegalTexts);
                return;
            }

            if (info.data != null && info.data.getIllegalTexts() != null && !info.data.getIllegalTexts().isEmpty()) {
                AppConfigManager.getInstance().saveIllegalTexts(info.data.getIllegalTexts());
                callback.onCodeResult("200", info.data.getIllegalTexts());
                return;
            }

            // Reaching here means no illegal texts were flagged, so the stored list is reset to
            // empty and earlier flags do not carry over.
            AppConfigManager.getInstance().saveIllegalTexts(new ArrayList<>());
            if (info.code == 406) {
                callback.onFailed("");
                // This cast, like the one in the login branch, requires the caller to pass an
                // Activity as context.
                AppConfigManager.getInstance().showBanDialog((Activity) context, UserManager3.getInstance().userId);
                return;
            }

            // This branch does not return. After the toast or the VIP screen, control falls
            // through to the code check, so a non-200 reply still reaches onFailed with this
            // message.
            if ("次数已用完".equals(info.message)) {
                if (!VipManager.getInstance().isVip()) {
                    Toaster.show(R.string.trial_procedure);
                    context.startActivity(new Intent(context, VipCenterActivity.class));
                } else {
                    Toaster.show(info.message);
                }
            } else if ("用户id不存在".equals(info.message)) {
                Utils.goLogin((Activity) context);
                callback.onFailed("您尚未登录，请先登录!");
                return;
            }

            // Only code 200 counts as success. For example, code 300 gives onFailed(info.message).
            if (info.code == 200) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(info.message);
            }
        } catch (Exception e) {
            callback.onFailed("");
            e.printStackTrace();
        }
    }

    /**
     * The Disposable is not kept, so these calls cannot be cancelled. The param JSON string is
     * parsed into a HashMap so that it is sent as a nested object. The cmd goes through encodeCmd
     * here, while the other paths use formatCmd.
     */
    @SuppressLint("CheckResult")
    public static void postRequest(Context context, String cmd, String param, int requestTimes, final StringResultListener callback) {
        if (Utils.isHasNet(context)) {
            RxHttp.postJson("/ppt/api.php?c=" + cmd + "&v=3.0&a=pptd&t=" + AppUtils.getVersionCode())
                    .add("cmd", RequestParams.encodeCmd(cmd))
                    .add("param", GsonUtils.jsonToBean(param, HashMap.class))
                    .toObservableString()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> handleJsonResponse(cmd, callback, result),
                            e -> handleRequestError(requestTimes, context, cmd, param, callback, e));
        } else {
            // Without a network the call ends with "500" and no retry.
            callback.onResult("500", "没有网络,请联网");
        }
    }

    @SuppressLint("CheckResult")
    public static void postTypedRequest(Context context, String cmd, String param, int requestTimes,
                                        int type, final StringResultListener callback) {
        // Drops a first attempt that repeats the same non-empty params when isFastDoubleClick(800)
        // reports true. Retries and cmds 1069, 1047 and 1072 are exempt from this check.
        if (requestTimes == 0 && !"1069".equals(cmd) && !"1047".equals(cmd) && !"1072".equals(cmd) && Utils.isFastDoubleClick(800)
                && !StringUtil.isEmpty(lastParams) && lastParams.equals(param)) {
            AppLogger.log("系统繁忙" + cmd);
            callback.onFailed("");
            return;
        }

        // Written before the network, login and word checks, so a call rejected by any of them
        // still becomes the "previous" params for the next duplicate check.
        lastParams = param;
        if (Utils.isHasNet(context)) {
            // Commands 1047, 1069, 1072, 1046 and 1050 may run while logged out. Any other command
            // from a logged-out user fails and opens the login screen, which needs an Activity
            // context.
            if (!("1047".equals(cmd) || "1069".equals(cmd) || "1072".equals(cmd)
                    || "1046".equals(cmd) || "1050".equals(cmd) || UserManager3.getInstance().isLogin())) {
                callback.onFailed("");
                Utils.goLogin((Activity) context);
                return;
            }

            // Every configured sensitive word is checked. An empty list never blocks a request.
            String sensitiveWord = AppConfigManager.getInstance().isSensitiveFilterEnabled()
                    ? findSensitiveWord(param) : null;
            if (sensitiveWord != null) {
                Toaster.show(String.format("请检查敏感词[%s]", sensitiveWord));
                callback.onFailed("");
                return;
            }

            // Replies go to handleTypedResponse together with cmd, because the success rule there
            // depends on it.
            Disposable disposable = RxHttp.postJson("/aippt/api/c=" + cmd + "&v=3.0&a=pptd&t=" + AppUtils.getVersionCode())
                    .setDomainToStreamUrlIfAbsent()
                    .add("cmd", RequestParams.formatCmd(cmd))
                    .add("param", GsonUtils.jsonToBean(param, HashMap.class))
                    .toObservableString()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> handleTypedResponse(callback, context, cmd, result), e -> handleTypedRequestError(requestTimes, context, cmd, param, type, callback, e));
                        
            // Disposing this subscription stops both of its callbacks, so a cancelled "1081"
            // request is neither answered nor retried.
            if ("1081".equals(cmd)) {
                pendingRequests.put(cmd, disposable);
            }
        } else {
            callback.onResult("500", "没有网络,请联网");
        }
    }

    /**
     * Follows the same check order as handleResponse. The one difference is the final success
     * test, which takes the command into account.
     */
    private static void handleTypedResponse(StringResultListener callback, Context context, String cmd, String result) throws Throwable {
        try {
            ChatInfo info = GsonUtils.jsonToBean(result, ChatInfo.class);
            if (info == null) {
                if (CommonConstants.flagState) {
                    BanInfo banInfo = AppConfigManager.getInstance().getBanInfo(UserManager3.getInstance().userId);
                    CommonConstants.flagState = false;
                    if (banInfo != null) {
                        AppConfigManager.getInstance().saveUserId(UserManager3.getInstance().userId);
                        RxBus.get().post("refresh", new RefreshEvent("userinfo"));
                    }
                }
                callback.onSuccess(result);
                return;
            }

            String message = info.message;
            if (message != null && message.contains("illegalTexts")) {
                IllegalBean illegalBean = GsonUtils.jsonToBean(info.message, IllegalBean.class);
                List<String> illegalTexts = illegalBean.getIllegalTexts();
                AppConfigManager.getInstance().saveIllegalTexts(illegalTexts);
                callback.onCodeResult("200", illegalTexts);
                return;
            }

            if (info.data != null && info.data.getIllegalTexts() != null && !info.data.getIllegalTexts().isEmpty()) {
                AppConfigManager.getInstance().saveIllegalTexts(info.data.getIllegalTexts());
                callback.onCodeResult("200", info.data.getIllegalTexts());
                return;
            }

            AppConfigManager.getInstance().saveIllegalTexts(new ArrayList<>());
            if (info.code == 406) {
                callback.onFailed("");
                AppConfigManager.getInstance().showBanDialog((Activity) context, UserManager3.getInstance().userId);
                return;
            }

            if ("次数已用完".equals(info.message)) {
                if (!VipManager.getInstance().isVip()) {
                    Toaster.show(R.string.trial_procedure);
                    context.startActivity(new Intent(context, VipCenterActivity.class));
                } else {
                    Toaster.show(info.message);
                }
            } else if ("用户id不存在".equals(info.message)) {
                Utils.goLogin((Activity) context);
                callback.onFailed("您尚未登录，请先登录!");
                return;
            }

            // Code 300 counts as success only for cmd "1091". For example, code 300 for "1090"
            // gives onFailed(info.message).
            if (info.code == 200 || (info.code == 300 && "1091".equals(cmd))) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(info.message);
            }
        } catch (Exception e) {
            callback.onFailed("");
            e.printStackTrace();
        }
    }

    /**
     * Has no duplicate guard and no login gate, and errors are never retried. Setting lastParams
     * here means a postTypedRequest with the same params soon after can be dropped by its
     * duplicate guard.
     */
    @SuppressLint("CheckResult")
    public static void sendRequest(Context context, String cmd, String param, int requestTimes, final StringResultListener callback) {
        lastParams = param;
        if (Utils.isHasNet(context)) {
            String sensitiveWord = AppConfigManager.getInstance().isSensitiveFilterEnabled()
                    ? findSensitiveWord(param) : null;
            if (sensitiveWord != null) {
                Toaster.show(String.format("请检查敏感词[%s]", sensitiveWord));
                callback.onFailed("");
            } else {
                RxHttp.postJson("/tools/api/c=" + cmd + "&v=3.0&t=" + AppUtils.getVersionCode() + "&a=pptd")
                        .setDomainToStreamUrlIfAbsent()
                        .add("cmd", RequestParams.formatCmd(cmd))
                        .add("param", GsonUtils.jsonToBean(param, HashMap.class))
                        .toObservableString()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> handleResponse(callback, context, result),
                                e -> handlePlatformError(callback, e));
            }
        } else {
            callback.onResult("500", "没有网络,请联网");
        }
    }

    /**
     * Passes the caller's count straight through. Starting at 3 leaves retries at 4 and 5 only,
     * then "999", and any nonzero start also skips the duplicate guard.
     */
    public static void requestDefault(Context context, String cmd, String param, int requestTimes, final StringResultListener callback) {
        postTypedRequest(context, cmd, param, requestTimes, 5, callback);
    }

    /**
     * Matches each word as a substring of the raw JSON text, so keys and punctuation are searched
     * too. The first match in list order is the one reported, and null means no match.
     */
    static String findSensitiveWord(String param) {
        for (String word : AppConfigManager.getInstance().getSensitiveWords()) {
            if (param.contains(word)) {
                return word;
            }
        }
        return null;
    }

    /**
     * Every failure on the sendRequest path, whatever its cause, gets this same fixed message.
     */
    private static void handlePlatformError(StringResultListener callback, Throwable e) throws Throwable {
        callback.onFailed("不支持此平台,数据获取失败");
    }

    /**
     * Command "1106" passes the raw text to onSuccess without parsing. Any other reply must be a
     * JSON object whose "status" is "0"; otherwise its "descinfo" text is the failure message. For
     * example, {"status":"1","descinfo":"x"} gives onFailed("x").
     */
    private static void handleJsonResponse(String cmd, StringResultListener callback, String result) throws Throwable {
        try {
            if (cmd.equals("1106")) {
                callback.onSuccess(result);
            } else {
            JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getString("status").equals("0")) {
                    callback.onSuccess(result);
            } else {
                callback.onFailed(jsonObject.getString("descinfo"));
                }
            }
        } catch (JSONException e) {
            // A reply that is not JSON, or that lacks "status" (or "descinfo" when status is not
            // "0"), lands here with a fixed message.
            callback.onFailed("数据获取失败");
            e.printStackTrace();
        }
    }
}
