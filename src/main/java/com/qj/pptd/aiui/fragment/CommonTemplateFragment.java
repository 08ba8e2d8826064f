/*
 * Shows a tab strip over a pager of template sub-pages: an optional favourites tab, an "all" tab,
 * then one tab per category returned by request "1069". Arguments are read once, on resume or
 * three seconds after the view is created, whichever runs first while the fragment is attached;
 * that read picks the starting tab and starts the request. On success, titles and sub-fragments
 * are built in the same order, so a pager index is also an index into the fragments list.
 * getCurrentTemplate uses that index to ask the visible page for its selected item.
 */
package com.qj.pptd.aiui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.hwangjr.rxbus.RxBus;
import com.qj.pptd.R;
import com.qj.pptd.aiui.adapter.FragmentPageAdapter;
import com.qj.pptd.network.bean.ListPptTemplateItemBean;
import com.qj.pptd.network.bean.TemplateCategoryBean;
import callback.StringResultListener;
import com.qj.pptd.http.callback.CallbackHelper;
import com.qj.pptd.network.ChatApi;
import com.qj.pptd.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import logger.AppLogger;

public class CommonTemplateFragment extends BaseFragment {
    @BindView(R.id.m_slide_tab)
    SlidingTabLayout mSlideTab;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    FragmentPageAdapter pagerAdapter;
    /**
     * Category records from the last successful response; each one adds a tab after the fixed
     * tabs.
     */
    private List<TemplateCategoryBean.Data.Record> records = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();

    private String outlineId = null;
    private boolean showCollect = false;
    private boolean isYearEnd = false;
    /**
     * Sub-pages in tab order; the adapter uses this same list, so pager positions map directly
     * into it.
     */
    private final ArrayList<Fragment> fragments = new ArrayList<>();

    // 跟踪参数是否已加载
    private boolean argsLoaded = false;

    /**
     * Tab to open once the pager is built; loadArguments sets it from the arguments.
     */
    private int mTabPosition = 0;

    /**
     * The flag is set before the request and only onFailed clears it, so at most one successful
     * load happens. Example: with collect and year-end both set, the tabs are favourites, all,
     * then the first category, so index 2 opens the first category. Without collect, year-end
     * gives index 1, which is also the first category.
     */
    private void loadArguments() {
        if (!argsLoaded && isAdded()) {
            argsLoaded = true;
            Bundle bundle = getArguments();
            if (bundle != null) {
                outlineId = bundle.getString("OutlineId", null);
                showCollect = bundle.getBoolean("SHOW_COLLECT", false);
                isYearEnd = bundle.getBoolean("isYearEnd");
            }
            if (showCollect) {
                if (isYearEnd) {
                    mTabPosition = 2;
                } else {
                    mTabPosition = 1;
                }
            } else {
                if (isYearEnd) {
                    mTabPosition = 1;
                } else {
                    mTabPosition = 0;
                }
            }

            loadTemplates();
        }
    }

    public static CommonTemplateFragment newInstance(String outlineId, boolean showCollect, boolean isYearEnd) {
        Bundle bundle = new Bundle();
        bundle.putString("OutlineId", outlineId);
        bundle.putBoolean("SHOW_COLLECT", showCollect);
        bundle.putBoolean("isYearEnd", isYearEnd);
        CommonTemplateFragment fragment = new CommonTemplateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadArgumentsDeferred() {
        loadArguments();
    }

    private void loadTemplates() {
        HashMap<String, Object> params = new HashMap<>();
        // The request body is an empty JSON object; the whole tab set is built in the success
        // callback.
        ChatApi.requestDefault(requireContext(), "1069", GsonUtils.beanToJson(params), 0, new StringResultListener() {
            @Override
            public void onSuccess(String json) {
                AppLogger.log(json);
                TemplateCategoryBean bean = GsonUtils.jsonToBean(json, TemplateCategoryBean.class);
                records = bean.getData().getRecord();
                // The order here (favourites, all, categories) must match the indexes chosen in
                // loadArguments.
                if (showCollect) {
                    tabTitles.add("收藏");
                    fragments.add(CommonTemplateSubFragment.newInstance(outlineId, 1, 0));
                }
                tabTitles.add("全部");
                fragments.add(CommonTemplateSubFragment.newInstance(outlineId, 0, 0));
                for (TemplateCategoryBean.Data.Record record : records) {
                    tabTitles.add(record.getName());
                    fragments.add(CommonTemplateSubFragment.newInstance(outlineId, 0, record.getCode()));
                }

                pagerAdapter = new FragmentPageAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                pagerAdapter.setFragments(fragments);
                mViewPager.setAdapter(pagerAdapter);
                // The offscreen limit equals the page count, so no page is destroyed when it
                // scrolls out of view.
                mViewPager.setOffscreenPageLimit(fragments.size());
                mSlideTab.setViewPager(mViewPager, tabTitles.toArray(new String[tabTitles.size()]));
                mViewPager.setCurrentItem(mTabPosition);
                mSlideTab.setCurrentTab(mTabPosition);
            }

            @Override
            public void onFailed(String msg) {
                // Lets the next onResume or delayed call try the request again.
                argsLoaded = false;
            }

            @Override
            public void onCodeResult(String msg, List warningInfoList) {
                CallbackHelper.showWarning(this, msg, warningInfoList);
            }

            @Override
            public void onResult(String title, String errorMsg) {
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_be_common_template, null);
        ButterKnife.bind(this, view);
        // When the view is recreated after a successful load, the new pager and tab strip are
        // attached to the existing pages without requesting again.
        if (pagerAdapter != null) {
            mViewPager.setAdapter(pagerAdapter);
            mViewPager.setOffscreenPageLimit(fragments.size());
            mSlideTab.setViewPager(mViewPager, tabTitles.toArray(new String[tabTitles.size()]));
        }
        RxBus.get().register(this);
        // 延迟 3 秒加载参数
        postDelayed(this::loadArgumentsDeferred, 3000L);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The delayed call and this one race; whichever runs first does the load, and the other
        // stops on the flag.
        loadArguments();
    }

    /**
     * Returns null before any tabs exist; otherwise the pager's current index selects the
     * sub-page, which relies on fragments being in tab order.
     */
    public ListPptTemplateItemBean getCurrentTemplate() {
        if (fragments.isEmpty()) {
            return null;
        }
        CommonTemplateSubFragment fragment = (CommonTemplateSubFragment) fragments.get(mViewPager.getCurrentItem());
        if (fragment != null) {
            return fragment.getSelectedItem();
        }
        return null;
    }

}
