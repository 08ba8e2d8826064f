/*
 * Shows a screen where the user picks a presentation template and then continues to a preview or
 * starts a generation task. initView reads the job's inputs from the Intent, registers with RxBus
 * and asks ChatApi for the template categories. The categories response builds one
 * CategoryFragment per tab, after two fixed leading tabs, and binds them to the ViewPager and the
 * MagicIndicator. The picked template arrives through an RxBus "refresh" event and is held in
 * selectedTemplate. The confirm button reads it to choose between PPTPreviewActivity and a task
 * request that leads to MyWorksActivity.
 */
package com.qj.pptd.aiui.activity.main;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;
import com.huaweicloud.sdk.core.utils.StringUtils;
import com.qj.pptd.aiui.activity.BaseVBActivity;
import com.qj.pptd.aiui.adapter.BaseIndicatorAdapter;
import com.qj.pptd.aiui.adapter.FragmentPageAdapter;
import com.qj.pptd.aiui.adapter.TempSubIndicatorAdapter;
import com.qj.pptd.aiui.fragment.CategoryFragment;
import com.qj.pptd.network.ChatApi;
import com.qj.pptd.network.bean.BaseNetListBean;
import com.qj.pptd.network.bean.ListPptTemplateItemBean;
import com.qj.pptd.network.bean.TemplateCategoryBean;
import com.qj.pptd.rxbus.RefreshEvent;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.SPUtils;
import com.qj.pptd.utils.Utils;
import com.qj.pptd.widget.MyCommonNavigator;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logger.AppLogger;

import callback.StringResultListener;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import app.binding.ActivitySelectTemplateBinding;

public class SelectTemplateActivity extends BaseVBActivity<ActivitySelectTemplateBinding> {

    /**
     * Index of the page the pager opens on. Page 0 is the recent tab and page 1 is the all tab, so
     * 1 opens the all tab and 2 opens the first server category.
     */
    private int currentIndex = 1;

    private FragmentPageAdapter pagerAdapter;
    /**
     * Category records from the server response. They are replaced wholesale in onSuccess and are
     * read only while the tabs are built.
     */
    private List<TemplateCategoryBean.Data.Record> categories = new ArrayList<>();
    /**
     * Kept in step with fragments: title i labels fragment i, because both lists are appended in
     * the same order in onSuccess.
     */
    private List<String> categoryTitles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Stays null until an RxBus "refresh_template" event arrives. openPreview refuses to continue
     * while it is null.
     */
    private ListPptTemplateItemBean selectedTemplate = null;


    private String outlineId;
    private String language;
    private String tiradeType;
    private String mainIdea;
    private String content;
    private String reporter;
    private String sheet;
    private String audience;
    private String scene;

    /**
     * Set from the boolean extra "key", which defaults to false when absent. Its only effect is
     * the starting page chosen below.
     */
    private boolean hasKeyExtra = false;


    @Override
    protected void initView() {

        // Registering here, before the category request starts, lets selection events reach
        // onRefresh. onDestroy undoes it.
        RxBus.get().register(this);
        initTitleBar(getBinding().titleBar.backButton);
        setTitleText("选择模板");

        // A missing extra leaves its field null. These values are passed on to fragments, the
        // preview Intent or the task request without checks.
        this.outlineId = getIntent().getStringExtra("OutlineId");
        this.mainIdea = getIntent().getStringExtra("MainIdea");
        this.language = getIntent().getStringExtra("Language");
        this.content = getIntent().getStringExtra("CONTENT");
        this.tiradeType = getIntent().getStringExtra("TiradeType");
        this.reporter = getIntent().getStringExtra("REPORTER");
        this.sheet = getIntent().getStringExtra("Sheet");
        this.audience = getIntent().getStringExtra("Audience");
        this.scene = getIntent().getStringExtra("Scene");


        this.hasKeyExtra = getIntent().getBooleanExtra("key", false);
        if (hasKeyExtra) {
            this.currentIndex = 2;
        } else {
            this.currentIndex = 1;
        }

        // Runs before the category request starts. The request callbacks call hideLoading again
        // only when it fails.
        hideLoading();
        loadTemplateCategories();

        setupClickListeners();

    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so that onRefresh no longer receives events once the
        // activity is torn down.
        RxBus.get().unregister(this);
        super.onDestroy();
    }


