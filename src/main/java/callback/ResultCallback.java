/*
 * Generic success-or-error callback; both methods default to no-ops, so overriding either is
 * optional.
 */
package callback;

public interface ResultCallback<T> {
    default void onSuccess(T data) {}
    default void onError(String msg) {}
}
