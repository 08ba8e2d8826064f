/*
 * Hosts a ViewPager with two WorksManagementTabFragment pages and a MagicIndicator tab bar whose
 * titles come from string resources. newInstance stores a start page index under "key". initPager
 * runs from onCreateView after view binding; it builds the pager, ties the indicator to it and
 * then jumps to that index.
 */
package com.qj.pptd.aiui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hwangjr.rxbus.RxBus;
import com.qj.pptd.R;
import com.qj.pptd.aiui.adapter.FragmentPageAdapter;
import com.qj.pptd.aiui.adapter.BaseIndicatorAdapter;
import com.qj.pptd.aiui.adapter.TabTitleAdapter;
import com.qj.pptd.widget.MyCommonNavigator;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 我的作品列表
 */
public class WorksManagementFragment extends BaseFragment {

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    FragmentPageAdapter pagerAdapter;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    String[] titles =null;

    private void initPager() {
        titles = new String[]{getString(R.string.我的作品), getString(R.string.生成失败)};
        // The guard keeps the pages from being added twice when the view is recreated while this
        // fragment instance, and its list, survives.
        if (fragments.isEmpty()) {
            fragments.add(WorksManagementTabFragment.newInstance(-1));
            fragments.add(WorksManagementTabFragment.newInstance(2));
        }

        pagerAdapter = new FragmentPageAdapter(getChildFragmentManager());
        pagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Equal to the page count, so both tabs stay alive while the other is shown.
        mViewPager.setOffscreenPageLimit(fragments.size());//缓存页面个数
        mViewPager.setCurrentItem(0);

        MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
        commonNavigator.setSkimOver(true);

        BaseIndicatorAdapter tabTitleAdapter = new TabTitleAdapter();
        tabTitleAdapter.setViewPager(mViewPager);
        tabTitleAdapter.setTitles(titles);
        commonNavigator.setAdapter(tabTitleAdapter);
        mMagicIndicator.setNavigator(commonNavigator);

        // Forwards the pager's scroll and selection events to the indicator so the highlighted tab
        // follows swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Overrides the earlier setCurrentItem(0); a missing key falls back to 0, and
            // ViewPager clamps out-of-range values, so newInstance(5) lands on the last of the two
            // pages.
            int key = arguments.getInt("key",0);
            mViewPager.setCurrentItem(key);
        }


    }

    public static WorksManagementFragment newInstance(int key){

        Bundle args = new Bundle();
        args.putInt("key", key);
        WorksManagementFragment fragment = new WorksManagementFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_works_management, null);
        // Views must be bound before initPager reads mViewPager and mMagicIndicator.
        ButterKnife.bind(this, view);
        RxBus.get().register(this);

        initPager();

        return view;
    }
}
