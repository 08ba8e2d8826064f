/*
 * Loads office document categories once the fragment is first lazily shown, and turns them into a
 * swipeable set of tabs. onLazyLoad registers with RxBus and sends request "1118". onSuccess
 * parses the reply into OfficeTypeBean and appends one title and one child fragment per entry of
 * getPpts(). It then attaches a ViewPager adapter and a MagicIndicator navigator to those lists.
 * onDestroy undoes the RxBus registration, and a failed request leaves the screen without tabs.
 */
package com.qj.pptd.aiui.fragment;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.hwangjr.rxbus.RxBus;
import com.qj.pptd.BaseApplication;
import com.qj.pptd.aiui.adapter.BaseIndicatorAdapter;
import com.qj.pptd.aiui.adapter.FragmentPageAdapter;
import com.qj.pptd.aiui.adapter.TempSubIndicatorAdapter;
import com.qj.pptd.network.ChatApi;
import com.qj.pptd.network.bean.OfficeDTO;
import com.qj.pptd.network.bean.OfficeTypeBean;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.widget.MyCommonNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.OfficeBinding;
import logger.AppLogger;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class OfficeTypeFragment extends BaseFragment<OfficeBinding> {

    FragmentPageAdapter pagerAdapter;
    private OfficeTypeBean officeType;
    /**
     * Index i of titles, offices and fragments describes the same tab, because onSuccess appends
     * to offices and titles together and then builds fragments by index.
     */
    private List<String> titles = new ArrayList<String>();
    private List<OfficeDTO> offices = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private void loadData() {
        loadOfficeTypes();
    }

    private void loadOfficeTypes() {
        new HashMap<>();
        ChatApi.request(BaseApplication.getInstance(), "1118", "",
                new callback.StringResultListener() {
                    @Override
                    public void onResult(String requestCode, String result) {

                    }

                    @Override
                    public void onSuccess(String result) {
                        AppLogger.log(result);
                        // The user may have left the screen before the reply came.
                        if (getBinding() == null) {
                            return;
                        }
                        // If parsing yields null, no tabs are built and the pager keeps no
                        // adapter.
                        officeType = GsonUtils.jsonToBean(result, OfficeTypeBean.class);
                        if (officeType != null) {
                            if (officeType.getPpts() != null) {
                                for (OfficeDTO s : officeType.getPpts()) {
                                    offices.add(s);
                                    titles.add(s.getCatename());
                                    Log.d("getFiletype", "onSuccess: " + GsonUtils.beanToJson(s.getCateid()));
                                }
                            }
                            // The loop is bounded by titles.size(), so offices.get(i) is always in
                            // range; three categories give three fragments, created from each
                            // category's id.
                            for (int i = 0; i < titles.size(); i++) {
                                fragments.add(IdUtils.createFragment(offices.get(i).getCateid()));
                            }
                            // With this behavior only the visible page is moved to RESUMED, and
                            // the other pages stop at STARTED.
                            pagerAdapter = new FragmentPageAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                            pagerAdapter.setFragments(fragments);
                            getBinding().viewPager.setAdapter(pagerAdapter);
                            // A limit equal to the page count keeps every page alive; with 5 tabs
                            // the limit is 5, so swiping never recreates a page.
                            getBinding().viewPager.setOffscreenPageLimit(fragments.size());
                            getBinding().viewPager.setCurrentItem(0);
                            final MyCommonNavigator commonNavigator = new MyCommonNavigator(requireContext());
                            commonNavigator.setSkimOver(true);
                            BaseIndicatorAdapter indicatorAdapter = new TempSubIndicatorAdapter();
                            // The indicator adapter gets the same pager whose titles it displays,
                            // so each title lines up with the page at the same index.
                            indicatorAdapter.setViewPager(getBinding().viewPager);
                            indicatorAdapter.setTitles(titles);
                            commonNavigator.setAdapter(indicatorAdapter);
                            getBinding().magicIndicator.setNavigator(commonNavigator);
                            // The helper forwards the pager's page and scroll events to the
                            // indicator, so the highlighted title follows swipes.
                            ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);
                        }
                    }

                    @Override
                    public void onFailed(String msg) {

                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onLazyLoad.
        RxBus.get().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onLazyLoad() {
        // Registration happens here rather than in onCreate, so a fragment that is never shown is
        // never registered.
        RxBus.get().register(this);
        loadData();

    }

}
