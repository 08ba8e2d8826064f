/*
 * Default showToast hands the message unchanged to ToastUtils.showToast.
 */
package callback;

import com.qj.baseutils.utils.ToastUtils;

/**
 * 在主线程提示一条消息
 */
public interface ChatCallback {
    default void showToast(String message) {
        ToastUtils.showToast(message);
    }
}
