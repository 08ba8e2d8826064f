/*
 * Callbacks for a request backed by OkHttp server-sent events; all five methods are empty
 * defaults.
 */
package callback;

import java.util.List;

import okhttp3.sse.EventSource;

public interface ResponseListener {
    default void onStart()  {}
    default void  onError(String code, List<String> illegalTexts, String message)  {}
    /**
     * Only this method also receives the EventSource with the result.
     */
    default void  onResponse(EventSource eventSource, String question, String id, String result)  {}
    default void  onResult(String question, String id, String result)  {}
    default void  onFinish()  {}
}
