/*
 * Supplies the server address, one shared OkHttp client and the common parameter map. getHost
 * reads the system property on every call, so setting the property before requests are made points
 * the app at another server. The client is built lazily, once, under the class lock, with
 * 60-second connect, read and write timeouts, and is reused afterwards. getBaseParam builds a
 * fresh map on each call.
 */
package http;

import com.qj.pptd.AppConfig;
import com.qj.pptd.BaseApplication;
import com.qj.pptd.CommonConstants;
import com.qj.pptd.manager.UserManager3;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 网络配置：所有接口的服务器地址都从这里读取，以及 RxHttp 的客户端和公共 base 参数。
 * 地址取系统属性 pptd.host，未设置时为本机 http://127.0.0.1:18080。
 */
public class HttpConfig {
    public static final String HOST_PROPERTY = "pptd.host";
    public static final int DEFAULT_PORT = 18080;
    public static final String DEFAULT_HOST = "http://127.0.0.1:" + DEFAULT_PORT;

    private static OkHttpClient okHttpClient;

    public static String getHost() {
        String host = System.getProperty(HOST_PROPERTY);
        if (host == null || host.trim().isEmpty()) {
            return DEFAULT_HOST;
        }
        host = host.trim();
        // Exactly one trailing slash is removed, so joining a path that starts with "/" gives no
        // double slash. A value ending in two slashes keeps one.
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    /**
     * 每个请求都带的公共参数 base
     */
    public static Map<String, Object> getBaseParam() {
        // LinkedHashMap keeps the keys in insertion order. timestamp is the current time in
        // milliseconds as a string, taken anew on each call.
        Map<String, Object> base = new LinkedHashMap<>();
        base.put("sha1", AppConfig.getInstance().getSha1());
        base.put("userid", UserManager3.getInstance().userId);
        base.put("deviceid", BaseApplication.getAppDeviceId());
        base.put("timestamp", System.currentTimeMillis() + "");
        base.put("sid", "");
        base.put("osid", "android");
        base.put("lg", "zh_hans");
        base.put("df", CommonConstants.appChannel);
        base.put("version", AppConfig.getInstance().getVersion());
        base.put("ua", AppConfig.getInstance().getUa());
        base.put("ap", "wifi");
        base.put("pid", "ppt");
        base.put("apiVersion", "5");
        base.put("appId", "pptd");
        return base;
    }
}
