/*
 * Builds a tabbed pager with one ToolCategoryFragment per fixed category title and a
 * MagicIndicator tab strip kept in step with it. initData calls loadTitles, which fills the titles
 * before initViewPager reads their count, and the fragments are created with indices that match
 * the tab positions. The fragment also registers with RxBus and unregisters in onDestroy.
 */
package com.qj.pptd.aiui.fragment;

import androidx.fragment.app.Fragment;

import com.hwangjr.rxbus.RxBus;
import com.qj.pptd.aiui.adapter.BaseIndicatorAdapter;
import com.qj.pptd.aiui.adapter.CategoryTitleAdapter;
import com.qj.pptd.aiui.adapter.FragmentPageAdapter;
import com.qj.pptd.widget.MyCommonNavigator;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import app.binding.CategoryFragmentBinding;

public class TemplateCategoryFragment extends BaseFragment<CategoryFragmentBinding> {
    private String[] titles = null;
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentPageAdapter pagerAdapter;

    private void initViewPager() {
        // Index i is the tab position, so the first title ("全部") maps to
        // ToolCategoryFragment.newInstance(0).
        for (int i = 0; i < titles.length; i++) {
            fragments.add(ToolCategoryFragment.newInstance(i));
        }

        // 1: only the current fragment is resumed
        pagerAdapter = new FragmentPageAdapter(getChildFragmentManager(), 1);
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (seven), so every page's fragment stays alive once
        // created instead of being destroyed when swiped away.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());
        getBinding().viewPager.setCurrentItem(0);

        MyCommonNavigator navigator = new MyCommonNavigator(requireContext());
        navigator.setSkimOver(true);
        BaseIndicatorAdapter titleAdapter = new CategoryTitleAdapter();
        titleAdapter.setViewPager(getBinding().viewPager);
        titleAdapter.setTitles(titles);
        navigator.setAdapter(titleAdapter);
        getBinding().magicIndicator.setNavigator(navigator);
        // Forwards the pager's scroll and selection events to the indicator, so the tab strip
        // follows swipes.
        ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);
    }

    private void loadTitles() {
        // The order of this array sets both the tab order and the index each page fragment
        // receives.
        titles = new String[]{"全部", "内容创作", "媒体写作", "教育教学", "职场必备", "转换工具", "实用工具"};
        initViewPager();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    protected void initData() {
        RxBus.get().register(this);
        loadTitles();
    }
}
