/*
 * Produces 14 sp ColorTransitionPagerTitleView tabs whose text colour blends between the title and
 * theme colours as the selection moves. The labels and the page switch on click come from
 * BaseIndicatorAdapter.
 */
package com.qj.pptd.aiui.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.qj.pptd.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Category tabs: text only, the selected category in the theme colour, no indicator line.
 */
public class CategoryTitleAdapter extends BaseIndicatorAdapter {

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setNormalColor(ContextCompat.getColor(context, R.color.title_color));
        titleView.setSelectedColor(ContextCompat.getColor(context, R.color.theme_color));
        titleView.setTextSize(14);
        titleView.setText(getTitle(index));
        // index is captured per title view, so each tab's listener switches to its own page.
        titleView.setOnClickListener(v -> onTitleClick(index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }
}
