/*
 * Search screen with two tabs over one keyword: common templates fetched with code "1072" and PPT
 * materials fetched with "1166". search reads the keyword and reloads page 1 of both lists.
 * Refresh resets a list's page counter, load-more advances it first, and a failed page rolls it
 * back. Results and empty views are applied through PagedList. Tapping a template opens its
 * preview, and tapping a material opens MaterialTemplateInfoActivity with it in "TITLE".
 */
package com.qj.pptd.aiui.activity.main;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.qj.pptd.aiui.activity.BaseVBActivity;
import com.qj.pptd.aiui.adapter.PagedList;
import com.qj.pptd.aiui.adapter.rv.MaterialTemplateRVAdapter;
import com.qj.pptd.aiui.adapter.rv.TemplateAdapter;
import com.qj.pptd.network.ChatApi;
import com.qj.pptd.network.bean.BaseNetListBean;
import com.qj.pptd.network.bean.ListPptTemplateItemBean;
import com.qj.pptd.network.bean.OfficeBean;
import com.qj.pptd.network.bean.OfficeDTO;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.SPUtils;
import com.qj.pptd.utils.StringUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.binding.ActivityMaterialTemplaterSearchBinding;
import callback.StringResultListener;

/**
 * 搜索: common templates (1072) and PPT materials (1166) matching a word, each list with refresh,
 * paging and an empty view.
 */
public class MaterialTemplateSearchActivity extends BaseVBActivity<ActivityMaterialTemplaterSearchBinding> {

    /**
     * Kept in a field so that refresh and load-more after a search reuse the same word. It stays
     * empty until the first search.
     */
    private String keyword = "";
    /**
     * Page counters are 1-based and track the last page requested for each list separately.
     */
    private int commonPage = 1;
    private int materialPage = 1;
    /**
     * These lists are given to the adapters, so PagedList can update them in place.
     */
    private final List<ListPptTemplateItemBean> templates = new ArrayList<>();
    private final List<OfficeDTO> materials = new ArrayList<>();
    private TemplateAdapter templateAdapter;
    private MaterialTemplateRVAdapter materialAdapter;