    private void setupClickListeners() {

        getBinding().btnConfirm.setOnClickListener(view -> {
            openPreview();
        });
    }

    /**
     * The Intent is built up front but only started when content is empty. A non-empty content
     * takes the task-request path instead.
     */
    private void openPreview() {
        Intent intent = new Intent(this, PPTPreviewActivity.class);

        // 验证是否选择了模板
        if (selectedTemplate != null) {

            // Non-empty content means the text is already supplied, so a task is requested
            // directly instead of opening the preview.
            if (!StringUtils.isEmpty(content)) {
                createWorkTask(selectedTemplate);
            } else {
                intent.putExtra("MainIdea", mainIdea);
                intent.putExtra("TemplateId", selectedTemplate.getId());
                intent.putExtra("TemplateCover", selectedTemplate.getCover());
                intent.putExtra("OutlineId", outlineId);
                intent.putExtra("Language", language);
                intent.putExtra("CONTENT", content);
                intent.putExtra("REPORTER", reporter);
                intent.putExtra("Sheet", sheet);
                intent.putExtra("Audience", audience);
                intent.putExtra("Scene", scene);
                // Marks the preview as starting at stage "0". PPTPreviewActivity reads it together
                // with the template id and cover.
                intent.putExtra("RemarkStage", "0");


                startActivity(intent);

                // A result is set only on the preview path. The task path finishes without setting
                // one.
                setResult(RESULT_OK);
            }


            //记录之前使用的模板列表
            Utils.saveUsedTemp(selectedTemplate);

            // Runs on both paths, including right after createWorkTask has sent its asynchronous
            // request, so the activity finishes while that request is still pending.
            finish();
        } else {
            showToast("请选择模板");
        }
    }

