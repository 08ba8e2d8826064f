/*
 * Sends the app's AI requests to the server, mostly as server-sent-event streams, and hands each
 * streamed chunk to the caller's listener. Each public request method wraps its caller's
 * parameters in an envelope of device, user and app fields from buildBaseParams, sets a command
 * name, serialises it with Gson and encrypts it with Base64DES. It then makes sure the shared
 * OkHttp client exists and calls streamRequest. streamRequest opens the stream, posts listener
 * calls through runOnUiThread, and blocks content that the server flags as containing sensitive
 * words. requestAigcText is the one blocking call, and requestBdStream skips a repeat of a request
 * that was just blocked.
 */
package com.qj.pptd.network;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.qj.pptd.AppConfig;
import com.qj.pptd.BaseApplication;
import com.qj.pptd.CommonConstants;
import com.qj.pptd.manager.AppConfigManager;
import com.qj.pptd.manager.UserManager3;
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

import okhttp3.ConnectionPool;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;
import okhttp3.sse.EventSources;
import callback.BizCallback;
import callback.ChatCallback;
import callback.StringResultListener;
import http.HttpConfig;
import logger.AppLogger;

/**
 * One lazily built instance holds the OkHttp client and the most recent stream, so every request
 * method shares the connection pool and the state that cancel() acts on.
 */
public class StreamApiClient implements BizCallback, ChatCallback {
    /**
     * volatile lets the unsynchronised first null check in getInstance see a fully built instance
     * published by another thread.
     */
    private static volatile StreamApiClient instance;
    private Context context;
    /**
     * Overwritten by every streamRequest call, so it refers only to the latest stream; older
     * streams can still be stopped through the dispatcher in cancel().
     */
    private EventSource eventSource;
    private OkHttpClient httpClient;
    /**
     * Read once when the class is initialised, so every URL below uses the host HttpConfig
     * reported at that moment.
     */
    public static final String BASE_URL = HttpConfig.getHost();
    private StreamApiClient(Context mContext) {
        context = mContext;
    }

