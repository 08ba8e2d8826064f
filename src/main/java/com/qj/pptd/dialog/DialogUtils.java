package com.qj.pptd.dialog;

import callback.ItemClickListener;

/**
 * Callback types of the app's tip and trial dialogs.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Button pick of a tip dialog (0 = first/cancel button, 1 = second/confirm button). It is the
     * given {@link ItemClickListener} under the name the dialog callers use.
     */
    public interface ItemsClickListener extends ItemClickListener {
    }

    /**
     * Result of a trial-quota check: onSuccess when the use is allowed, onFailure with the reason
     * code when it is not (3 = today's trials used up, 5 = all trials used up).
     */
    public interface RequestHelpCallback {
        void onSuccess(int code);

        void onFailure(int code);
    }
}