    /**
     * Builds the task request from the stored extras and the template id. reporter comes from
     * SPUtils key "REPORTER", with a default, not from the reporter extra.
     */
    private void createWorkTask(ListPptTemplateItemBean tempId) {
        Map<String, Object> params = new HashMap<>();
        params.put("language", this.language);
        params.put("content", this.content);
        params.put("reporter", (String) SPUtils.get("REPORTER", "PPT制作岛"));
        params.put("tiradeType", this.tiradeType);
        params.put("templateId", tempId.getId());

        ChatApi.requestDefault
                (SelectTemplateActivity.this, "1078", GsonUtils.beanToJson(params), 0, new StringResultListener() {

                    @Override
                    public void onFailed(String msg) {
                        showToast(msg);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String result) {
                        AppLogger.log(GsonUtils.beanToJson(result));
                        // A TypeToken subclass keeps the generic
                        // BaseNetListBean<ListPptTemplateItemBean> type at runtime so that Gson
                        // can parse the list items.
                        Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                        }.getType();
                        BaseNetListBean<ListPptTemplateItemBean> strs = GsonUtils.buildGson().fromJson(result, type);

                        // Only code 200 counts as success. Any other code shows the server
                        // message, and a null parse result shows nothing.
                        if (strs != null && strs.getCode() == 200) {
                            Intent intent = new Intent();
                            intent.setClass(SelectTemplateActivity.this, MyWorksActivity.class);
                            startActivity(intent);
                            showToast("任务创建成功，请稍后刷新列表");
                        } else {
                            if (strs != null) {
                                showToast(strs.getMessage());
                            }
                        }


                    }

                    @Override
                    public void onCodeResult(String code, List<String> result) {
                        hideLoading();
                        AppLogger.log(result.get(0));
                        try {
                            showToast(String.format("请检查敏感词[%s]",result.get(0) ));
                        } catch (Exception e) {
                            showToast("请检查敏感词" );
                        }

                    }
                });

    }


    /**
     * The saved list under "USED_TEMP_LIST" defaults to "[]", so parsing yields a list even before
     * any template has been saved. Only its emptiness is read later.
     */
    private void loadTemplateCategories() {
        String json = (String) SPUtils.get("USED_TEMP_LIST", "[]");
        List<ListPptTemplateItemBean> items = GsonUtils.jsonToList(json, ListPptTemplateItemBean.class);

        Map<String, Object> params = new HashMap<>();
        ChatApi.requestDefault
                (SelectTemplateActivity.this, "1069", GsonUtils.beanToJson(params), 0, new StringResultListener() {

                    @Override
                    public void onFailed(String msg) {
                        showToast(msg);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String result) {
                        AppLogger.log(result);
                        TemplateCategoryBean data = GsonUtils.jsonToBean(result, TemplateCategoryBean.class);
                        // Replaces the categories list with the records of the response. The
                        // titles and fragments lists are appended to, never cleared.
                        categories = data.getData().getRecord();

                        categoryTitles.add("最近使用");
                        // The last argument selects what each fragment lists: -1 for the recent
                        // tab, 0 for the all tab and the category code for the others. With
                        // categories A and B the tabs become recent, all, A, B, which gives four
                        // fragments.
                        fragments.add(CategoryFragment.newInstance(outlineId, language, content, 0, -1));

                        categoryTitles.add("全部");
                        fragments.add(CategoryFragment.newInstance(outlineId, language, content, 0, 0));


                        for (TemplateCategoryBean.Data.Record category : categories) {

                            categoryTitles.add(category.getName());
                            fragments.add(CategoryFragment.newInstance(outlineId, language, content, 0, category.getCode()));
                        }

                        AppLogger.log("mFragments" + fragments.size());

                        // With this behaviour only the visible fragment reaches the resumed state;
                        // pages off screen stay started.
                        pagerAdapter = new FragmentPageAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
                        pagerAdapter.setFragments(fragments);
                        getBinding().viewPager.setAdapter(pagerAdapter);

                        // 设置页面限制
                        getBinding().viewPager.setOffscreenPageLimit(fragments.size());


                        //设置默认显示
                        if (!items.isEmpty()) {
                            // Both branches open currentIndex, which is 1 or 2 depending on the
                            // "key" extra.
                            getBinding().viewPager.setCurrentItem(currentIndex);
                        } else {
                            getBinding().viewPager.setCurrentItem(currentIndex);
                        }

                        MyCommonNavigator commonNavigator = new MyCommonNavigator(SelectTemplateActivity.this);
                        commonNavigator.setSkimOver(true);
                        // The adapter receives categoryTitles in the same order as fragments, so
                        // tab i selects page i.
                        BaseIndicatorAdapter adapter = new TempSubIndicatorAdapter();
                        adapter.setViewPager(getBinding().viewPager);
                        adapter.setTitles(categoryTitles);
                        commonNavigator.setAdapter(adapter);
                        getBinding().magicIndicator.setNavigator(commonNavigator);
                        if (!items.isEmpty()) {
                            // Sets the highlighted tab directly because the pager moved to
                            // currentIndex before ViewPagerHelper.bind attached its listener.
                            getBinding().magicIndicator.onPageSelected(currentIndex);
                        } else {
                            getBinding().magicIndicator.onPageSelected(currentIndex);
                        }


                        // From here on, page changes in the ViewPager are passed on to the
                        // indicator.
                        ViewPagerHelper.bind(getBinding().magicIndicator, getBinding().viewPager);

                    }

                    // Left empty, so results that arrive through this callback are ignored.
                    @Override
                    public void onResult(String code, String result) {

                    }
                });


    }

    /**
     * Runs on the main thread for events tagged "refresh". Only the action "refresh_template" is
     * handled, and each later event overwrites the earlier selection.
     */
    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(RefreshEvent refresh) {
        if (refresh.action.equals("refresh_template")) {
            selectedTemplate = refresh.getTemplate();
        }
    }



}
