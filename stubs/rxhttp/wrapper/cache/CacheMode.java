// Stand-in for RxHttp's rxhttp.wrapper.cache.CacheMode (RxHttp is not served): the cache modes this app names.
package rxhttp.wrapper.cache;

public enum CacheMode {
    /** 只请求网络，不读写缓存 */
    ONLY_NETWORK,
    /** 先请求网络，成功后写入缓存；失败时读取缓存 */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
