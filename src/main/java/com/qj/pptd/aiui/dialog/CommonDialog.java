/*
 * Same builder pattern over a Dialog subclass, with placement driven by a CommonDialogStyle. show
 * takes gravity and animation from the style unless a gravity was set, and derives the width from
 * a dp margin. The builder holds the inflated layout, so findViewById and setOnClickListener work
 * between setLayout and show.
 */
package com.qj.pptd.aiui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.qj.pptd.R;

import dialogstyle.CommonDialogStyle;

/**
 * Dialog built from a layout by {@link CommonDialogBuilder}: the builder inflates the layout at
 * once, so its views can be looked up and filled before {@link CommonDialogBuilder#show()}.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    /** Click on a view of the dialog's layout; the dialog is passed so the handler can close it. */
    public interface OnClickListener {
        void onClick(CommonDialog dialog, View view);
    }

    /** Confirm button of a confirm/tip dialog. */
    public interface OnConfirmListener {
        void onConfirm();
    }

    public static class CommonDialogBuilder<T extends CommonDialogBuilder<?>> {

        private final Context context;
        private final CommonDialog dialog;
        private View contentView;
        /**
         * Boxed so null can mean unset, letting show fall back to the style's gravity; a primitive
         * 0 could not be told apart from a real value.
         */
        private Integer gravity;
        /**
         * Defaults to 0, which gives the window the full screen width.
         */
        private int marginDp;
        private CommonDialogStyle style = CommonDialogStyle.DEFAULT;

        public CommonDialogBuilder(Context context) {
            this.context = context;
            this.dialog = new CommonDialog(context);
        }

        @SuppressWarnings("unchecked")
        private T self() {
            return (T) this;
        }

        public T setLayout(@LayoutRes int layoutId) {
            // Inflated with a null parent, so attributes on the layout's root are dropped; the
            // width comes from the window in show.
            contentView = LayoutInflater.from(context).inflate(layoutId, null, false);
            dialog.setContentView(contentView);
            return self();
        }

        /** Horizontal margin on each side, in dp. */
        public T setMargin(int marginDp) {
            this.marginDp = marginDp;
            return self();
        }

        public T setStyle(CommonDialogStyle style) {
            this.style = style == null ? CommonDialogStyle.DEFAULT : style;
            return self();
        }

        public T setGravity(int gravity) {
            this.gravity = gravity;
            return self();
        }

        public T setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return self();
        }

        public T setCanceledOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
            return self();
        }

        /** Ids missing from the layout are ignored. */
        public T setOnClickListener(@IdRes int id, OnClickListener listener) {
            View view = findViewById(id);
            if (view != null) {
                // The listener is checked at click time; a null one leaves the view taking clicks
                // and doing nothing.
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(dialog, v);
                    }
                });
            }
            return self();
        }

        public <V extends View> V findViewById(@IdRes int id) {
            return contentView == null ? null : contentView.findViewById(id);
        }

        public void show() {
            Window window = dialog.getWindow();
            if (window != null) {
                // Only CENTER and RENAME count as centred; DEFAULT and every other style open at
                // the bottom with the bottom animation.
                boolean centred = style == CommonDialogStyle.CENTER || style == CommonDialogStyle.RENAME;
                // An explicit setGravity wins over the style, but the animation still follows the
                // style.
                int g = gravity != null ? gravity : (centred ? Gravity.CENTER : Gravity.BOTTOM);
                window.setGravity(g);
                window.setWindowAnimations(centred ? R.style.IOSAnimStyle : R.style.BottomAnimStyle);
                int margin = (int) (marginDp * context.getResources().getDisplayMetrics().density);
                int screen = context.getResources().getDisplayMetrics().widthPixels;
                // Math.max keeps the width from going negative when margins exceed the screen;
                // 40dp at density 3.0 is 120 px, so a 1080 px screen gives 1080 - 240 = 840 px.
                window.setLayout(Math.max(0, screen - 2 * margin), WindowManager.LayoutParams.WRAP_CONTENT);
            }
            dialog.show();
        }

        public void dismiss() {
            dialog.dismiss();
        }
    }
}
