/*
 * Result callbacks that carry strings; only onSuccess must be implemented, and the rest default to
 * no-ops.
 */
package callback;

import java.util.List;

public interface StringResultListener {
    void onSuccess(String msg_id);

    default void onResult(String code, String result) {}

    default void onCodeResult(String code, List<String> result) {}

    default void onFailed(String result) {}

}
