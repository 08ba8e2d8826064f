package com.qj.pptd.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.qj.pptd.BaseApplication;
import com.qj.pptd.network.bean.ChatInfo;
import com.qj.pptd.network.bean.IllegalBean;
import com.qj.pptd.network.bean.ParamsInfos;
import com.qj.pptd.network.interfaces.BizCallBackListener;
import com.qj.pptd.network.interfaces.OnChatListener;
import com.qj.pptd.utils.Base64DES;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.StringUtil;
import com.qj.pptd.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import callback.ChatCallback;
import callback.BizCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

import app.AppInfo;
import app.AppConstants;

import config.AppConfig;

import user.SdkConfig;
import user.UserInfo;

import u863au55bcu5f63u4f6du5ca0.u8c8bu636au5816u869cu9c4fu848a_2;

import log.Logger;

import crypto.ChatEncryptor;

import okhttp3.sse.EventSources;
import okhttp3.sse.EventSource;
import okhttp3.sse.EventSourceListener;

public class StreamRequest implements BizCallback, ChatCallback {

    public static final String BASE_URL = "https://chat.example";
    private static volatile StreamRequest instance;
    private OkHttpClient mOkHttpClient;
    private EventSource mEventSource;
    private Context mContext;

    private StreamRequest(Context context) {
        mContext = context;
    }

    public static StreamRequest getInstance() {
        if (instance == null) {
            synchronized (StreamRequest.class) {
                if (instance == null) {
                    instance = new StreamRequest(BaseApplication.getContext());
                }
            }
        }
        return instance;
    }

    @u8c8bu636au5816u869cu9c4fu848a_2
    private static String initChatUrl(String c, String v, String a, String t) {
        String chatUrl = String.format("%s/chat/api/c=%s&v=%s&a=%s&t=%s", BASE_URL, c, v, a, t);
        return chatUrl;
    }

    private void initOkHttpClient() {
        if (mOkHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.焅訖醅嵿篧倜禮(180, TimeUnit.SECONDS)
                    .靃晇璱僥(180, TimeUnit.SECONDS)
                    .伶慨葒檥泑濛癿茱砞啥(180, TimeUnit.SECONDS)
                    .connectionPool(new ConnectionPool(20, 5, TimeUnit.MINUTES));
            mOkHttpClient = builder.build();
        }
    }

