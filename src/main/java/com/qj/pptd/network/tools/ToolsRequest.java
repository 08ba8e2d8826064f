/*
 * Builds JSON POST requests for the document conversion, WPS conversion and AI text endpoints and
 * runs them asynchronously on one lazily built OkHttpClient. Each public request method passes a
 * fixed command name and c id to one of two builders. The default path fills the base info with
 * fillBaseParams and passes the JSON through SignUtils. The 4.0 path fills it with
 * fillBaseParams_4_0 and passes it through Base64DES keyed by c. Both wrap the OkHttp Call in an
 * EventSource handle, remember it as the latest request and post the result to the listener on the
 * main thread, while removeEventListener cancels that handle and all calls on the client.
 */
package com.qj.pptd.network.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.qj.pptd.BaseApplication;
import com.qj.pptd.network.interfaces.tools.OnToolsListener;
import com.qj.pptd.network.mine.EventCallRequest;
import com.qj.pptd.utils.Base64DES;
import com.qj.pptd.utils.GsonUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import com.qj.pptd.AppConfig;
import com.qj.pptd.CommonConstants;

import com.mingyang.common.utils.AppUtils;

import com.qj.pptd.manager.UserManager3;

import androidx.annotation.NonNull;

import okhttp3.sse.EventSource;

import logger.AppLogger;

import sign.SignUtils;

import http.HttpConfig;

/**
 * @Description: PDF请求网络管理类
 */
public class ToolsRequest {
    /**
     * These base URLs are computed once, when the class loads, from HttpConfig.getHost(), so a
     * later host change is not seen; the builders append the c=... query text directly after the
     * trailing slash.
     */
    public final static String CHAT_TOOLS_URL = HttpConfig.getHost() + "/chat/api/";
    public final static String BASE_URL = HttpConfig.getHost() + "/tools/document/api/";
    public final static String WPS_TOOLS_URL = HttpConfig.getHost() + "/tools/wps/api/";
    /**
     * volatile lets the unlocked first check in getInstance see a fully built instance.
     */
    private volatile static ToolsRequest instance;
    /**
     * Holds only the most recently sent request; each send overwrites it without cancelling the
     * previous one.
     */
    private EventSource mEventSource;
    private Context mContext;
    /**
     * Stays null until the first send calls initOkHttpClient, and is then shared by every request.
     */
    private OkHttpClient mOkHttpClient;
    /**
     * OkHttp invokes its callbacks on its own threads, so every listener call is posted through
     * this main-looper handler.
     */
    private Handler mainHandler;

