/*
 * Sends encrypted chat requests to the backend and relays streamed replies to a caller's listener.
 * A lazily created singleton holds one shared OkHttpClient and the most recent EventSource. Each
 * streaming method builds a ParamsInfos envelope from initRootBase, sets its cmd, nests the
 * caller's params, serializes it with Gson and encrypts it with ChatEncryptor using the same
 * command number and version that go into the URL. request() then opens a server-sent-events
 * stream and screens each JSON event for flagged text before passing it on. initOkHttpClient must
 * run before request(), because request() builds its stream from mOkHttpClient. requestAigcText
 * instead makes one blocking POST, and removeEventListener cancels running work.
 */
package com.qj.pptd.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.qj.pptd.BaseApplication;
import com.qj.pptd.network.bean.ChatInfo;
import com.qj.pptd.network.bean.IllegalBean;
import com.qj.pptd.network.bean.ParamsInfos;
import com.qj.pptd.utils.Base64DES;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.StringUtil;
import com.qj.pptd.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import callback.ChatCallback;
import callback.BizCallback;
import callback.StringResultListener;
import http.HttpConfig;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import com.qj.pptd.AppConfig;
import com.qj.pptd.CommonConstants;

import com.mingyang.common.utils.AppUtils;

import com.qj.pptd.manager.AppConfigManager;
import com.qj.pptd.manager.UserManager3;

import androidx.annotation.NonNull;

import logger.AppLogger;

import crypto.ChatEncryptor;

import okhttp3.sse.EventSources;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;

/**
 * runOnUiThread and showToast are called unqualified and are not declared here, so they come from
 * the implemented BizCallback or ChatCallback types.
 */
public class StreamRequest implements BizCallback, ChatCallback {

    /**
     * Read once, when the class is initialized, so a host that HttpConfig returns later is not
     * picked up.
     */
    public static final String BASE_URL = HttpConfig.getHost();
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object.
     */
    private static volatile StreamRequest instance;
    /**
     * Stays null until initOkHttpClient runs, then is shared by every streaming request and by
     * removeEventListener.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * Holds only the stream most recently opened by request(), because each new stream overwrites
     * it.
     */
    private EventSource mEventSource;
    private Context mContext;

    private StreamRequest(Context context) {
        mContext = context;
    }

    public static StreamRequest getInstance() {
        // The second null check inside the lock stops two threads that both saw null from creating
        // two instances.
        if (instance == null) {
            synchronized (StreamRequest.class) {
                if (instance == null) {
                    instance = new StreamRequest(BaseApplication.getContext());
                }
            }
        }
        return instance;
    }

    @NonNull
    private static String initChatUrl(String c, String v, String a, String t) {
        // For example, ("14012", "9.0", "pptd", "57") gives BASE_URL +
        // "/chat/api/c=14012&v=9.0&a=pptd&t=57".
        String chatUrl = String.format("%s/chat/api/c=%s&v=%s&a=%s&t=%s", BASE_URL, c, v, a, t);
        return chatUrl;
    }

