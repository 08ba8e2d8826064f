package com.qj.pptd.aiui.adapter;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Tab-title adapter for a MagicIndicator CommonNavigator: holds the titles and the ViewPager the
 * tabs switch. Subclasses build the title and indicator views.
 */
public abstract class BaseIndicatorAdapter extends CommonNavigatorAdapter {

    protected final List<String> titles = new ArrayList<>();
    protected ViewPager viewPager;

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public void setTitles(List<String> titles) {
        this.titles.clear();
        if (titles != null) {
            this.titles.addAll(titles);
        }
        notifyDataSetChanged();
    }

    public void setTitles(String[] titles) {
        setTitles(titles == null ? null : Arrays.asList(titles));
    }

    public String getTitle(int index) {
        return titles.get(index);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    /** Shows the page of the tapped tab. */
    protected void onTitleClick(int index) {
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }
}
