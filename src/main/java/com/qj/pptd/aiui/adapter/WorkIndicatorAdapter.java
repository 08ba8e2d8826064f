/*
 * Supplies a pager navigator with one title view per tab and no indicator drawing. Each title
 * inflates layout_work_indicator and switches between two text styles, larger and bold in the
 * title_color resource when selected and smaller and plain in a fixed color otherwise, so styling
 * alone marks the current tab.
 */
package com.qj.pptd.aiui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qj.pptd.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * The two big tabs of the template page (layout_work_indicator): the selected one larger and bold.
 */
public class WorkIndicatorAdapter extends BaseIndicatorAdapter {

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // A new view is built on each call, and the click handler captures index so each tab
        // reports its own position to onTitleClick.
        TitleView titleView = new TitleView(context);
        titleView.textView.setText(getTitle(index));
        titleView.setOnClickListener(v -> onTitleClick(index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    static class TitleView extends FrameLayout implements IPagerTitleView {
        final TextView textView;

        TitleView(Context context) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.layout_work_indicator, this, true);
            textView = findViewById(R.id.work_indicator_text);
            // Starts every title in the unselected style until the navigator calls onSelected, so
            // a tab does not show the layout's own text styling.
            onDeselected(0, 0);
        }

        @Override
        public void onSelected(int index, int totalCount) {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.title_color));
            // setTextSize(float) is in sp, so the selected title is 18sp against 16sp when
            // deselected.
            textView.setTextSize(18);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            textView.setTextColor(0xFF999999);
            textView.setTextSize(16);
            textView.setTypeface(Typeface.DEFAULT);
        }

        /**
         * Left empty, so the style switches at once instead of following scroll progress.
         */
        @Override
        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        }

        @Override
        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        }
    }
}
