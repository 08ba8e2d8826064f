// Stand-in for RxHttp's rxhttp.RxHttpPlugins (RxHttp is not served): the global client, debug log,
// cache and param-assembly hook that RxHttp requests use.
package rxhttp;

import java.io.File;

import io.reactivex.rxjava3.functions.Consumer;
import okhttp3.OkHttpClient;
import rxhttp.wrapper.cache.CacheMode;
import rxhttp.wrapper.param.Param;

public final class RxHttpPlugins {
    private static final RxHttpPlugins plugins = new RxHttpPlugins();

    private OkHttpClient okClient;
    private boolean debug;
    private File cacheDir;
    private long cacheMaxSize;
    private CacheMode cacheMode = CacheMode.ONLY_NETWORK;
    private Consumer<Param<?>> onParamAssembly;

    private RxHttpPlugins() {
    }

    public static RxHttpPlugins init(OkHttpClient okHttpClient) {
        plugins.okClient = okHttpClient;
        return plugins;
    }

    /**
     * The segmentPrint and indentSpaces arguments are ignored in this stub, unlike RxHttp, which
     * uses them to split long log output into segments and to indent printed JSON.
     */
    public RxHttpPlugins setDebug(boolean debug, boolean segmentPrint, int indentSpaces) {
        this.debug = debug;
        return this;
    }

    public RxHttpPlugins setCache(File directory, long maxSize, CacheMode cacheMode) {
        this.cacheDir = directory;
        this.cacheMaxSize = maxSize;
        this.cacheMode = cacheMode;
        return this;
    }

    public RxHttpPlugins setOnParamAssembly(Consumer<Param<?>> onParamAssembly) {
        this.onParamAssembly = onParamAssembly;
        return this;
    }

    static OkHttpClient getOkHttpClient() {
        if (plugins.okClient == null) {
            plugins.okClient = new OkHttpClient();
        }
        return plugins.okClient;
    }

    static boolean isDebug() {
        return plugins.debug;
    }

    static File getCacheDir() {
        return plugins.cacheDir;
    }

    static long getCacheMaxSize() {
        return plugins.cacheMaxSize;
    }

    static CacheMode getCacheMode() {
        return plugins.cacheMode;
    }

    static void onParamAssembly(Param<?> param) throws Throwable {
        if (plugins.onParamAssembly != null) {
            plugins.onParamAssembly.accept(param);
        }
    }
}
