/*
 * Tabbed screen with two pages, template categories and office material types, shown in a
 * ViewPager. A MagicIndicator tab strip is linked to the pager, and a search button opens
 * MaterialTemplateSearchActivity. initData styles the title bar, then builds the pages and the
 * tabs, then binds the search click. The fragment stays registered with RxBus until onDestroy.
 */
package com.qj.pptd.aiui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.hwangjr.rxbus.RxBus;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.main.MaterialTemplateSearchActivity;
import com.qj.pptd.aiui.adapter.FragmentPageAdapter;
import com.qj.pptd.aiui.adapter.WorkIndicatorAdapter;
import com.qj.pptd.aiui.adapter.BaseIndicatorAdapter;
import com.qj.pptd.widget.MyCommonNavigator;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import app.binding.TemplateLibraryBinding;

public class TemplateLibraryFragment extends BaseFragment<TemplateLibraryBinding> {

    /**
     * Page order must match titles: index 0 is the template library and index 1 is the material
     * library.
     */
    private ArrayList<Fragment> fragments=new ArrayList<>();
    FragmentPageAdapter pagerAdapter;
    String[] titles=null;

    private void startSearch(View view) {
        Intent intent = new Intent();
        intent.setClass(requireActivity(), MaterialTemplateSearchActivity.class);
        startActivity(intent);
    }

    private void initTabs() {
        titles = new String[]{getString(R.string.PPT模板库), getString(R.string.PPT素材库)};
        fragments.add((new TemplateCategoryFragment2()));
        fragments.add((new OfficeTypeFragment()));
        // Built on the child fragment manager, so the pages are nested in this fragment and follow
        // its lifecycle.
        pagerAdapter = new FragmentPageAdapter(getChildFragmentManager(), 1);
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        // The limit equals the page count (2), so both pages stay alive when the user switches
        // tabs.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());
        getBinding().viewPager.setCurrentItem(0);
        MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
        commonNavigator.setSkimOver(true);
        // The indicator adapter gets both the pager and the titles, which lets a tab click move
        // the pager to that page.
        BaseIndicatorAdapter adapter = new WorkIndicatorAdapter();
        adapter.setViewPager(getBinding().viewPager);
        adapter.setTitles(titles);
        commonNavigator.setAdapter(adapter);
        getBinding().magicIndicator.setNavigator(commonNavigator);
        // Links the indicator's position and scroll offset to the pager's swipes, so the tab
        // highlight follows the page.
        ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);
    }

    private void initListeners() {
        getBinding().searchView.setOnClickListener(this::startSearch);
    }

    @Override
    public void onDestroy() {
        // Unregistering happens before super.onDestroy, while the fragment is still intact.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initData() {
        RxBus.get().register(this);
        applyDefaultTitleBar(getBinding().titleBar);
        initTabs();
        initListeners();

    }
}
