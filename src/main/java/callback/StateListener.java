/*
 * Reports success by an integer message id and integer state changes, and defines five named
 * integer state constants.
 */
package callback;

public interface StateListener {
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_4 = 4;
    public static final int STATE_5 = 5;
    void onSuccess(int msg_id);

    void onStateChanged(int state);
}
