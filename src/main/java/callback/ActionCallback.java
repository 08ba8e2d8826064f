package callback;

import com.qj.baseutils.utils.ToastUtils;

/**
 * Toast action shared by the app's fragments and dialogs: implementers get showToast without a
 * Context of their own.
 */
public interface ActionCallback {

    default void showToast(String text) {
        ToastUtils.showToast(text);
    }
}
