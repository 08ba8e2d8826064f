/*
 * Builds a bottom sheet on CenterDialog.Builder, assembling the view in code at show time: one
 * full-width row per item, a thin gap, then a cancel row. Item rows dismiss before calling
 * onItemClick with the position and text. The cancel row, and back, go through dialog.cancel,
 * which the cancel listener turns into onCancel.
 */
package com.qj.pptd.aiui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qj.pptd.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing text items plus a 取消 row. Picking an item closes the sheet and reports
 * its index and text; 取消 (or back) closes it and reports onCancel.
 */
public class BottomListDialog {

    public interface OnItemClickListener<T> {
        void onItemClick(CenterDialog dialog, int position, T entity);

        void onCancel(CenterDialog dialog);
    }

    public static class Builder extends CenterDialog.Builder<Builder> {

        private final List<String> items = new ArrayList<>();
        private OnItemClickListener<String> listener;

        /**
         * Bottom gravity also makes CenterDialog.show use no side margin, so the sheet spans the
         * screen width.
         */
        public Builder(Context context) {
            super(context);
            setGravity(Gravity.BOTTOM);
            setAnimStyle(R.style.BottomAnimStyle);
        }

        public Builder setItems(List<String> items) {
            // Copies into the builder's own list, so later changes to the caller's list do not
            // alter the rows; for null only the cancel row appears.
            this.items.clear();
            if (items != null) {
                this.items.addAll(items);
            }
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener<String> listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void show() {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            float r = dp(12);
            // Radii come as x/y pairs clockwise from top-left, so only the two top corners are
            // rounded.
            bg.setCornerRadii(new float[]{r, r, r, r, 0, 0, 0, 0});
            root.setBackground(bg);
            for (int i = 0; i < items.size(); i++) {
                final int position = i;
                TextView row = row(items.get(i), 0xFF333333);
                row.setOnClickListener(v -> {
                    // Dismiss rather than cancel, so picking an item does not also fire onCancel.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onItemClick(dialog, position, items.get(position));
                    }
                });
                root.addView(row);
            }
            View gap = new View(context);
            gap.setBackgroundColor(0xFFF2F2F2);
            root.addView(gap, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) dp(8)));
            TextView cancel = row("取消", 0xFF999999);
            cancel.setOnClickListener(v -> dialog.cancel());
            root.addView(cancel);
            // Set on the dialog, not on the row, so back and any other cancel also reach onCancel.
            dialog.setOnCancelListener(d -> {
                if (listener != null) {
                    listener.onCancel(dialog);
                }
            });
            // The content view exists only from here on, so findViewById on this builder returns
            // null before show.
            setContentView(root);
            super.show();
        }

        private TextView row(String text, int color) {
            TextView tv = new TextView(context);
            tv.setText(text);
            tv.setTextColor(color);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setGravity(Gravity.CENTER);
            tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) dp(52)));
            return tv;
        }

        private float dp(int value) {
            // Converts dp to pixels; at density 3.0, dp(52) gives 156 px per row.
            return value * context.getResources().getDisplayMetrics().density;
        }
    }
}