    private void initOkHttpClient() {
        // The client is built once; later calls reuse it, so its timeouts and pool are fixed after
        // the first call.
        if (mOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Sets three-minute connect, read and write timeouts, and a pool that keeps up to 20
            // idle connections for 5 minutes.
            builder.connectTimeout(180, TimeUnit.SECONDS)
                    .readTimeout(180, TimeUnit.SECONDS)
                    .writeTimeout(180, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES));
            mOkHttpClient = builder.build();
        }
    }

    @NonNull
    private ParamsInfos initRootBase() {
        // A fresh envelope is built on each call, so the timestamp is the current time in
        // milliseconds when the request is built.
        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.base = new ParamsInfos();
        paramsInfos.base.sha1 = AppConfig.getInstance().getSha1();
        paramsInfos.base.userid = UserManager3.getInstance().userId;
        paramsInfos.base.deviceid = BaseApplication.getAppDeviceId();
        paramsInfos.base.timestamp = System.currentTimeMillis() + "";
        paramsInfos.base.sid = "";
        paramsInfos.base.osid = "and";
        paramsInfos.base.lg = "zh_hans";
        paramsInfos.base.df = CommonConstants.appChannel;
        paramsInfos.base.version = AppConfig.getInstance().getVersion();
        // Empty device model, oaid, unionid and ad tracker id are sent as "0" rather than as empty
        // strings.
        paramsInfos.base.model = TextUtils.isEmpty(Build.MODEL) ? "0" : Build.MODEL;
        paramsInfos.base.ua = AppConfig.getInstance().getUa();
        paramsInfos.base.oaid = TextUtils.isEmpty(AppConfig.getInstance().getOaid()) ? "0" : AppConfig.getInstance().getOaid();
        paramsInfos.base.unionid = TextUtils.isEmpty(UserManager3.getInstance().unionId) ? "0" : UserManager3.getInstance().unionId;
        paramsInfos.base.adtrackerid = !TextUtils.isEmpty(CommonConstants.cachedValueC) ? CommonConstants.cachedValueC : "0";
        paramsInfos.base.ap = "wifi";
        paramsInfos.base.pid = "ppt";
        // Both thirduid and installfrom carry the install source from BaseApplication.
        paramsInfos.base.thirduid = BaseApplication.getInstallFrom();
        paramsInfos.base.installfrom = BaseApplication.getInstallFrom();
        paramsInfos.base.apiVersion = "5";
        paramsInfos.base.appId = "pptd";
        paramsInfos.base.newFormat = true;
        return paramsInfos;
    }

    /**
     * @param callBackListener 接口请求成功失败回调
     * @param url              接口地址
     * @param paramsInfos      请求参数
     * @param content          加密后的请求参数
     */
    private void request(ParamsInfos paramsInfos, ApiCallbacks.ResponseListener callBackListener, String url, ParamsInfos paramsInfoss, String content) {
        //加密后的对象
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), content);

        // The body is the already encrypted string sent as the JSON media type, so the request
        // carries no plain parameters.
        Request request = new Request.Builder().url(url)
                .post(body)
                .build();
        try {
            // The factory opens the call asynchronously, and its callbacks run off the main
            // thread. That is why events and failures are posted through runOnUiThread.
            mEventSource = EventSources.createFactory(mOkHttpClient).newEventSource(request, new EventSourceListener() {
                @Override
                public void onClosed(final EventSource eventSource) {
                    // Called when the server ends the stream; onFinish runs here directly, without
                    // being posted to the UI thread.
                    AppLogger.log("onClosed");
                    if (callBackListener != null) {
                        callBackListener.onFinish();
                    }
                }

                @Override
                public void onEvent(final EventSource eventSource, final String id,
                                    final String type, final String data) {

                    runOnUiThread(() -> {
                        AppLogger.log(data);
                        // 只处理 JSON 格式的事件
                        if (data.startsWith("{")) {

                            ChatInfo bean = GsonUtils.jsonToBean(data, ChatInfo.class);
                            // Flagged-text checks run in order, and the first match wins. Here the
                            // message contains embedded JSON with illegalTexts, which is parsed
                            // again as IllegalBean; the detail is the first result, or "".
                            if (bean != null && bean.message != null && bean.message.contains("illegalTexts")) {
                                IllegalBean illegalBean = GsonUtils.jsonToBean(bean.message, IllegalBean.class);

                                List<String> illegalTexts = illegalBean != null ? illegalBean.getIllegalTexts() : new ArrayList<>();
                                AppConfigManager.getInstance().saveIllegalTexts(illegalTexts);
                                // Each flagged case stores the words, reports code "400", cancels
                                // the stream and returns, so no later events are handled.
                                callBackListener.onError("400", illegalTexts, bean.data != null && bean.data.results != null && !bean.data.results.isEmpty() ? bean.data.results.get(0) : "");
                                eventSource.cancel();
                                return;
                            } else if (bean != null && bean.data != null && bean.data.getIllegalTexts() != null && !bean.data.getIllegalTexts().isEmpty()) {
                                AppConfigManager.getInstance().saveIllegalTexts(bean.data.getIllegalTexts());
                                callBackListener.onError("400", bean.data.getIllegalTexts(), bean.message);
                                eventSource.cancel();
                                return;
                            } else if (bean!=null&&bean.code==417&&bean.message!=null&&bean.message.contains("敏感词")){
                                List<String> texts = bean.data != null ? bean.data.getIllegalTexts() : new ArrayList<>();
                                AppConfigManager.getInstance().saveIllegalTexts(texts);
                                callBackListener.onError("400", texts, bean.data != null ? bean.data.outputContent : "");
                                eventSource.cancel();
                                return;
                            }
                            // A clean event clears the stored flagged list, which requestBdStream
                            // reads to decide whether to block a repeat.
                            AppConfigManager.getInstance().saveIllegalTexts(new ArrayList<>());
                            // Passes back the caller's original content together with the event id
                            // and the raw JSON.
                            callBackListener.onResponse(eventSource, paramsInfos.content, id, data);
                        }
                    });

                }

                @Override
                public void onFailure(final EventSource eventSource, final Throwable t, final Response response) {
                    AppLogger.log("onFailure");
                    if (t != null) {
                        AppLogger.log("onFailure  " + t.getMessage());
                    }
                    if (response != null) {
                        AppLogger.log("onFailure  " + response.message());
                    }
                    // The code is the HTTP status when a response exists, otherwise "-1". For
                    // example, a connection error with no response yields "-1" and the throwable's
                    // message.
                    runOnUiThread(() -> callBackListener.onError(response != null ? String.valueOf(response.code()) : "-1", new ArrayList<>(), t != null ? t.getMessage() : ""));
                }

                @Override
                public void onOpen(final EventSource eventSource, final Response response) {
                    // Opening only logs; the listener hears nothing until the first event arrives.
                    AppLogger.log("onOpen");
                }
            });
        } catch (Exception e) {
            // An exception while creating the source is only printed, and the listener receives no
            // callback.
            e.printStackTrace();
        }
    }

    public void removeEventListener() {
        if (mEventSource != null) {
            // Cancels the latest stream, then every call queued or running on the shared client,
            // including any earlier streams.
            mEventSource.cancel();
        }
        if (mOkHttpClient != null) {
            mOkHttpClient.dispatcher().cancelAll();
        }
    }

    /**
     * 生成Ai创作
     *
     * @param callBackListener 网络请求回调
     */
    public void requestAigcText(final StringResultListener callBackListener) {
        // The command number "1113" appears in both the URL and the encryption key argument below.
        String url = BASE_URL + "/chat/api/c=1113&v=4&a=pptd";
        AppLogger.log(url + "");
        ParamsInfos params = new ParamsInfos();
        params.cmd = "aigcText";
        params.base = new ParamsInfos();
        params.base.sha1 = AppConfig.getInstance().getSha1();
        params.base.userid = UserManager3.userId;
        // Prefers the device id stored in UserManager3 and falls back to one read from the
        // context.
        String deviceId = UserManager3.getInstance().hasDeviceId() ? UserManager3.getInstance().deviceId : Utils.getDeviceId(mContext);
        params.base.deviceid = deviceId;
        params.base.sid = "";
        params.base.osid = "android";
        params.base.lg = "zh_hans";
        params.base.df = Utils.getAppChannel();
        params.base.version = Utils.getVersionName();
        // An empty user agent is sent as "1".
        params.base.ua = StringUtil.isEmpty(AppConfig.getInstance().getUa()) ? "1" : AppConfig.getInstance().getUa();
        params.base.ap = "wifi";
        params.base.apiVersion = "5";
        params.base.appId = "pptd";
        Gson gson = new Gson();
        String json = gson.toJson(params);
        // The Gson JSON is encrypted with Base64DES.encrypt2, and the result becomes the body.
        String key = Base64DES.encrypt2(json, "1113");
        initOkHttpClient();
        //加密后的对象
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), key);

        Request request = new Request.Builder().url(url)
                .post(body)
                .build();
        try {
            // execute() blocks the calling thread. The call runs on a new default OkHttpClient
            // rather than mOkHttpClient, so removeEventListener does not reach it.
            Response response = new OkHttpClient().newCall(request).execute();
            // The whole body is read as one string, and the HTTP status is not checked before
            // onSuccess.
            String result = response.body().string();
            response.close();
            callBackListener.onSuccess(result);
        } catch (Exception e) {
            e.printStackTrace();
            // The listener receives the exception's message, which may be null.
            callBackListener.onFailed(e.getMessage());
        }
    }

    /**
     * @param paramsInfos      请求参数
     * @param callBackListener 接口请求成功失败回调
     */
    public void requestBdStream(final ParamsInfos paramsInfos, ApiCallbacks.ResponseListener callBackListener) {
        // The version code serves as both the URL's t value and an encryption input, so the two
        // always match.
        String version = String.valueOf(AppUtils.getVersionCode());
        String requestChatBdStreamUrl = initChatUrl("14012", "9.0", "pptd", version);
        AppLogger.log(requestChatBdStreamUrl + "");
        ParamsInfos rootBase = initRootBase();
        rootBase.cmd = "bdStream";
        // This sets a flag on the caller's object itself, so the change is visible to the caller
        // after the call.
        paramsInfos.isNewFormat = true;
        rootBase.param = paramsInfos;
        Gson gson = new Gson();
        String body = gson.toJson(rootBase);
        String content = ChatEncryptor.encrypt(body, "14012", "pptd", version);
        AppLogger.log(body + "");
        AppLogger.log(content + "");
        // Blocks a resend when the last stream flagged words and the params JSON equals the last
        // one sent. The user is told to adjust the text and retry, and the listener gets "-1"
        // without any network call.
        if (AppConfigManager.getInstance().hasIllegalTexts() && GsonUtils.beanToJson(rootBase.param).equals(AppConfigManager.getInstance().getLastRequestJson())) {
            showToast("请调整文案后重试");
            callBackListener.onError("-1", new ArrayList<>(), "请调整文案后重试");
        } else {
            // Records the params JSON before sending, so that the next call can compare against
            // it.
            AppConfigManager.getInstance().setLastRequestJson(GsonUtils.beanToJson(rootBase.param));
            initOkHttpClient();
            request(paramsInfos, callBackListener, requestChatBdStreamUrl, rootBase, content);
        }
    }

    /**
     * Same flow as requestBdStream with cmd magicChatStream and command number 14038, but without
     * the repeat check.
     */
    public void requestMagicChatStream(final ParamsInfos paramsInfos, ApiCallbacks.ResponseListener callBackListener) {
        String version = String.valueOf(AppUtils.getVersionCode());
        String requestChatMagicChatStreamUrl = initChatUrl("14038", "9.0", "pptd", version);
        AppLogger.log(requestChatMagicChatStreamUrl + "");
        ParamsInfos rootBase = initRootBase();
        rootBase.cmd = "magicChatStream";
        paramsInfos.isNewFormat = true;
        rootBase.param = paramsInfos;
        Gson gson = new Gson();
        String body = gson.toJson(rootBase);
        String content = ChatEncryptor.encrypt(body, "14038", "pptd", version);
        AppLogger.log(body + "");
        AppLogger.log(content + "");
        initOkHttpClient();
        request(paramsInfos, callBackListener, requestChatMagicChatStreamUrl, rootBase, content);
    }


    /**
     * @param paramsInfos      请求参数
     * @param callBackListener 接口请求成功失败回调
     */
    public void requestPseudoBd(final ParamsInfos paramsInfos, ApiCallbacks.ResponseListener callBackListener) {
        // Same flow with cmd pseudoBd and command number 14020, also without the repeat check.
        String version = String.valueOf(AppUtils.getVersionCode());
        String requestChatPseudoBddUrl = initChatUrl("14020", "9.0", "pptd", version);
        AppLogger.log(requestChatPseudoBddUrl + "");
        ParamsInfos rootBase = initRootBase();
        rootBase.cmd = "pseudoBd";
        paramsInfos.isNewFormat = true;
        rootBase.param = paramsInfos;
        Gson gson = new Gson();
        String body = gson.toJson(rootBase);
        String content = ChatEncryptor.encrypt(body, "14020", "pptd", version);
        AppLogger.log(body + "");
        AppLogger.log(content + "");
        initOkHttpClient();
        request(paramsInfos, callBackListener, requestChatPseudoBddUrl, rootBase, content);
    }


    /**
     * @param paramsInfos      请求参数
     * @param callBackListener 接口请求成功失败回调
     */
    public void requestPseudoMaxBd(final ParamsInfos paramsInfos, ApiCallbacks.ResponseListener callBackListener) {
        // Same flow with cmd pseudoMaxBd and command number 14019, also without the repeat check.
        String version = String.valueOf(AppUtils.getVersionCode());
        String requestChatPseudoBddUrl = initChatUrl("14019", "9.0", "pptd", version);
        AppLogger.log(requestChatPseudoBddUrl + "");
        ParamsInfos rootBase = initRootBase();
        rootBase.cmd = "pseudoMaxBd";
        paramsInfos.isNewFormat = true;
        rootBase.param = paramsInfos;
        Gson gson = new Gson();
        String body = gson.toJson(rootBase);
        String content = ChatEncryptor.encrypt(body, "14019", "pptd", version);
        AppLogger.log(body + "");
        AppLogger.log(content + "");
        initOkHttpClient();
        request(paramsInfos, callBackListener, requestChatPseudoBddUrl, rootBase, content);
    }

}
