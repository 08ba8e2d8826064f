/*
 * Runs a Runnable on the main thread: inline when already there, otherwise posted to the main
 * looper.
 */
package callback;

import android.os.Handler;
import android.os.Looper;

/**
 * 把回调切到主线程
 */
public interface BizCallback {
    default void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
