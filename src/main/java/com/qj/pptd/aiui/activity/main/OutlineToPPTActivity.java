/*
 * Shows two outline-input pages in a swipeable pager under a two-title tab strip, and keeps the
 * strip and the pager in step in both directions. initView sets up the title bar, then builds the
 * tabs, the pager and the help-link listener in that order. The "key" string from the launching
 * intent is read during tab setup and passed only to the first page. The activity is registered on
 * RxBus for its whole life and unregistered in onDestroy.
 */
package com.qj.pptd.aiui.activity.main;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hwangjr.rxbus.RxBus;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.BaseVBActivity;
import com.qj.pptd.aiui.adapter.FragmentPageAdapter;
import com.qj.pptd.aiui.fragment.OutlineInputFragment;
import com.qj.pptd.aiui.fragment.OutlineInputFragment2;

import java.util.ArrayList;

import com.flyco.tablayout.listener.OnTabSelectListener;

import app.binding.OutlineToPptBinding;

public class OutlineToPPTActivity extends BaseVBActivity<OutlineToPptBinding> {

    private FragmentPageAdapter pagerAdapter;
    private final String[] tabTitles = new String[]{"多级列表大纲生成", "Markdown大纲生成"};
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Holds the launching intent's "key" extra; initTabs sets it and initPager reads it, so tabs
     * must be built before the pager.
     */
    private String extraKey;

    @Override
    protected void initView() {
        RxBus.get().register(this);
        initTitleBar(getBinding().titleBar.statusBarView, true, true);
        setTitleText("大纲生成PPT");
        getBinding().titleBar.helpText.setText("如何使用？");
        getBinding().titleBar.helpText.setHeight(28);
        getBinding().titleBar.helpText.setTextColor(getResources().getColor(R.color.theme_color));

        // Order matters: initPager passes extraKey to the first fragment, and extraKey is only set
        // inside initTabs, so swapping these calls would hand that fragment null.
        initTabs();
        initPager();
        initListeners();
    }

    private void initTabs() {
        extraKey = getIntent().getStringExtra("key");
        getBinding().tabLayout.setTabData(tabTitles);
        // Tapping a tab moves the pager; the page-change listener added in initPager moves the tab
        // back the other way, so both stay on the same index.
        getBinding().tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                                                          @Override
                                                          public void onTabSelect(int position) {
                                                              getBinding().viewPager.setCurrentItem(position);
                                                          }

                                                          @Override
                                                          public void onTabReselect(int position) {

                                                          }
                                                      }
        );
    }

    private void initListeners() {
        getBinding().titleBar.helpText.setOnClickListener(this::onHelpClick);
    }

    private void initPager() {
        // List order fixes page order and must match tabTitles: index 0 is the multi-level list
        // page and index 1 the Markdown page.
        fragments.add(OutlineInputFragment.newInstance(extraKey));
        fragments.add(new OutlineInputFragment2());

        pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        getBinding().viewPager.setAdapter(pagerAdapter);
        // With two pages, a limit of 2 keeps both fragments alive while the user switches between
        // them, so neither page's state is torn down by swiping.
        getBinding().viewPager.setOffscreenPageLimit(fragments.size());
        getBinding().viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip in step when the user swipes instead of tapping a tab.
                getBinding().tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        getBinding().viewPager.setCurrentItem(0);
    }

    private void onHelpClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this, HowToUseCustomOutlineActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView so the bus no longer holds this destroyed
        // activity.
        RxBus.get().unregister(this);
    }

}