    /**
     * Double-checked locking takes the lock only while the instance is still null; calls after the
     * first return without synchronising.
     */
    public static StreamApiClient getInstance() {
        if (instance == null) {
            synchronized (StreamApiClient.class) {
                if (instance == null) {
                    // The application object is passed as the context, so the singleton does not
                    // keep an Activity alive.
                    instance = new StreamApiClient(BaseApplication.getInstance());
                }
            }
        }
        return instance;
    }
    /**
     * Builds the client only on first use; every request method calls this before sending, and the
     * client is then reused.
     */
    private void initHttpClient() {
        if (httpClient == null) {
            // The 180-second read timeout applies to each read, so a stream with no event for
            // longer than that ends in onFailure. The pool keeps up to 20 idle connections for 5
            // minutes.
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(180, TimeUnit.SECONDS) // 连接超时
                    .readTimeout(180, TimeUnit.SECONDS) // 读取超时
                    .writeTimeout(180, TimeUnit.SECONDS) // 写入超时
                    .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES))
                    .build();
        }
    }
    /**
     * paramsInfos is the caller's inner parameter object and is what the event handler reads
     * content from. cParams1 is the envelope already serialised into integratedRequestJson, and
     * this method does not read it.
     */
    private void streamRequest(ParamsInfos paramsInfos,ApiCallbacks.ResponseListener callBackListener,String integratedUrl,ParamsInfos cParams1,String integratedRequestJson) {
        // The body is the encrypted string produced by the caller, posted with a JSON media type.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), integratedRequestJson
        );
        Request request = new Request.Builder()
                .url(integratedUrl)
                .post(requestBody)
                .build();
        try{
            // 创建 EventSource 流式连接
            EventSource.Factory factory = EventSources.createFactory(httpClient);
            // Opens the stream asynchronously; the listener methods below run on OkHttp's threads,
            // so each one that reaches the caller goes through runOnUiThread.
            eventSource = factory.newEventSource(request, new EventSourceListener() {
                @Override
                public void onFailure(EventSource eventSource, final Throwable t, final okhttp3.Response response) {
                    AppLogger.log("onFailure");
                    if(t!=null) {
                        AppLogger.log("onFailure  "+t.getMessage());
                    }
                    if(response!=null) {
                        AppLogger.log("onFailure  "+response.message());
                    }
                    // Maps a failure to onError: the HTTP status as text when a response exists,
                    // otherwise "-1", an empty word list, and the throwable's message or "".
                    runOnUiThread(() -> callBackListener.onError(response != null ? String.valueOf(response.code()) : "-1", new ArrayList<>(), t != null ? t.getMessage() : ""));
                }
                @Override
                public void onOpen(EventSource eventSource, final okhttp3.Response response) {
                    AppLogger.log("onOpen");
                }
                @Override
                public void onEvent(EventSource eventSource, final String id, final String type, final String data) {
                    // Hands over the eventSource given to this callback, so a cancel inside
                    // handleEventData stops exactly this stream even if the field has since moved
                    // on.
                    runOnUiThread(() -> handleEventData(data,callBackListener, eventSource,paramsInfos, id));
                }
                @Override
                public void onClosed(EventSource eventSource) {
                    AppLogger.log("onClosed");
                    // onFinish is reported when the server ends the stream normally.
                    runOnUiThread(() -> {
                        if (callBackListener != null) {
                            callBackListener.onFinish();
                        }
                    });
                }
                // The cParams1 parameter here receives the caller's paramsInfos, not the envelope,
                // so onResponse gets the content the caller supplied.
                private void handleEventData(String data,final ApiCallbacks.ResponseListener callBackListener,EventSource eventSource,ParamsInfos cParams1 ,String id) {
                    AppLogger.log( data);
                    // Only chunks that start with "{" are handled. Any other chunk is logged above
                    // and then dropped, with no callback and no change to the stored word list.
                    if (data.startsWith("{")) {
                        ChatInfo chatInfo = GsonUtils.jsonToBean(data, ChatInfo.class);
                        if(chatInfo!=null){
                            // First check: the message text itself holds a JSON object with
                            // illegalTexts. It is parsed again as IllegalBean, and if that parse
                            // gives null the word list is empty.
                            if (chatInfo.message != null && chatInfo.message.contains("illegalTexts")) {
                                //检测到敏感词
                                IllegalBean illegalBean = GsonUtils.jsonToBean(chatInfo.message, IllegalBean.class);
                                List<String> wordList = illegalBean != null ? illegalBean.getIllegalTexts() : new ArrayList<>();
                                AppConfigManager.getInstance().saveIllegalTexts(wordList);
                                // The text passed with the error is the first entry of
                                // data.results when there is one, otherwise "".
                                callBackListener.onError( "400",wordList,chatInfo.data != null && chatInfo.data.results != null && !chatInfo.data.results.isEmpty() ? chatInfo.data.results.get(0) : "");
                                // Cancelling stops further chunks for this request after a block,
                                // and the return skips the normal forwarding below.
                                eventSource.cancel();
                                return;
                            }else if(chatInfo.data != null&& chatInfo.data.getIllegalTexts() != null && !chatInfo.data.getIllegalTexts().isEmpty()){
                                //检测到敏感词
                                List<String> wordList = chatInfo.data.getIllegalTexts();
                                // Second check: the words arrive in data.illegalTexts, which must
                                // be non-empty, and the server message is passed as the error
                                // text.
                                AppConfigManager.getInstance().saveIllegalTexts(wordList);
                                callBackListener.onError( "400",chatInfo.data.getIllegalTexts(),chatInfo.message);
                                eventSource.cancel();
                                return;
                            } else if(chatInfo.code==417 && chatInfo.message != null && chatInfo.message.contains("敏感词")){
                                List<String> wordList = chatInfo.data != null ? chatInfo.data.getIllegalTexts() : new ArrayList<>();
                                AppConfigManager.getInstance().saveIllegalTexts(wordList);
                                callBackListener.onError( "400",wordList, chatInfo.data != null ? chatInfo.data.outputContent : chatInfo.message);
                                eventSource.cancel();
                                return;
                            }
                        }
                        // A normal chunk stores an empty word list, so the last saved state
                        // reflects whether the latest chunk was blocked or not.
                        AppConfigManager.getInstance().saveIllegalTexts(new ArrayList<>());
                        // The raw JSON chunk is passed unparsed, along with the stream, the
                        // caller's content and the event id.
                        callBackListener.onResponse( eventSource, cParams1.content,id, data);
                    }
                }
            });
        }catch (Exception e){
            // If building or starting the stream throws, the error is only printed, and the
            // listener gets no callback for this request.
            e.printStackTrace();
        }
    }
    /**
     * Returns a new envelope whose only filled field is base; the caller sets cmd and param. A new
     * object each time keeps one request's command from reaching another.
     */
    @NonNull
    private ParamsInfos buildBaseParams() {
        ParamsInfos paramsInfos = new ParamsInfos();
        ParamsInfos base = new ParamsInfos();
        base.sha1 = AppConfig.getInstance().getSha1();
        base.userid = UserManager3.getInstance().userId;
        base.deviceid =   BaseApplication.getAppDeviceId();
        // Millisecond epoch time as text, e.g. 1234567890123 becomes "1234567890123", taken fresh
        // for each request.
        base.timestamp = System.currentTimeMillis() + "";
        base.sid = "";
        base.osid = "android";
        base.lg = "zh_hans";
        base.df = CommonConstants.appChannel;
        base.version = AppConfig.getInstance().getVersion();
        base.ua = AppConfig.getInstance().getUa();
        base.ap = "wifi";
        base.pid = "ppt";
        base.apiVersion = "5";
        base.appId = "pptd";
        base.newFormat = true;
        paramsInfos.base = base;
        return paramsInfos;
    }
    // /aippt/api/c=1087&v=4&a=pptd
    public void requestOutlineIntegrationOriginal(ParamsInfos paramsInfos, ApiCallbacks.ResponseListener callbackListener) {
        // Each request method here follows the same steps: it builds the URL, the envelope, the
        // command and the param, serialises and encrypts, then streams. Only the URL, the command
        // and the encryption number differ.
        String integratedUrl = BASE_URL+ "/aippt/api/c=1087&v=4&a=pptd";
        AppLogger.log(integratedUrl);
        ParamsInfos cParams1 = buildBaseParams();
        cParams1.cmd = "getStreamOutlineIntegrationByOriginal";
        cParams1.param = paramsInfos;
        AppLogger.log("paramsInfos.longtext = "+paramsInfos.longText);
        String outlinePreviewParams = new Gson().toJson(cParams1);
        // The second argument of encrypt2 is the same number as the c value in the URL, here 1087,
        // and each method below follows that pairing.
        String integratedRequestJson = Base64DES.encrypt2(outlinePreviewParams,"1087");
        AppLogger.log(outlinePreviewParams);
        AppLogger.log(integratedRequestJson);
        initHttpClient();
        streamRequest(paramsInfos,callbackListener,integratedUrl,cParams1,integratedRequestJson);
    }

    /**
     * Can be called at any time. A null check covers the state before any request has been made.
     */
    public void cancel() {
        // 取消 SSE 请求
        if (eventSource != null) {
            eventSource.cancel();
        }
        // 取消所有未完成的 OkHttp 请求
        if (httpClient != null) {
            // Also stops calls that the single eventSource field no longer refers to, including
            // earlier streams still open on this client.
            httpClient.dispatcher().cancelAll();
        }
    }
    /**
     * /aippt/api/c=1071&v=4&a=pptd
     */
    public void requestStreamOutlineByOutline(ParamsInfos outlinePreviewParamsInfos, ApiCallbacks.ResponseListener callbackListener) {
        // Streams a new outline built from an existing outline; outlineText is logged before it is
        // sent.
        String integratedUrl = BASE_URL+ "/aippt/api/c=1071&v=4&a=pptd";
        AppLogger.log(integratedUrl);
        ParamsInfos cParams1 = buildBaseParams();
        cParams1.cmd = "getStreamOutlineByOutline";
        cParams1.param = outlinePreviewParamsInfos;
        AppLogger.log("paramsInfos.outlineText = "+outlinePreviewParamsInfos.outlineText);
        String outlinePreviewParams = new Gson().toJson(cParams1);
        String integratedRequestJson = Base64DES.encrypt2(outlinePreviewParams,"1071");
        AppLogger.log(outlinePreviewParams);
        AppLogger.log(integratedRequestJson);
        initHttpClient();
        streamRequest(outlinePreviewParamsInfos,callbackListener,integratedUrl,cParams1,integratedRequestJson);
    }
    /**
     * /aippt/api/c=1055&v=4&a=pptd
     * cmd: getStreamOutline
     */
    public void requestStreamOutline(ParamsInfos streamOutlineParamsInfos, ApiCallbacks.ResponseListener callbackListener) {
        // Unlike some of its siblings, this method logs no field of the caller's params, so a null
        // argument shows up only when Gson serialises it.
        String integratedUrl = BASE_URL+ "/aippt/api/c=1055&v=4&a=pptd";
        AppLogger.log(integratedUrl);
        ParamsInfos cParams1 = buildBaseParams();
        cParams1.cmd = "getStreamOutline";
        cParams1.param = streamOutlineParamsInfos;
        String outlinePreviewParams = new Gson().toJson(cParams1);
        String integratedRequestJson = Base64DES.encrypt2(outlinePreviewParams,"1055");
        AppLogger.log(outlinePreviewParams);
        AppLogger.log(integratedRequestJson);
        initHttpClient();
        streamRequest(streamOutlineParamsInfos,callbackListener,integratedUrl,cParams1,integratedRequestJson);
    }
    /**
     * /aippt/api/c=1082&v=4&a=pptd
     */
    public void requestStreamOutlineYearEnd(ParamsInfos yearEndOutlineParamsInfos, ApiCallbacks.ResponseListener callbackListener){
        // The command getStreamOutlineYearEnd is paired with encryption number 1082.
        String integratedUrl = BASE_URL+ "/aippt/api/c=1082&v=4&a=pptd";
        AppLogger.log(integratedUrl);
        ParamsInfos cParams1 = buildBaseParams();
        cParams1.cmd = "getStreamOutlineYearEnd";
        cParams1.param = yearEndOutlineParamsInfos;
        String outlinePreviewParams = new Gson().toJson(cParams1);
        String integratedRequestJson = Base64DES.encrypt2(outlinePreviewParams,"1082");
        AppLogger.log(outlinePreviewParams);
        AppLogger.log(integratedRequestJson);
        initHttpClient();
        streamRequest(yearEndOutlineParamsInfos,callbackListener,integratedUrl,cParams1,integratedRequestJson);
    }

    /**
     * /aippt/api/c=1086&v=4&a=pptd
     */
    public void requestStreamOutlineIntegration4Courseware(ParamsInfos streamOutlineIntegration4CoursewareParams, final ApiCallbacks.ResponseListener callbackListener){
        // The courseware variant; its params become the envelope's param unchanged.
        String integratedUrl = BASE_URL+ "/aippt/api/c=1086&v=4&a=pptd";
        AppLogger.log(integratedUrl);
        ParamsInfos cParams1 = buildBaseParams();
        cParams1.cmd = "getStreamOutlineIntegration4Courseware";
        cParams1.param = streamOutlineIntegration4CoursewareParams;
        String requestParams = new Gson().toJson(cParams1);
        String integratedRequestJson = Base64DES.encrypt2(requestParams,"1086");
        AppLogger.log(requestParams);
        AppLogger.log(integratedRequestJson);
        initHttpClient();
        streamRequest(streamOutlineIntegration4CoursewareParams,callbackListener,integratedUrl,cParams1,integratedRequestJson);
    }
    /**
     * /aippt/api/c=1056&v=4&a=pptd
     */
    public void requestOutlinePluginStream(ParamsInfos outlinePluginStreamParamsInfos, final ApiCallbacks.ResponseListener callbackListener){
        // Logs content before sending. The same content field is what onResponse later receives
        // for each chunk.
        String integratedUrl = BASE_URL+ "/aippt/api/c=1056&v=4&a=pptd";
        AppLogger.log(integratedUrl);
        ParamsInfos cParams1 = buildBaseParams();
        cParams1.cmd = "outlinePluginStream";
        cParams1.param = outlinePluginStreamParamsInfos;
        AppLogger.log("paramsInfos.content = "+outlinePluginStreamParamsInfos.content);
        String outlinePreviewParams = new Gson().toJson(cParams1);
        String integratedRequestJson = Base64DES.encrypt2(outlinePreviewParams,"1056");
        AppLogger.log(outlinePreviewParams);
        AppLogger.log(integratedRequestJson);
        initHttpClient();
        streamRequest(outlinePluginStreamParamsInfos,callbackListener,integratedUrl,cParams1,integratedRequestJson);
    }

    /**
     * /aippt/api/c=1080&v=4&a=pptd
     */
    public void requestStreamOutlineIntegration(ParamsInfos streamOutlineIntegrationParams, final ApiCallbacks.ResponseListener callbackListener) {
        // The command getStreamOutlineIntegration is paired with encryption number 1080.
        String integratedUrl = BASE_URL+ "/aippt/api/c=1080&v=4&a=pptd";
        AppLogger.log(integratedUrl);
        ParamsInfos cParams1 = buildBaseParams();
        cParams1.cmd = "getStreamOutlineIntegration";
        cParams1.param = streamOutlineIntegrationParams;
        String requestParams = new Gson().toJson(cParams1);
        String integratedRequestJson = Base64DES.encrypt2(requestParams,"1080");
        AppLogger.log(requestParams);
        AppLogger.log(integratedRequestJson);
        initHttpClient();
        streamRequest(streamOutlineIntegrationParams,callbackListener,integratedUrl,cParams1,integratedRequestJson);
    }

    /**
     * /aippt/api/c=1076&v=4&a=pptd
     */
    public void requestStreamOutlineByTirade(ParamsInfos outlineByTiradeParamsInfos, final ApiCallbacks.ResponseListener callBackListener) {
        // The local is named cParams here, but the flow matches the other streaming methods.
        String integratedUrl= BASE_URL + "/aippt/api/c=1076&v=4&a=pptd";
        AppLogger.log(integratedUrl);
        ParamsInfos cParams = buildBaseParams();
        cParams.cmd = "getStreamOutlineByTirade";
        cParams.param = outlineByTiradeParamsInfos;
        AppLogger.log("paramsInfos.content = "+outlineByTiradeParamsInfos.content);
        String outlineRequestJson = new Gson().toJson(cParams);
        String integratedRequestJson = Base64DES.encrypt2(outlineRequestJson,"1076");
        AppLogger.log(outlineRequestJson);
        AppLogger.log(integratedRequestJson);
        initHttpClient();
        streamRequest(outlineByTiradeParamsInfos,callBackListener,integratedUrl,cParams,integratedRequestJson);
    }
    /**
     * /chat/api/c=1113&v=4&a=pptd
     * 同步请求，结果通过 onSuccess 返回，失败通过 onFailed
     */
    public void requestAigcText(StringResultListener callBackListener) {
        // Builds its own base rather than using buildBaseParams: there is no timestamp, pid or
        // newFormat, and the device id and user agent come from different sources.
        String integratedUrl= BASE_URL +"/chat/api/c=1113&v=4&a=pptd";
        AppLogger.log(integratedUrl);
        ParamsInfos cParams = new ParamsInfos();
        cParams.cmd = "aigcText";
        ParamsInfos base = new ParamsInfos();
        base.sha1 = AppConfig.getInstance().getSha1();
        // Reads userId through the class rather than through getInstance().
        base.userid = UserManager3.userId;
        String deviceId;
        // A logged-in user sends the device id stored on UserManager3; otherwise the id comes from
        // Utils for the application context.
        if(UserManager3.getInstance().isLogin()){
            deviceId = UserManager3.getInstance().deviceId;
        } else {
            deviceId =  Utils.getDeviceId(context);
        }
        base.deviceid =  deviceId;
        base.sid = "";
        base.osid = "android";
        base.lg="zh_hans";
        base.df= Utils.getAppChannel();
        base.version=Utils.getVersionName();
        // An empty user agent from AppConfig is sent as "1".
        base.ua= StringUtil.isEmpty(AppConfig.getInstance().getUa())?"1":AppConfig.getInstance().getUa();
        base.ap="wifi";
        base.apiVersion="5";
        base.appId = "pptd";
        cParams.base=base;
        String requestJson = new Gson().toJson(cParams);
        String integratedRequestJson = Base64DES.encrypt2(requestJson,"1113");
        // The shared client is prepared here, but the request below runs on a separately built
        // default client.
        initHttpClient();
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json"), integratedRequestJson
        );
        Request request = new Request.Builder()
                .url(integratedUrl)
                .post(requestBody)
                .build();
        try{
            // A default client uses OkHttp's default timeouts rather than the 180-second ones set
            // above.
            OkHttpClient client = new OkHttpClient();
            // execute() blocks the calling thread until the full response arrives. On Android a
            // call from the main thread throws, and that ends in onFailed.
            Response response = client.newCall(request).execute();
            // The body is read into a string before the response is closed, and any HTTP status is
            // passed to onSuccess as a body.
            String resultString = response.body().string();
            response.close();
            callBackListener.onSuccess(resultString);
        }catch (Exception e){
            e.printStackTrace();
            // Every exception, including I/O and parse errors, reaches onFailed with its message,
            // which may be null.
            callBackListener.onFailed(e.getMessage());
        }
    }
    /**
     * /aippt/api/c=1070&v=4&a=pptd
     */
    public void requestStreamOutlineByLongText(ParamsInfos params,final ApiCallbacks.ResponseListener callbackListener) {
        // Logs longText before sending; the command getStreamOutlineByLongText is paired with
        // encryption number 1070.
        String integratedUrl = BASE_URL+ "/aippt/api/c=1070&v=4&a=pptd";
        AppLogger.log(integratedUrl);
        ParamsInfos cParams1 = buildBaseParams();
        cParams1.cmd = "getStreamOutlineByLongText";
        cParams1.param = params;
        AppLogger.log("paramsInfos.longtext = "+params.longText);
        String requestParams = new Gson().toJson(cParams1);
        String integratedRequestJson = Base64DES.encrypt2(requestParams,"1070");
        AppLogger.log(requestParams);
        AppLogger.log(integratedRequestJson);
        initHttpClient();
        streamRequest(params,callbackListener,integratedUrl,cParams1,integratedRequestJson);
    }

    /**
     * /chat/api/c=1019&v=4&a=pptd
     */
    public void requestPseudoMaxBd(ParamsInfos pseudoMaxBdParamsInfos, final ApiCallbacks.ResponseListener callbackListener) {
        // Uses the chat path instead of aippt, but the same streaming handling and sensitive-word
        // checks apply.
        String integratedUrl = BASE_URL+ "/chat/api/c=1019&v=4&a=pptd";
        AppLogger.log(integratedUrl);
        ParamsInfos cParams1 = buildBaseParams();
        cParams1.cmd = "pseudoMaxBd";
        cParams1.param = pseudoMaxBdParamsInfos;
        String requestParams = new Gson().toJson(cParams1);
        String integratedRequestJson = Base64DES.encrypt2(requestParams,"1019");
        AppLogger.log(requestParams);
        AppLogger.log(integratedRequestJson);
        initHttpClient();
        streamRequest(pseudoMaxBdParamsInfos,callbackListener,integratedUrl,cParams1,integratedRequestJson);
    }
    /**
     * /aippt/api/c=1088&v=4&a=pptd
     */
    public void requestStreamOutlineSpecialSubjectIntegration(ParamsInfos streamOutlineSpecialSubjectIntegrationParams, final ApiCallbacks.ResponseListener callbackListener) {
        // The command getStreamOutlineSpecialSubjectIntegration is paired with encryption number
        // 1088.
        String url = BASE_URL +"/aippt/api/c=1088&v=4&a=pptd";
        AppLogger.log(url);
        ParamsInfos cParams1 = buildBaseParams();
        cParams1.cmd = "getStreamOutlineSpecialSubjectIntegration";
        cParams1.param = streamOutlineSpecialSubjectIntegrationParams;
        String requestParams = new Gson().toJson(cParams1);
        String integratedRequestJson = Base64DES.encrypt2(requestParams,"1088");
        AppLogger.log(requestParams);
        AppLogger.log(integratedRequestJson);
        initHttpClient();
        streamRequest(streamOutlineSpecialSubjectIntegrationParams,callbackListener, url, cParams1,integratedRequestJson);
    }
    /**
     * /chat/api/c=1012&v=4&a=pptd
     * 与上次被拦截的请求相同时不再发送，提示用户调整文案
     */
    public void requestBdStream(ParamsInfos getPPTStreamParamsInfos, final ApiCallbacks.ResponseListener callbackListener) {
        String url = BASE_URL+ "/chat/api/c=1012&v=4&a=pptd";
        AppLogger.log(url);
        ParamsInfos cParams1 = buildBaseParams();
        cParams1.cmd = "bdStream";
        cParams1.param = getPPTStreamParamsInfos;
        String requestParams = new Gson().toJson(cParams1);
        String integratedRequestJson = Base64DES.encrypt2(requestParams,"1012");
        AppLogger.log(requestParams);
        AppLogger.log(integratedRequestJson);
        // Sending is refused only when stored sensitive words exist and this param serialises to
        // the same JSON as the last one sent. Any change to the param lets the request through.
        if(AppConfigManager.getInstance().hasIllegalTexts() && GsonUtils.beanToJson(cParams1.param).equals(AppConfigManager.getInstance().getLastRequestJson())){
            // The refusal is shown to the user and also sent to the listener as error "-1" with an
            // empty word list, so the caller leaves its waiting state.
            showToast("请调整文案后重试");
            callbackListener.onError("-1", new ArrayList<>(), "请调整文案后重试");
            return;
        }
        // The param JSON is stored before the stream starts, so a block from this stream pairs
        // with this exact request on the next attempt.
        AppConfigManager.getInstance().setLastRequestJson(GsonUtils.beanToJson(cParams1.param));
        initHttpClient();
        streamRequest(getPPTStreamParamsInfos,callbackListener,url,cParams1,integratedRequestJson);
    }

    public void requestMagicChatStream(ParamsInfos magicChatParamsInfos, final ApiCallbacks.ResponseListener callbackListener) {
        // Streams a chat reply for the magic chat feature on the chat path, paired with encryption
        // number 1038.
        String integratedUrl = BASE_URL+ "/chat/api/c=1038&v=4&a=pptd";
        AppLogger.log(integratedUrl);
        ParamsInfos cParams1 = buildBaseParams();
        cParams1.cmd = "magicChatStream";
        cParams1.param = magicChatParamsInfos;
        String requestParams = new Gson().toJson(cParams1);
        String integratedRequestJson = Base64DES.encrypt2(requestParams,"1038");
        AppLogger.log(requestParams);
        AppLogger.log(integratedRequestJson);
        initHttpClient();
        streamRequest(magicChatParamsInfos,callbackListener,integratedUrl,cParams1,integratedRequestJson);
    }
    /**
     * /aippt/api/c=1085&v=4&a=pptd
     */
    public void requestStreamOutlineByOutlineIntegration(ParamsInfos params,final ApiCallbacks.ResponseListener callbackListener) {
        // Logs longText although the command builds an outline from an outline, then streams as
        // the others do.
        String integratedUrl = BASE_URL+ "/aippt/api/c=1085&v=4&a=pptd";
        AppLogger.log(integratedUrl);
        ParamsInfos cParams1 = buildBaseParams();
        cParams1.cmd = "getStreamOutlineByOutlineIntegration";
        cParams1.param = params;
        AppLogger.log("paramsInfos.longtext = "+params.longText);
        String requestParams = new Gson().toJson(cParams1);
        String integratedRequestJson = Base64DES.encrypt2(requestParams,"1085");
        AppLogger.log(requestParams);
        AppLogger.log(integratedRequestJson);
        initHttpClient();
        streamRequest(params,callbackListener,integratedUrl,cParams1,integratedRequestJson);
    }

    /**
     * /chat/api/c=1020&v=4&a=pptd
     */
    public void requestPseudoBd(ParamsInfos pseudoBdParamsInfos, final ApiCallbacks.ResponseListener callBackListener) {
        // The chat-path command pseudoBd is paired with encryption number 1020.
        String url = BASE_URL+ "/chat/api/c=1020&v=4&a=pptd";
        AppLogger.log(url);
        ParamsInfos cParams1 = buildBaseParams();
        cParams1.cmd = "pseudoBd";
        cParams1.param = pseudoBdParamsInfos;
        String requestParams = new Gson().toJson(cParams1);
        String integratedRequestJson = Base64DES.encrypt2(requestParams,"1020");
        AppLogger.log(requestParams);
        AppLogger.log(integratedRequestJson);
        initHttpClient();
        streamRequest(pseudoBdParamsInfos,callBackListener,url,cParams1,integratedRequestJson);
    }
}
