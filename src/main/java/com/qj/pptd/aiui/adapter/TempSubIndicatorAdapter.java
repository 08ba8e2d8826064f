/*
 * Supplies tab titles for a CommonNavigator. Each title is a FrameLayout that inflates
 * layout_temp_sub_indicator and switches its text style as the navigator selects or deselects it.
 * The labels and the click-to-page behaviour come from BaseIndicatorAdapter.
 */
package com.qj.pptd.aiui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.qj.pptd.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import app.binding.LayoutTempSubIndicatorBinding;

/**
 * Category tabs of the template lists (layout_temp_sub_indicator): the selected one bold in the
 * theme colour, no indicator line.
 */
public class TempSubIndicatorAdapter extends BaseIndicatorAdapter {

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        TitleView titleView = new TitleView(context);
        titleView.binding.tempIndicatorText.setText(getTitle(index));
        titleView.setOnClickListener(v -> onTitleClick(index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }

    /**
     * Changes state only on full selection: colour and weight change in onSelected and
     * onDeselected, and the swipe progress callbacks do nothing, so there is no gradual colour
     * blend during a drag.
     */
    static class TitleView extends FrameLayout implements IPagerTitleView {
        final LayoutTempSubIndicatorBinding binding;

        TitleView(Context context) {
            super(context);
            // Inflated with attach set to true, so the layout becomes this FrameLayout's child.
            binding = LayoutTempSubIndicatorBinding.inflate(LayoutInflater.from(context), this, true);
            // Starts in the deselected style, so a title that has not yet been reported as
            // selected shows normal text in the title colour.
            onDeselected(0, 0);
        }

        @Override
        public void onSelected(int index, int totalCount) {
            binding.tempIndicatorText.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_color));
            binding.tempIndicatorText.setTypeface(Typeface.DEFAULT_BOLD);
        }

        @Override
        public void onDeselected(int index, int totalCount) {
            binding.tempIndicatorText.setTextColor(ContextCompat.getColor(getContext(), R.color.title_color));
            binding.tempIndicatorText.setTypeface(Typeface.DEFAULT);
        }

        @Override
        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        }

        @Override
        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        }
    }
}
