/*
 * Holds one response string in a static field, which is replaced or cleared under the class lock.
 */
package common.cache;

/**
 * 最近一次接口回复的内存缓存
 */
public class ResponseCache {
    private static String response;

    public static synchronized void cacheResponse(String result) {
        response = result;
    }

    public static synchronized void clear() {
        response = null;
    }
}
