/*
 * Builds a tabbed view of template categories. onLazyLoad registers with RxBus and sends request
 * "1069". On success it adds one fixed first tab with category code 0 and then one
 * CategoryFragment tab per returned record, and wires them to a ViewPager and a MagicIndicator. On
 * failure it sets loadFailed, and onResume checks that flag to send the request again. onDestroy
 * unregisters from RxBus before the base teardown.
 */
package com.qj.pptd.aiui.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.hwangjr.rxbus.RxBus;
import com.qj.pptd.aiui.adapter.BaseIndicatorAdapter;
import com.qj.pptd.aiui.adapter.FragmentPageAdapter;
import com.qj.pptd.aiui.adapter.TempSubIndicatorAdapter;
import com.qj.pptd.network.ChatApi;
import com.qj.pptd.network.bean.TemplateCategoryBean;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.widget.MyCommonNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.PageBinding;
import logger.AppLogger;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class TemplateCategoryFragment2 extends BaseFragment<PageBinding> {


    /**
     * Replaced by the reply's record list; each record supplies one tab's title and category code.
     */
    private List<TemplateCategoryBean.Data.Record> records = new ArrayList<>();
    private List<String> titles = new ArrayList<String>();
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentPageAdapter pagerAdapter;
    /**
     * Set only by onFailed and cleared only in onResume, so each failure triggers one retry at the
     * next resume.
     */
    private boolean loadFailed;

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy pairs with the register call in onLazyLoad.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loadFailed) {
            // The flag is cleared before the request is sent, so a second failure sets it again
            // and the next resume retries once more.
            loadFailed = false;
            loadData();
        }
    }

    @Override
    protected void onLazyLoad() {
        RxBus.get().register(this);
        loadData();

    }

    private void loadData() {
        loadCategories();
    }

    private void loadCategories() {
        HashMap<String, String> params = new HashMap<>();
        // The body is the serialized empty map. onResult is ignored; on failure the request is
        // made again when the fragment next resumes.
        ChatApi.requestDefault(requireContext(), "1069", GsonUtils.beanToJson(params), 0,
                new callback.StringResultListener() {
                    @Override
                    public void onResult(String requestCode, String result) {

                    }

                    @Override
                    public void onSuccess(String result) {
                        AppLogger.log(result);
                        TemplateCategoryBean categoryBean = GsonUtils.jsonToBean(result, TemplateCategoryBean.class);
                        records = categoryBean.getData().getRecord();
                        // The first tab lists templates of every category
                        titles.add("全部");
                        // The fixed tab passes 0 where each category tab passes its record's code.
                        fragments.add(CategoryFragment.newInstance(null, null, null, 0, 0));
                        for (TemplateCategoryBean.Data.Record s : records) {
                            titles.add(s.getName());
                            // Tab order follows the reply's record order, shifted by one because
                            // of the fixed first tab; record k becomes page k+1.
                            fragments.add(CategoryFragment.newInstance(null, null, null, 0, s.getCode()));
                        }
                        AppLogger.log("mFragments" + fragments.size());
                        pagerAdapter = new FragmentPageAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                        pagerAdapter.setFragments(fragments);
                        getBinding().viewPager.setAdapter(pagerAdapter);
                        // The limit equals the page count, so every category page stays alive;
                        // with 4 records there are 5 pages and the limit is 5.
                        getBinding().viewPager.setOffscreenPageLimit(fragments.size());
                        getBinding().viewPager.setCurrentItem(0);
                        final MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
                        commonNavigator.setSkimOver(true);
                        BaseIndicatorAdapter indicatorAdapter = new TempSubIndicatorAdapter();
                        indicatorAdapter.setViewPager(getBinding().viewPager);
                        indicatorAdapter.setTitles(titles);
                        commonNavigator.setAdapter(indicatorAdapter);
                        getBinding().magicIndicator.setNavigator(commonNavigator);
                        // The helper forwards the pager's page and scroll events to the indicator,
                        // so the highlighted title follows swipes.
                        ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);

                    }

                    @Override
                    public void onFailed(String msg) {
                        // Only the flag is set here, and the retry waits for the next onResume.
                        loadFailed = true;
                    }
                });
    }

}
