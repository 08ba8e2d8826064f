/*
 * Builds a two-tab screen. onCreateView inflates the layout, binds views, registers with RxBus and
 * then calls setupTabs. setupTabs pairs two child fragments with two titles in a ViewPager and a
 * MagicIndicator tab strip kept in sync with it. It depends on the bound views, so it must run
 * after ButterKnife.bind.
 */
package com.qj.pptd.aiui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.RxBus;
import com.qj.pptd.R;
import com.qj.pptd.aiui.adapter.WorkIndicatorAdapter;
import com.qj.pptd.aiui.adapter.FragmentPageAdapter;
import com.qj.pptd.aiui.adapter.BaseIndicatorAdapter;
import com.qj.pptd.widget.MyCommonNavigator;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class TemplateFragment extends BaseFragment {

    @BindView(R.id.magic_indicator_ll)
    LinearLayout mMagicIndicatorLl;
    @BindView(R.id.magic_indicator)
    MagicIndicator homeTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Page order fixes tab order: index 0 pairs with titles[0], index 1 with titles[1].
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    FragmentPageAdapter pagerAdapter;
    String[] titles = null;

    private void setupTabs() {
        titles = new String[]{getString(R.string.通用模版), getString(R.string.PPT素材)};
        setViewVisible(mMagicIndicatorLl, true);
        // Clearing first keeps the list at two pages if the view is created again.
        fragments.clear();
        fragments.add(new CommonTemplateFragment());
        fragments.add(new MaterialFragment());
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        pagerAdapter = new FragmentPageAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(pagerAdapter);
        // With two pages the limit is 2, more than the one neighbour either page has, so neither
        // page is destroyed while swiping.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setCurrentItem(0);
        MyCommonNavigator navigator = new MyCommonNavigator(requireContext());
        navigator.setSkimOver(true);
        BaseIndicatorAdapter adapter = new WorkIndicatorAdapter();
        adapter.setViewPager(mViewPager);
        adapter.setTitles(titles);
        navigator.setAdapter(adapter);
        homeTabLayout.setNavigator(navigator);
        // Forwards the pager's scroll and selection changes to the indicator, so the highlighted
        // tab follows swipes.
        ViewPagerHelper.bind(homeTabLayout, mViewPager);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_ai_conversation, null);
        ButterKnife.bind(this, view);
        RxBus.get().register(this);
        setupTabs();
        return view;
    }


}