    @Override
    protected void initView() {
        // Empty views stay hidden until a search returns no rows.
        getBinding().commonEmpty.emptyView.setVisibility(View.GONE);
        getBinding().materialEmpty.emptyView.setVisibility(View.GONE);

        templateAdapter = new TemplateAdapter();
        templateAdapter.setData(templates);
        // The position indexes the adapter's data, which is the same templates list.
        templateAdapter.setOnItemClickListener((adapter, view, position) -> openTemplate(templateAdapter.getItem(position)));
        getBinding().commonRv.setLayoutManager(new GridLayoutManager(this, 2));
        getBinding().commonRv.setAdapter(templateAdapter);

        materialAdapter = new MaterialTemplateRVAdapter();
        materialAdapter.setNewInstance(materials);
        materialAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, MaterialTemplateInfoActivity.class);
            // The item is passed as a serializable extra, which MaterialTemplateInfoActivity reads
            // back from "TITLE".
            intent.putExtra("TITLE", materialAdapter.getItem(position));
            startActivity(intent);
        });
        getBinding().materialRv.setLayoutManager(new GridLayoutManager(this, 3));
        getBinding().materialRv.setAdapter(materialAdapter);

        // The assignment resets the counter and passes 1 to the request in one step.
        getBinding().commonSl.setOnRefreshListener(refreshLayout -> loadTemplates(commonPage = 1));
        // The pre-increment advances the counter before the request. onFailed steps it back if
        // that page fails.
        getBinding().commonSl.setOnLoadMoreListener(refreshLayout -> loadTemplates(++commonPage));
        getBinding().materialSl.setOnRefreshListener(refreshLayout -> loadMaterials(materialPage = 1));
        getBinding().materialSl.setOnLoadMoreListener(refreshLayout -> loadMaterials(++materialPage));

        getBinding().backTv.setOnClickListener(v -> finish());
        getBinding().commonCl.setOnClickListener(v -> selectTab(true));
        getBinding().commonLl.setOnClickListener(v -> selectTab(true));
        getBinding().materialCl.setOnClickListener(v -> selectTab(false));
        getBinding().materialLl.setOnClickListener(v -> selectTab(false));
        getBinding().searchTv.setOnClickListener(v -> search());
        getBinding().searchEt.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                return true;
            }
            return false;
        });
        selectTab(true);
    }

    /**
     * Indicators switch to INVISIBLE so the tab header keeps its layout, while the parent
     * container of each refresh layout is GONE so only one list takes space.
     */
    private void selectTab(boolean common) {
        getBinding().commonInd.setVisibility(common ? View.VISIBLE : View.INVISIBLE);
        getBinding().materialInd.setVisibility(common ? View.INVISIBLE : View.VISIBLE);
        ((View) getBinding().commonSl.getParent()).setVisibility(common ? View.VISIBLE : View.GONE);
        ((View) getBinding().materialSl.getParent()).setVisibility(common ? View.GONE : View.VISIBLE);
    }

    private void search() {
        keyword = getBinding().searchEt.getText().toString().trim();
        // An empty keyword only shows a toast and sends no request. Otherwise both lists restart
        // from page 1.
        if (StringUtil.isEmpty(keyword)) {
            showToast("请输入搜索内容");
            return;
        }
        commonPage = 1;
        materialPage = 1;
        loadTemplates(commonPage);
        loadMaterials(materialPage);
    }

    private void openTemplate(ListPptTemplateItemBean item) {
        startActivity(PPTPreviewActivity.templateIntent(this, item));
    }

    private void loadTemplates(int page) {
        Map<String, Object> params = new HashMap<>();
        // The request asks for 20 records per page with classifyCode 0 and custom covers.
        params.put("classifyCode", 0);
        params.put("keyword", keyword);
        params.put("isCustomCover", true);
        params.put("pageNo", page);
        params.put("pageSize", 20);
        ChatApi.requestDefault(this, "1072", GsonUtils.beanToJson(params), 0, new StringResultListener() {
            @Override
            public void onSuccess(String result) {
                Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                }.getType();
                BaseNetListBean<ListPptTemplateItemBean> bean = GsonUtils.buildGson().fromJson(result, type);
                List<ListPptTemplateItemBean> records = null;
                if (bean != null && bean.getData() != null) {
                    // Only page 1 stores the response's prefix URL in SP "PPT_LINK", so loading
                    // more pages does not rewrite it.
                    if (page == 1) {
                        SPUtils.put("PPT_LINK", bean.getData().getPrefixUrl());
                    }
                    records = bean.getData().getRecord();
                }
                // records stays null when the response or its data is missing, and that null goes
                // to PagedList together with the page number.
                PagedList.show(getBinding().commonSl, templates, templateAdapter, getBinding().commonEmpty.emptyView, page, records);
            }

            @Override
            public void onFailed(String message) {
                // Rollback happens only if the counter still equals this page. For example, when
                // page 3 fails with the counter at 3, it returns to 2 so the next load-more asks
                // for 3 again. If a refresh has already reset it to 1, it is left alone.
                if (page > 1 && commonPage == page) {
                    commonPage--;
                }
                PagedList.fail(getBinding().commonSl, page);
            }

            @Override
            public void onResult(String code, String message) {
                // Any result code other than success is handled exactly like a network failure.
                onFailed(message);
            }
        });
    }

    private void loadMaterials(int page) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        // This endpoint names its page parameter "page", where the template request uses "pageNo".
        params.put("page", page);
        params.put("pageSize", 20);
        ChatApi.request(this, "1166", GsonUtils.beanToJson(params), new StringResultListener() {
            @Override
            public void onSuccess(String result) {
                OfficeBean bean = GsonUtils.jsonToBean(result, OfficeBean.class);
                List<OfficeDTO> list = bean != null && bean.getData() != null ? bean.getData().getList() : null;
                PagedList.show(getBinding().materialSl, materials, materialAdapter, getBinding().materialEmpty.emptyView, page, list);
            }

            @Override
            public void onFailed(String message) {
                // Same rollback rule as the template list, applied to the material counter.
                if (page > 1 && materialPage == page) {
                    materialPage--;
                }
                PagedList.fail(getBinding().materialSl, page);
            }

            @Override
            public void onResult(String code, String message) {
                onFailed(message);
            }
        });
    }
}