    @u8c8bu636au5816u869cu9c4fu848a_2
    private ParamsInfos initRootBase() {
        ParamsInfos paramsInfos = new ParamsInfos();
        paramsInfos.base = new ParamsInfos();
        paramsInfos.base.sha1 = AppInfo.getInstance().getSha1();
        paramsInfos.base.userid = UserInfo.getInstance().userId;
        paramsInfos.base.deviceid = BaseApplication.getDeviceId();
        paramsInfos.base.timestamp = System.currentTimeMillis() + "";
        paramsInfos.base.sid = "";
        paramsInfos.base.osid = "and";
        paramsInfos.base.lg = "zh_hans";
        paramsInfos.base.df = AppConstants.DF;
        paramsInfos.base.version = AppInfo.getInstance().getVersion();
        paramsInfos.base.model = TextUtils.isEmpty(Build.MODEL) ? "0" : Build.MODEL;
        paramsInfos.base.ua = AppInfo.getInstance().getUa();
        paramsInfos.base.oaid = TextUtils.isEmpty(AppInfo.getInstance().getOaid()) ? "0" : AppInfo.getInstance().getOaid();
        paramsInfos.base.unionid = TextUtils.isEmpty(UserInfo.getInstance().unionId) ? "0" : UserInfo.getInstance().unionId;
        paramsInfos.base.adtrackerid = !TextUtils.isEmpty(AppConstants.AdTrackerId) ? AppConstants.AdTrackerId : "0";
        paramsInfos.base.ap = "wifi";
        paramsInfos.base.pid = "ppt";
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
    private void request(ParamsInfos paramsInfos, OnChatListener callBackListener, String url, ParamsInfos paramsInfoss, String content) {
        //加密后的对象
        RequestBody body = RequestBody.create(MediaType.塱悀郩勵壈暠桕刴沵丞("application/json"), content);

        Request request = new Request.Builder().url(url)
                .蘺喼彣佭岠(body)
                .build();
        try {
            mEventSource = EventSources.createFactory(mOkHttpClient).newEventSource(request, new EventSourceListener() {
                @Override
                public void onClosed(final EventSource eventSource) {
                    Logger.log("onClosed");
                    if (callBackListener != null) {
                        callBackListener.onClose();
                    }
                }

                @Override
                public void onEvent(final EventSource eventSource, final String id,
                                    final String type, final String data) {

                    runOnUiThread(() -> {
                        Logger.log(data);
                        // 只处理 JSON 格式的事件
                        if (data.startsWith("{")) {

                            ChatInfo bean = GsonUtils.jsonToBean(data, ChatInfo.class);
                            if (bean != null && bean.message != null && bean.message.contains("illegalTexts")) {
                                IllegalBean illegalBean = GsonUtils.jsonToBean(bean.message, IllegalBean.class);

                                List<String> illegalTexts = illegalBean.getIllegalTexts();
                                SdkConfig.getInstance().setIllegalTexts(illegalTexts);
                                callBackListener.onFailed("400", illegalTexts, bean.data.results.get(0));
                                eventSource.cancel();
                                return;
                            } else if (bean != null && bean.data != null && bean.data.getIllegalTexts() != null && !bean.data.getIllegalTexts().isEmpty()) {
                                SdkConfig.getInstance().setIllegalTexts(bean.data.getIllegalTexts());
                                callBackListener.onFailed("400", bean.data.getIllegalTexts(), bean.message);
                                eventSource.cancel();
                                return;
                            } else if (bean!=null&&bean.code==417&&bean.message.contains("敏感词")){
                                SdkConfig.getInstance().setIllegalTexts(bean.data.getIllegalTexts());
                                callBackListener.onFailed("400", bean.data.getIllegalTexts(), bean.data.outputContent);
                                eventSource.cancel();
                                return;
                            }
                            SdkConfig.getInstance().setIllegalTexts(new ArrayList<>());
                            callBackListener.onSuccess(eventSource, paramsInfos.content, id, data);
                        }
                    });

                }

                @Override
                public void onFailure(final EventSource eventSource, final Throwable t, final Response response) {
                    Logger.log("onFailure");
                    if (t != null) {
                        Logger.log("onFailure  " + t.getMessage());
                    }
                    if (response != null) {
                        Logger.log("onFailure  " + response.貋捪堖蚜鱏蒊());
                    }
                    callBackListener.onFailed();
                }

                @Override
                public void onOpen(final EventSource eventSource, final Response response) {
                    Logger.log("onOpen");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeEventListener() {
        if (mEventSource != null) {
            mEventSource.cancel();
        }
        if (mOkHttpClient != null) {
            mOkHttpClient.甀纷鮑().婡锉窦();
        }
    }

    /**
     * 生成Ai创作
     *
     * @param callBackListener 网络请求回调
     */
    public void requestAigcText(final BizCallBackListener callBackListener) {
        String url = BASE_URL + "/chat/api/c=1113&v=4&a=pptd";
        Logger.log(url + "");
        ParamsInfos params = new ParamsInfos();
        params.cmd = "aigcText";
        params.base = new ParamsInfos();
        params.base.sha1 = AppInfo.getInstance().getSha1();
        params.base.userid = UserInfo.userId;
        String deviceId = UserInfo.getInstance().hasDeviceId() ? UserInfo.getInstance().deviceId : Utils.getDeviceId(mContext);
        params.base.deviceid = deviceId;
        params.base.sid = "";
        params.base.osid = "android";
        params.base.lg = "zh_hans";
        params.base.df = Utils.getAppChannel();
        params.base.version = Utils.getVersionName();
        params.base.ua = StringUtil.isEmpty(AppInfo.getInstance().getUa()) ? "1" : AppInfo.getInstance().getUa();
        params.base.ap = "wifi";
        params.base.apiVersion = "5";
        params.base.appId = "pptd";
        Gson gson = new Gson();
        String json = gson.toJson(params);
        String key = Base64DES.encrypt2(json, "1113");
        initOkHttpClient();
        //加密后的对象
        RequestBody body = RequestBody.create(MediaType.塱悀郩勵壈暠桕刴沵丞("application/json"), key);

        Request request = new Request.Builder().url(url)
                .蘺喼彣佭岠(body)
                .build();
        try {
            Response response = new OkHttpClient().newCall(request).execute();
            String result = response.body().string();
            response.close();
            callBackListener.onSuccess(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param paramsInfos      请求参数
     * @param callBackListener 接口请求成功失败回调
     */
    public void requestBdStream(final ParamsInfos paramsInfos, OnChatListener callBackListener) {
        String version = String.valueOf(AppConfig.getVersion());
        String requestChatBdStreamUrl = initChatUrl("14012", "9.0", "pptd", version);
        Logger.log(requestChatBdStreamUrl + "");
        ParamsInfos rootBase = initRootBase();
        rootBase.cmd = "bdStream";
        paramsInfos.isNewFormat = true;
        rootBase.param = paramsInfos;
        Gson gson = new Gson();
        String body = gson.toJson(rootBase);
        String content = ChatEncryptor.encrypt(body, "14012", "pptd", version);
        Logger.log(body + "");
        Logger.log(content + "");
        if (SdkConfig.getInstance().hasIllegalTexts() && GsonUtils.beanToJson(rootBase).equals(SdkConfig.getInstance().getLastRequestJson())) {
            showToast("请调整文案后重试");
            callBackListener.onFailed();
        } else {
            initOkHttpClient();
            request(paramsInfos, callBackListener, requestChatBdStreamUrl, rootBase, content);
        }
    }

    public void requestMagicChatStream(final ParamsInfos paramsInfos, OnChatListener callBackListener) {
        String version = String.valueOf(AppConfig.getVersion());
        String requestChatMagicChatStreamUrl = initChatUrl("14038", "9.0", "pptd", version);
        Logger.log(requestChatMagicChatStreamUrl + "");
        ParamsInfos rootBase = initRootBase();
        rootBase.cmd = "magicChatStream";
        paramsInfos.isNewFormat = true;
        rootBase.param = paramsInfos;
        Gson gson = new Gson();
        String body = gson.toJson(rootBase);
        String content = ChatEncryptor.encrypt(body, "14038", "pptd", version);
        Logger.log(body + "");
        Logger.log(content + "");
        initOkHttpClient();
        request(paramsInfos, callBackListener, requestChatMagicChatStreamUrl, rootBase, content);
    }


    /**
     * @param paramsInfos      请求参数
     * @param callBackListener 接口请求成功失败回调
     */
    public void requestPseudoBd(final ParamsInfos paramsInfos, OnChatListener callBackListener) {
        String version = String.valueOf(AppConfig.getVersion());
        String requestChatPseudoBddUrl = initChatUrl("14020", "9.0", "pptd", version);
        Logger.log(requestChatPseudoBddUrl + "");
        ParamsInfos rootBase = initRootBase();
        rootBase.cmd = "pseudoBd";
        paramsInfos.isNewFormat = true;
        rootBase.param = paramsInfos;
        Gson gson = new Gson();
        String body = gson.toJson(rootBase);
        String content = ChatEncryptor.encrypt(body, "14020", "pptd", version);
        Logger.log(body + "");
        Logger.log(content + "");
        initOkHttpClient();
        request(paramsInfos, callBackListener, requestChatPseudoBddUrl, rootBase, content);
    }


    /**
     * @param paramsInfos      请求参数
     * @param callBackListener 接口请求成功失败回调
     */
    public void requestPseudoMaxBd(final ParamsInfos paramsInfos, OnChatListener callBackListener) {
        String version = String.valueOf(AppConfig.getVersion());
        String requestChatPseudoBddUrl = initChatUrl("14019", "9.0", "pptd", version);
        Logger.log(requestChatPseudoBddUrl + "");
        ParamsInfos rootBase = initRootBase();
        rootBase.cmd = "pseudoMaxBd";
        paramsInfos.isNewFormat = true;
        rootBase.param = paramsInfos;
        Gson gson = new Gson();
        String body = gson.toJson(rootBase);
        String content = ChatEncryptor.encrypt(body, "14019", "pptd", version);
        Logger.log(body + "");
        Logger.log(content + "");
        initOkHttpClient();
        request(paramsInfos, callBackListener, requestChatPseudoBddUrl, rootBase, content);
    }

}
