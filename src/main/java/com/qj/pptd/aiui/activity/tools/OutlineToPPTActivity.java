/*
 * Hosts two outline-to-presentation fragments, a multi-level list outline and a Markdown outline,
 * in a ViewPager that a two-segment tab bar switches between. initView registers the activity with
 * RxBus, sets up the title bar and the tabs, and then builds the pager. A listener on each side
 * keeps the selected tab and the visible page at the same position. onDestroy unregisters from
 * RxBus, and the back button finishes the activity.
 */
package com.qj.pptd.aiui.activity.tools;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.hwangjr.rxbus.RxBus;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.BaseActivity;
import com.qj.pptd.aiui.adapter.FragmentPageAdapter;
import com.qj.pptd.aiui.fragment.ListOutlineFragment;
import com.qj.pptd.aiui.fragment.MarkdownOutlineFragment;

import java.util.ArrayList;

public class OutlineToPPTActivity extends BaseActivity {

    @BindView(R.id.outline_segment_tab)
    SegmentTabLayout outLineSegmentTab;
    @BindView(R.id.outline_view_pager)
    ViewPager outlineViewPager;
    private FragmentPageAdapter pagerAdapter;
    /**
     * The order must match the fragments added in initViewPager, with index 0 for the list outline
     * and index 1 for Markdown, because positions pass unchanged between the tab bar and the
     * pager.
     */
    private final String[] tabTitles = new String[]{"多级列表大纲生成", "Markdown大纲生成"};
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        // Paired with the unregister call in onDestroy, so the bus stops delivering events once
        // the activity is destroyed.
        RxBus.get().register(this);
        initTitleBar(findViewById(R.id.outline_title_layout));
        outLineSegmentTab.setTabData(tabTitles);
        initViewPager();
        outLineSegmentTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab moves the pager, and the pager then reports the same position
                // back through onPageSelected.
                outlineViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    private void initViewPager() {
        fragments.add(new ListOutlineFragment());
        fragments.add(new MarkdownOutlineFragment());
        pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        outlineViewPager.setAdapter(pagerAdapter);
        // With two fragments the limit is 2, which is more than the one neighbour either page has,
        // so both fragments stay created and keep their state while the user switches.
        outlineViewPager.setOffscreenPageLimit(fragments.size());
        outlineViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            /**
             * This method will be invoked when a new page becomes selected. Animation is not
             * necessarily complete.
             *
             * @param position Position index of the new selected page.
             */
            @Override
            public void onPageSelected(int position) {
                outLineSegmentTab.setCurrentTab(position);
            }
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
                @Override
                public void onPageScrollStateChanged(int state) { }
            });

        // The pager starts on the list outline, which is index 0 and matches the tab bar's first
        // segment.
        outlineViewPager.setCurrentItem(0);
    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        // Only the back id is wired to this handler, so any other view is ignored.
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_outline_to_ppt;
    }
}
