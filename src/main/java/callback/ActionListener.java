/*
 * Callback pair that signals the start and the finish of an operation.
 */
package callback;

public interface ActionListener {
    void onStart();
    void onFinish();
}
