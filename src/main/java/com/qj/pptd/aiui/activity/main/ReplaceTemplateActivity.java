/*
 * Lets the user pick a replacement presentation template from tabbed categories and hands the
 * choice back to the launching screen. initView copies the outline, idea, stage, task and trace
 * values from the launching intent, registers with RxBus, then requests the category list (request
 * code "1069") and builds one CategoryFragment page per tab. The selection is not read from the
 * pages directly: it arrives as a "refresh_template" event on the "refresh" tag and is kept in
 * selectedTemplate. Confirm packs that selection with the forwarded values into a RESULT_OK
 * intent. The RxBus registration made in initView is undone in onDestroy.
 */
package com.qj.pptd.aiui.activity.main;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.pptd.aiui.activity.BaseVBActivity;
import com.qj.pptd.aiui.adapter.BaseIndicatorAdapter;
import com.qj.pptd.aiui.adapter.FragmentPageAdapter;
import com.qj.pptd.aiui.adapter.TempSubIndicatorAdapter;
import com.qj.pptd.aiui.fragment.CategoryFragment;
import com.qj.pptd.network.bean.ListPptTemplateItemBean;
import com.qj.pptd.network.bean.TemplateCategoryBean;
import com.qj.pptd.network.ChatApi;
import com.qj.pptd.rxbus.RefreshEvent;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.SPUtils;
import com.qj.pptd.utils.Utils;
import com.qj.pptd.widget.MyCommonNavigator;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import binding.ActivityReplaceTemplateBinding;

import callback.StringResultListener;

import logger.AppLogger;

public class ReplaceTemplateActivity extends BaseVBActivity<ActivityReplaceTemplateBinding> {
    private List<TemplateCategoryBean.Data.Record> records = new ArrayList<>();
    /**
     * tabTitles and fragments are parallel lists: title i labels page i, and the indicator adapter
     * and pager adapter each rely on that match.
     */
    private List<String> tabTitles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    FragmentPageAdapter pagerAdapter;
    /**
     * Stays null until a refresh event supplies a template, and while null, confirm does not
     * finish.
     */
    ListPptTemplateItemBean selectedTemplate = null;
    private String outlineId;
    private String mainIdea;
    private String remarkStage;
    private String taskId;
    private String traceId;

    private void onCancelClick(View v) {
        finish();
    }

    private void loadTemplateCategories() {
        // Defaults to "[]" so that, with nothing saved yet, parsing yields an empty list rather
        // than failing.
        String usedTemplateJson = (String) SPUtils.get("USED_TEMP_LIST", "[]");
        List<ListPptTemplateItemBean> usedTemplates = GsonUtils.jsonToList(usedTemplateJson, ListPptTemplateItemBean.class);
        ChatApi.requestDefault(this, "1069", GsonUtils.beanToJson(new HashMap()), 0, new StringResultListener() {
            @Override
            public void onSuccess(String jsonResult) {
                AppLogger.log(jsonResult);


                TemplateCategoryBean categoryList = GsonUtils.jsonToBean(jsonResult, TemplateCategoryBean.class);
                records = categoryList.getData().getRecord();
                // The two fixed tabs come first, so category tabs start at index 2; the fixed ones
                // pass -1 and 0 as the last argument where category tabs pass record.getCode().
                tabTitles.add("最近使用");
                fragments.add(CategoryFragment.newInstance(outlineId, null, null, 0,-1));
                tabTitles.add("全部");
                fragments.add(CategoryFragment.newInstance(outlineId, null, null, 0,0));
                for (TemplateCategoryBean.Data.Record record : records) {
                    tabTitles.add(record.getName());
                    fragments.add(CategoryFragment.newInstance(outlineId, null, null, 0, record.getCode()));
                }
                AppLogger.log("mFragments" + fragments.size());
                pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                pagerAdapter.setFragments(fragments);
                getBinding().viewPager.setAdapter(pagerAdapter);
                // Setting the limit to the page count keeps every page alive; with 5 categories,
                // all 7 pages stay retained.
                getBinding().viewPager.setOffscreenPageLimit(fragments.size());
                // Both branches select index 1, the second fixed tab.
                if (!usedTemplates.isEmpty()) {
                    getBinding().viewPager.setCurrentItem(1);
                } else {
                    getBinding().viewPager.setCurrentItem(1);
                }

                MyCommonNavigator commonNavigator = new MyCommonNavigator(ReplaceTemplateActivity.this);
                commonNavigator.setSkimOver(true);
                BaseIndicatorAdapter indicatorAdapter = new TempSubIndicatorAdapter();
                indicatorAdapter.setViewPager(getBinding().viewPager);
                indicatorAdapter.setTitles(tabTitles);
                commonNavigator.setAdapter(indicatorAdapter);
                getBinding().indicator.setNavigator(commonNavigator);
                // The indicator is positioned by hand because it is attached after the pager was
                // moved; the bind below keeps the two in step for later scrolls.
                if (!usedTemplates.isEmpty()) {
                    getBinding().indicator.onPageSelected( 1);
                } else {
                    getBinding().indicator.onPageSelected( 1);
                }


                ViewPagerHelper.bind(getBinding().indicator, getBinding().viewPager);
            }

            @Override
            public void onFailed(String errorMessage) {
            }

            @Override
            public void onResult(String code, String result) {

            }
        });
    }

    private void onConfirmClick(View v) {
        returnSelectedTemplate();
    }


    private void bindClickListeners() {
        getBinding().confirmButton.setOnClickListener(this::onConfirmClick);
        getBinding().cancelButton.setOnClickListener(this::onCancelClick);
    }


    /**
     * The extra keys mirror those read from the launch intent, so the caller gets its own values
     * back alongside the chosen template.
     */
    private void returnSelectedTemplate() {
        if (selectedTemplate != null) {
            Intent result = new Intent();
            result.putExtra("MainIdea", this.mainIdea);
            result.putExtra("TemplateId", selectedTemplate.getId());
            result.putExtra("TemplateCover", selectedTemplate.getCover());
            result.putExtra("TemplateName", selectedTemplate.getFileName());
            result.putExtra("OutlineId", this.outlineId);
            result.putExtra("RemarkStage", this.remarkStage);
            result.putExtra("TaskId", this.taskId);
            result.putExtra("TraceId", this.traceId);

            setResult(RESULT_OK, result);

            // The template is recorded only after the result is set and before the activity
            // closes.
            Utils.saveUsedTemp(selectedTemplate);
            finish();
        } else {
            // Without a selection the activity stays open and only a toast is shown.
            showToast( "请选择模板");
        }
    }

    @Override
    protected void initView() {
        RxBus.get().register(this);
        initTitleBar(getBinding().titleBar.titleLayout);

        // Missing extras come back as null and are forwarded as such.
        this.outlineId = getIntent().getStringExtra("OutlineId");
        this.mainIdea = getIntent().getStringExtra("MainIdea");

        this.remarkStage = getIntent().getStringExtra("RemarkStage");
        this.taskId = getIntent().getStringExtra("TaskId");
        this.traceId = getIntent().getStringExtra("TraceId");

        setTitleText("更换模板");

        hideLoading();
        loadTemplateCategories();
        bindClickListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.hwangjr.rxbus.RxBus.get().unregister(this);
    }

    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {
            @Tag("refresh")})
    public void onRefresh(RefreshEvent refreshEvent) {
        // Only this action is handled on the "refresh" tag; a later matching event overwrites the
        // earlier selection.
        if (refreshEvent.action.equals("refresh_template")) {
            this.selectedTemplate = refreshEvent.getTemplate();
        }
    }

}