    /**
     * Uses the application context, so the singleton does not hold on to any Activity.
     */
    private ToolsRequest() {
        mContext = BaseApplication.getContext();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * 从URL中提取参数值的通用方法
     */
    private String extractParamFromUrl(String url, String paramName) {
        // Invalid input yields "" rather than null, so callers can pass the result straight to
        // signing or encryption.
        if (url == null || paramName == null || url.isEmpty() || paramName.isEmpty()) {
            AppLogger.warn("Invalid input parameters for extractParamFromUrl: url=" + url + ", param=" + paramName);
            return "";
        }

        try {
            String paramPrefix = paramName + "=";
            // Takes the first plain-text match of "name=", not a match bounded by "?" or "&". For
            // ".../api/c=17400&v=9.0&a=pptd&t=42" and "c", the value starts after "c=" and ends at
            // the next "&", which gives "17400".
            int startIndex = url.indexOf(paramPrefix);
            if (startIndex == -1) {
                AppLogger.info("Parameter " + paramName + " not found in URL: " + url);
                return "";
            }

            int valueStart = startIndex + paramPrefix.length();
            int endIndex = url.indexOf("&", valueStart);

            String value;
            // For the last parameter there is no following "&", so the value runs to the end of
            // the URL; with "t" in the example above, this gives "42".
            if (endIndex == -1) {
                value = url.substring(valueStart);
            } else {
                value = url.substring(valueStart, endIndex);
            }

            AppLogger.debug("Extracted parameter " + paramName + "=" + value);
            return value;

        } catch (Exception e) {
            AppLogger.error("Failed to extract parameter " + paramName + " from URL: " + url, e);
            return "";
        }
    }

    /**
     * Fills the base block used by the v=9.0 path, reading the current user, channel and device
     * state at call time. Model, oaid, unionid and adtrackerid fall back to "0" when empty, and
     * the remaining fields are copied as they are.
     */
    public static void fillBaseParams(final EventCallRequest.BaseInfo baseInfo) {
        baseInfo.df = CommonConstants.appChannel;
        baseInfo.userid = UserManager3.getInstance().userId;
        baseInfo.sid = UserManager3.getInstance().sid;
        // Only the first three characters of the osid are sent here, while the 4.0 variant sends
        // the whole value.
        baseInfo.osid = AppConfig.getInstance().getOsid().substring(0, 3);
        //语言
        baseInfo.lg = "zh_hans";
        baseInfo.version = AppConfig.getInstance().getVersion();
        String model = android.os.Build.MODEL;
        if (TextUtils.isEmpty(model)) {
            model = "0";
        }
        baseInfo.model = model;
        baseInfo.deviceid = BaseApplication.getAppDeviceId();
        baseInfo.ua = AppConfig.getInstance().getUa();
        //广告ID
        baseInfo.oaid = TextUtils.isEmpty(AppConfig.getInstance().getOaid()) ? "0" : AppConfig.getInstance().getOaid();
        baseInfo.unionid = TextUtils.isEmpty(UserManager3.getInstance().unionId) ? "0" : UserManager3.getInstance().unionId;
        baseInfo.adtrackerid = !TextUtils.isEmpty(CommonConstants.cachedValueC) ? CommonConstants.cachedValueC : "0";
        baseInfo.pid = "ppt";
        baseInfo.thirduid = BaseApplication.getThirdUid();
        baseInfo.installfrom = BaseApplication.getInstallFrom();
    }

    /**
     * Fills the base block for the v=4.0 path. Compared with fillBaseParams, it adds sign, token,
     * sha1 and the fixed ap, apiVersion and appid values. It leaves out model, oaid, unionid and
     * adtrackerid and applies no "0" fallbacks.
     */
    public static void fillBaseParams_4_0(final EventCallRequest.BaseInfo baseInfo) {
        baseInfo.df = CommonConstants.appChannel;
        baseInfo.sign = AppConfig.getInstance().getSign();
        //产品id
        baseInfo.pid = "ppt";
        //系统ID
        baseInfo.osid = AppConfig.getInstance().getOsid();
        //User-agent
        baseInfo.ua = AppConfig.getInstance().getUa();
        baseInfo.userid = UserManager3.getInstance().userId;
        //设备ID
        baseInfo.deviceid = BaseApplication.getAppDeviceId();
        //版本号
        baseInfo.version = AppConfig.getInstance().getVersion();
        baseInfo.sid = UserManager3.getInstance().sid;
        baseInfo.ap = "wifi";
        baseInfo.token = AppConfig.getInstance().getToken();
        baseInfo.sha1 = AppConfig.getInstance().getSha1();
        baseInfo.apiVersion = "5";
        baseInfo.appid = "pptd";
        baseInfo.lg = "zh_hans";
        baseInfo.thirduid = BaseApplication.getThirdUid();
        baseInfo.installfrom = BaseApplication.getInstallFrom();
    }

    public static ToolsRequest getInstance() {
        // Double-checked locking: the lock is taken only while the instance is still null, and the
        // second check stops two threads from each creating one.
        if (instance == null) {
            synchronized (ToolsRequest.class) {
                if (instance == null) {
                    instance = new ToolsRequest();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化OkHttpClient
     */
    private void initOkHttpClient() {
        // The client is built once and then reused. It uses 180-second connect, read and write
        // timeouts and keeps up to 20 idle connections for 5 minutes.
        if (mOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(180, TimeUnit.SECONDS)
                    .readTimeout(180, TimeUnit.SECONDS)
                    .writeTimeout(180, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES));
            mOkHttpClient = builder.build();
        }
    }

    /**
     * 统一的请求发送方法
     */
    private EventSource sendCommonRequest(String url, String cmd, String cId, HashMap<String, Object> param,
                                          OnToolsListener callBackListener) {
        // For example, c id "17400" gives "<url>c=17400&v=9.0&a=pptd&t=<versionCode>"; sendRequest
        // later reads c, a and t back from this string.
        String urlStr = url + "c=" + cId + "&v=9.0&a=pptd&t=" + AppUtils.getVersionCode();
        AppLogger.debug(urlStr);
        EventCallRequest eventRequest = new EventCallRequest();
        eventRequest.setCmd(cmd);
        // The base block is filled before the caller's entries are merged. The caller's map must
        // be non-null, because putAll on null throws.
        fillBaseParams(eventRequest.getBase());
        eventRequest.getParam().putAll(param);
        AppLogger.d("eventRequest", cId + ": " + GsonUtils.beanToJson(eventRequest));
        return sendRequest(urlStr, eventRequest, callBackListener);
    }

    /**
     * 统一的请求发送方法
     */
    private EventSource sendCommonRequest_4_0(String url, String cmd, String cId, HashMap<String, Object> param,
                                              OnToolsListener callBackListener) {
        // Differs from sendCommonRequest only in the v=4.0 query value, the 4.0 base fields and
        // the 4.0 sender.
        String urlStr = url + "c=" + cId + "&v=4.0&a=pptd&t=" + AppUtils.getVersionCode();
        AppLogger.debug(urlStr);
        EventCallRequest eventRequest = new EventCallRequest();
        eventRequest.setCmd(cmd);
        fillBaseParams_4_0(eventRequest.getBase());
        eventRequest.getParam().putAll(param);
        AppLogger.d("eventRequest", cId + ": " + GsonUtils.beanToJson(eventRequest));
        return sendRequest_4_0(urlStr, eventRequest, callBackListener);
    }

    /**
     * 发送请求的核心方法
     */
    private EventSource sendRequest(String urlStr, EventCallRequest params,
                                    OnToolsListener callBackListener) {
        // 使用通用方法提取URL参数
        String c = extractParamFromUrl(urlStr, "c");
        // a and t are parsed back out of the final URL, so the values passed to SignUtils match
        // those sent in the query.
        String a = extractParamFromUrl(urlStr, "a");
        String t = extractParamFromUrl(urlStr, "t");

        // The whole request, including cmd, base and param, is serialized, and the string returned
        // by SignUtils becomes the entire POST body.
        String df = new Gson().toJson(params);
        df = SignUtils.sign(df, c, a, t);
        AppLogger.debug(c + "--" + df);

        initOkHttpClient();

        // 创建请求体
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, df);

        // 创建请求
        Request request = new Request.Builder()
                .url(urlStr)
                .post(body)
                .build();

        final Call call = mOkHttpClient.newCall(request);
        // This minimal handle only supports cancel and request and does no server-sent-event
        // handling. Cancelling it cancels the underlying Call.
        EventSource eventSource = new EventSource() {
            @Override
            public void cancel() {
                call.cancel();
            }

            @Override
            public Request request() {
                return call.request();
            }
        };
        // enqueue returns at once, and the handle is returned before any response arrives.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                AppLogger.debug("onFailure: " + e.getMessage());
                // 在主线程中回调失败
                mainHandler.post(callBackListener::onFailed);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    // A non-2xx status or a missing body is reported through onFailed, and the
                    // listener is not given the status code.
                    if (response.isSuccessful() && response.body() != null) {
                        // The whole body is read on the OkHttp thread before posting, so the
                        // listener receives a complete string on the main thread.
                        String responseBody = response.body().string();
                        AppLogger.debug("Response: " + responseBody);
                        // 在主线程中回调成功
                        mainHandler.post(() -> callBackListener.onSuccess(responseBody));
                    } else {
                        AppLogger.debug("Request failed with code: " + response.code());
                        // 在主线程中回调失败
                        mainHandler.post(callBackListener::onFailed);
                    }
                } catch (Exception e) {
                    AppLogger.warn("Error processing response: " + e.getMessage());
                    // 在主线程中回调失败
                    mainHandler.post(callBackListener::onFailed);
                } finally {
                    // Closing in finally releases the connection back to the pool, whichever
                    // branch ran.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
        // Records the request for getEventSource and removeEventListener.
        mEventSource = eventSource;
        return eventSource;
    }

    /**
     * 发送请求的核心方法
     */
    private EventSource sendRequest_4_0(String urlStr, EventCallRequest params,
                                        OnToolsListener callBackListener) {
        // 使用通用方法提取URL参数
        String c = extractParamFromUrl(urlStr, "c");

        String df = new Gson().toJson(params);
        // The string returned by encrypt2 becomes the body, sent with an application/json media
        // type.
        df = Base64DES.encrypt2(df, c);
        AppLogger.debug(c + "--" + df);

        initOkHttpClient();

        // 创建请求体
        MediaType mediaType = MediaType.parse("application/json");
        RequestBody body = RequestBody.create(mediaType, df);

        // 创建请求
        Request request = new Request.Builder()
                .url(urlStr)
                .post(body)
                .build();

        // From here on, the handling matches sendRequest: an asynchronous enqueue, callbacks
        // posted to the main thread and the body closed in finally.
        final Call call = mOkHttpClient.newCall(request);
        EventSource eventSource = new EventSource() {
            @Override
            public void cancel() {
                call.cancel();
            }

            @Override
            public Request request() {
                return call.request();
            }
        };
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                AppLogger.debug("onFailure: " + e.getMessage());
                // 在主线程中回调失败
                mainHandler.post(callBackListener::onFailed);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        String responseBody = response.body().string();
                        AppLogger.debug("Response: " + responseBody);
                        // 在主线程中回调成功
                        mainHandler.post(() -> callBackListener.onSuccess(responseBody));
                    } else {
                        AppLogger.debug("Request failed with code: " + response.code());
                        // 在主线程中回调失败
                        mainHandler.post(callBackListener::onFailed);
                    }
                } catch (Exception e) {
                    AppLogger.warn("Error processing response: " + e.getMessage());
                    // 在主线程中回调失败
                    mainHandler.post(callBackListener::onFailed);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
        mEventSource = eventSource;
        return eventSource;
    }

    /**
     * 返回最近一次发起的请求
     */
    public EventSource getEventSource() {
        // Returns null before the first send and after removeEventListener.
        return mEventSource;
    }

    /**
     * 清理资源
     */
    public void removeEventListener() {
        // Cancelling a call still in flight makes OkHttp report it through onFailure, so its
        // listener receives onFailed.
        if (mEventSource != null) {
            mEventSource.cancel();
            mEventSource = null;
        }

        if (mOkHttpClient != null) {
            // cancelAll stops every queued and running call on the shared client, not just the
            // latest one. The client itself stays usable for later requests.
            mOkHttpClient.dispatcher().cancelAll();
        }
    }

    /**
     * PDF文件转换
     */
    public EventSource requestPdfConvert(HashMap<String, Object> parameter,
                                         OnToolsListener callBackListener) {
        // Each public request method only fixes the endpoint base, command name and c id, then
        // forwards the caller's parameters and listener.
        return sendCommonRequest(BASE_URL, "pdfConvert", "17400", parameter, callBackListener);
    }

    /**
     * Word 文件转换
     */
    public EventSource requestWordConvert(HashMap<String, Object> parameter,
                                          OnToolsListener callBackListener) {
        return sendCommonRequest(BASE_URL, "wordConvert", "17402", parameter, callBackListener);
    }

    /**
     * Word to Img 文件转换
     */
    public EventSource requestWordToImgConvert(HashMap<String, Object> parameter,
                                               OnToolsListener callBackListener) {
        return sendCommonRequest(BASE_URL, "wordToImgConvert", "17403", parameter, callBackListener);
    }

    /**
     * AI文本生成
     */
    public EventSource requestAigcText(HashMap<String, Object> parameter,
                                       OnToolsListener callBackListener) {
        // This is the only method that goes through the 4.0 path, with its v=4.0 query value, 4.0
        // base fields and Base64DES body.
        return sendCommonRequest_4_0(CHAT_TOOLS_URL, "aigcText", "1113", parameter, callBackListener);
    }

    /**
     * 文件转PDF
     */
    public EventSource requestWpsConvert2Pdf(HashMap<String, Object> parameter,
                                             OnToolsListener callBackListener) {
        // The WPS methods share WPS_TOOLS_URL and differ only in command name and c id.
        return sendCommonRequest(WPS_TOOLS_URL, "wpsConvert2Pdf", "17431", parameter, callBackListener);
    }

    /**
     * 文件转jpg
     */
    public EventSource requestWpsConvert2Jpg(HashMap<String, Object> parameter,
                                             OnToolsListener callBackListener) {
        return sendCommonRequest(WPS_TOOLS_URL, "wpsConvert2Jpg", "17432", parameter, callBackListener);
    }

    /**
     * PDF文件转换
     */
    public EventSource requestWpsPdfConvert(HashMap<String, Object> parameter,
                                            OnToolsListener callBackListener) {
        return sendCommonRequest(WPS_TOOLS_URL, "wpsPdfConvert", "17429", parameter, callBackListener);
    }

}
