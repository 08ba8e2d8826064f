/*
 * Nests the listener that reports an upload either as an error message or as the resulting URL.
 */
package sdk;

/**
 * 转换前上传文件的回调
 */
public interface ConvertCallback {

    interface Listener {
        void onError(String msg);

        void onSuccess(String url);
    }
}
