/*
 * Loads the list of template categories once and turns it into a tab strip over a pager, with one
 * child MaterialTemplateFragment per category. Loading is started both by a post delayed 3000 ms
 * from onCreateView and by onResume, and loadOnce lets only the first of these through while
 * dataLoaded is set. A successful response is cached, parsed into OfficeTypeBean, and its entries
 * fill categories and categoryNames in the same order, so index i of both lists, of fragments and
 * of the tabs all refer to the same category.
 */
package com.qj.pptd.aiui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.hwangjr.rxbus.RxBus;
import com.qj.pptd.BaseApplication;
import com.qj.pptd.R;
import com.qj.pptd.aiui.adapter.FragmentPageAdapter;
import com.qj.pptd.network.bean.OfficeDTO;
import com.qj.pptd.network.bean.OfficeTypeBean;
import callback.StringResultListener;
import com.qj.pptd.network.ChatApi;
import com.qj.pptd.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import common.cache.ResponseCache;

/**
 * 配图-模板列表 父-->
 */
public class MaterialFragment extends BaseFragment {

    @BindView(R.id.m_slide_tab)
    SlidingTabLayout mSlideTab;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    FragmentPageAdapter pagerAdapter;

    private OfficeTypeBean officeType;
    private List<String> categoryNames = new ArrayList<>();
    private List<OfficeDTO> categories = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * True from the moment a request is sent until it fails or returns after the fragment was
     * detached; it keeps later onResume calls from sending a second request.
     */
    private boolean dataLoaded = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_material_templater, null);
        ButterKnife.bind(this, contentView);
        RxBus.get().register(this);
        // The delayed call and onResume both lead to loadOnce, so the request goes out on
        // whichever runs first.
        postDelayed(this::scheduleLoad, 3000);
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadOnce();
    }

    private void scheduleLoad() {
        loadOnce();
    }

    private void loadOnce() {
        // isAdded guards the delayed post firing after the fragment is gone. The flag is set
        // before the request and cleared if it fails, so categories are requested again only
        // after a failed request.
        if (dataLoaded || !isAdded()) return;
        dataLoaded = true;
        loadCategories();
    }

    private void loadCategories() {
        HashMap<String, Object> map = new HashMap<>();
        ChatApi.request(BaseApplication.getContext(), "1118", "", new StringResultListener() {
            @Override
            public void onSuccess(String result) {
                // A response that arrives after the fragment has left its host is dropped, and the
                // flag is reset so the next onResume asks again.
                if (!isAdded()) {
                    dataLoaded = false;
                    return;
                }
                ResponseCache.cacheResponse(result);
                officeType = GsonUtils.jsonToBean(result, OfficeTypeBean.class);
                if(officeType != null){
                    if(officeType.getPpts()!= null){
                        for(OfficeDTO dto : officeType.getPpts()){
                            categories.add(dto);
                            categoryNames.add(dto.getCatename());
                            Log.d("getFiletype", "onSuccess: " + GsonUtils.beanToJson(dto.getCateid()));
                        }
                    }
                    // 生成对应 tab 的 Fragment
                    for(int i = 0; i < categoryNames.size(); i++){
                        // Each child gets its category id, which it sends as cateid when it
                        // fetches its own pages of templates.
                        fragments.add(MaterialTemplateFragment.newInstance((categories.get(i).getCateid())));
                    }
                    // With this behaviour only the current page's fragment is resumed, and the
                    // child starts loading in onResume, so each tab fetches its templates when it
                    // is first shown.
                    pagerAdapter = new FragmentPageAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                    pagerAdapter.setFragments(fragments);
                    mViewPager.setAdapter(pagerAdapter);
                    // A limit equal to the page count keeps every tab's fragment alive once
                    // created.
                    mViewPager.setOffscreenPageLimit(fragments.size());
                    mViewPager.setCurrentItem(0);
                    // Titles are passed in the same order as the fragments, so tab i selects page
                    // i.
                    mSlideTab.setViewPager(mViewPager, categoryNames.toArray(new String[categoryNames.size()]));

                }
            }

            @Override
            public void onFailed(String error) {
                dataLoaded = false;
            }

            @Override
            public void onResult(String message, String response) {

            }
        });
    }
}
