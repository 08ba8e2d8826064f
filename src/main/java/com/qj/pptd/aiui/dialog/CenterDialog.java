/*
 * Wraps a platform Dialog in a fluent builder whose self type lets subclasses such as
 * BottomListDialog.Builder chain their own setters. The builder keeps the content view it set, so
 * lookups and click wiring work before showing. Gravity and animation are stored and applied to
 * the window only in show, just before dialog.show, while the cancel flags go straight to the
 * dialog.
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
import androidx.annotation.StyleRes;

import com.qj.pptd.R;

/**
 * Dialog built from a layout by {@link Builder}. The layout is inflated when it is set, so its
 * views can be filled through {@link Builder#findViewById(int)} before {@link Builder#show()}.
 */
public class CenterDialog extends Dialog {

    public CenterDialog(@NonNull Context context) {
        super(context, R.style.DialogStyle);
    }

    /** Click on a view of the dialog's layout; the dialog is passed so the handler can close it. */
    public interface OnClickListener {
        void onClick(CenterDialog dialog, View view);
    }

    /**
     * B is the concrete builder type that each setter returns.
     */
    public static class Builder<B extends Builder<?>> {

        protected final Context context;
        protected final CenterDialog dialog;
        private View contentView;
        private int gravity = Gravity.CENTER;
        private int animStyle;

        public Builder(Context context) {
            this.context = context;
            this.dialog = new CenterDialog(context);
        }

        @SuppressWarnings("unchecked")
        protected B self() {
            // The unchecked cast holds only when a subclass passes itself as B, as
            // BottomListDialog.Builder does.
            return (B) this;
        }

        public B setContentView(@LayoutRes int layoutId) {
            // Inflated with a null parent, so layout attributes on the root element are dropped;
            // the width is set on the window in show.
            return setContentView(LayoutInflater.from(context).inflate(layoutId, null, false));
        }

        public B setContentView(View view) {
            contentView = view;
            // Handed to the dialog at once, so its views can be found and filled before show.
            dialog.setContentView(view);
            return self();
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return self();
        }

        public B setAnimStyle(@StyleRes int animStyle) {
            this.animStyle = animStyle;
            return self();
        }

        public B setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return self();
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
            return self();
        }

        /** Ids missing from the layout are ignored. */
        public B setOnClickListener(@IdRes int id, OnClickListener listener) {
            View view = findViewById(id);
            if (view != null) {
                // The null check runs at click time, so with a null listener the view takes clicks
                // and does nothing.
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onClick(dialog, v);
                    }
                });
            }
            return self();
        }

        /** One plain click listener for several views of the layout. */
        public B setOnViewClickListener(View.OnClickListener listener, @IdRes int... ids) {
            // Views are looked up now, so this must follow setContentView; with no content view
            // every id is skipped.
            for (int id : ids) {
                View view = findViewById(id);
                if (view != null) {
                    view.setOnClickListener(listener);
                }
            }
            return self();
        }

        public <V extends View> V findViewById(@IdRes int id) {
            // Null before any content view is set or when the id is absent; the cast to V is
            // unchecked.
            return contentView == null ? null : contentView.findViewById(id);
        }

        public void show() {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(gravity);
                // 0 is the field default, so without setAnimStyle the window keeps its theme
                // animation.
                if (animStyle != 0) {
                    window.setWindowAnimations(animStyle);
                }
                int screen = context.getResources().getDisplayMetrics().widthPixels;
                // Bottom-gravity windows take the full width, others keep 30dp each side; at
                // density 2.0 on a 1080 px screen that is 1080 - 2*60 = 960 px wide.
                int margin = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM
                        ? 0 : (int) (30 * context.getResources().getDisplayMetrics().density);
                window.setLayout(screen - 2 * margin, WindowManager.LayoutParams.WRAP_CONTENT);
            }
            dialog.show();
        }

        public void dismiss() {
            dialog.dismiss();
        }
    }
}
