/*
 * Builds each tab as a 16 sp ColorTransitionPagerTitleView labelled from the shared title list,
 * with a single line indicator under the current tab. Tapping a tab moves the ViewPager through
 * onTitleClick.
 */
package com.qj.pptd.aiui.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.qj.pptd.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Plain text tabs (grey, theme colour when selected) over a short theme-coloured line.
 */
public class TabTitleAdapter extends BaseIndicatorAdapter {

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setNormalColor(ContextCompat.getColor(context, R.color.title_color));
        titleView.setSelectedColor(ContextCompat.getColor(context, R.color.theme_color));
        titleView.setTextSize(16);
        titleView.setText(getTitle(index));
        // index is captured per title view, so each listener switches to its own page.
        titleView.setOnClickListener(v -> onTitleClick(index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed width set next, 20 dp converted to pixels,
        // rather than matching the title width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(UIUtil.dip2px(context, 20));
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        indicator.setColors(ContextCompat.getColor(context, R.color.theme_color));
        return indicator;
    }
}
