// Stand-in for the RxHttp class that rxhttp-compiler generates (RxHttp is not served): POST requests
// with JSON params over OkHttp, returned as an RxJava3 Observable<String>. The domains
// (default, StreamUrl, BizUrl) are the app's one host setting, http.HttpConfig.getHost().
package rxhttp;

import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import http.HttpConfig;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.ByteString;
import okio.Okio;
import rxhttp.wrapper.cache.CacheMode;
import rxhttp.wrapper.param.Param;

public class RxHttp {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final Param<?> param;
    private String domain;
    private boolean assemblyEnabled = true;
    private OkHttpClient okClient;

    private RxHttp(String url) {
        param = new Param<>(url);
    }

    public static RxHttp postJson(String url) {
        return new RxHttp(url);
    }

    public RxHttp add(String key, Object value) {
        param.add(key, value);
        return this;
    }

    public RxHttp setDomainToStreamUrlIfAbsent() {
        if (domain == null) {
            domain = HttpConfig.getHost();
        }
        return this;
    }

    public RxHttp setDomainToBizUrlIfAbsent() {
        if (domain == null) {
            domain = HttpConfig.getHost();
        }
        return this;
    }

    public RxHttp setAssemblyEnabled(boolean enabled) {
        assemblyEnabled = enabled;
        return this;
    }

    public RxHttp setOkClient(OkHttpClient client) {
        okClient = client;
        return this;
    }

    public Observable<String> toObservableString() {
        return Observable.fromCallable(this::execute).subscribeOn(Schedulers.io());
    }

    private String execute() throws Exception {
        if (assemblyEnabled) {
            try {
                RxHttpPlugins.onParamAssembly(param);
            } catch (Exception e) {
                throw e;
            } catch (Throwable t) {
                throw new RuntimeException(t);
            }
        }
        String url = param.getUrl();
        if (!url.startsWith("http")) {
            url = (domain != null ? domain : HttpConfig.getHost()) + url;
        }
        Map<String, Object> params = param.getParams();
        String content = new Gson().toJson(params);
        RequestBody body = RequestBody.create(JSON, content);
        if (RxHttpPlugins.isDebug()) {
            Log.d("RxHttp", url + "\n" + content);
        }
        File cacheFile = cacheFile(url, params);
        OkHttpClient client = okClient != null ? okClient : RxHttpPlugins.getOkHttpClient();
        Request request = new Request.Builder().url(url).post(body).build();
        try (Response response = client.newCall(request).execute()) {
            String result = response.body() != null ? response.body().string() : "";
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            if (RxHttpPlugins.isDebug()) {
                Log.d("RxHttp", result);
            }
            // The size limit here only caps the character count of a single response, and cache
            // files are never evicted, unlike RxHttp, whose disk cache bounds the total size of
            // the directory.
            if (cacheFile != null && result.length() <= RxHttpPlugins.getCacheMaxSize()) {
                cacheFile.getParentFile().mkdirs();
                Okio.buffer(Okio.sink(cacheFile)).writeUtf8(result).close();
            }
            return result;
        } catch (IOException e) {
            if (cacheFile != null && cacheFile.exists()) {
                return Okio.buffer(Okio.source(cacheFile)).readUtf8();
            }
            throw e;
        }
    }

    /** 缓存键：地址与参数（不含每次都变的 base），仅 REQUEST_NETWORK_FAILED_READ_CACHE 模式下使用 */
    private File cacheFile(String url, Map<String, Object> params) {
        if (RxHttpPlugins.getCacheMode() != CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE || RxHttpPlugins.getCacheDir() == null) {
            return null;
        }
        Map<String, Object> key = new LinkedHashMap<>(params);
        key.remove("base");
        String name = ByteString.of((url + new Gson().toJson(key)).getBytes(StandardCharsets.UTF_8)).md5().hex();
        return new File(RxHttpPlugins.getCacheDir(), name);
    }
}
