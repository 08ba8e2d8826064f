/*
 * Shows a paged two-column grid of PPT templates. Pages come from the server 20 at a time, or, for
 * the recently-used tab, from a list saved in preferences. initData reads the arguments, wires the
 * adapter and the refresh and load-more listeners, and loads page 1. loadTemplates fetches one
 * page, and showPage passes it to PagedList with the shared templates list. A tap either opens the
 * preview or marks the item selected and broadcasts it, depending on whether outlineId or content
 * was given.
 */
package com.qj.pptd.aiui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.qj.pptd.aiui.activity.main.PPTPreviewActivity;
import com.qj.pptd.aiui.adapter.PagedList;
import com.qj.pptd.aiui.adapter.rv.PptTemplateAdapter;
import com.qj.pptd.network.ChatApi;
import com.qj.pptd.network.bean.BaseNetListBean;
import com.qj.pptd.network.bean.ListPptTemplateItemBean;
import com.qj.pptd.rxbus.RefreshEvent;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.SPUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.binding.FragmentCategoryBinding;
import callback.StringResultListener;

/**
 * Templates of one category (code), "全部" (0) or the recently used ones (-1). Without an outlineId
 * or content a tap opens the template preview; with one (picking a template for an outline or a
 * file) a tap selects it and posts "refresh_template".
 */
public class CategoryFragment extends BaseFragment<FragmentCategoryBinding> {

    private String outlineId;
    private String content;
    /**
     * 1 sends request "1050" without a classifyCode; any other value sends "1072" filtered by
     * code.
     */
    private int key = 0;
    private int code = 0;
    /**
     * The last page requested; load-more increments it before the request, and a failed load-more
     * steps it back.
     */
    private int page = 1;
    private final List<ListPptTemplateItemBean> templates = new ArrayList<>();
    private PptTemplateAdapter adapter;

    public static CategoryFragment newInstance(String outlineId, String language, String content, int key, int code) {
        Bundle args = new Bundle();
        args.putString("OutlineId", outlineId);
        args.putString("Language", language);
        args.putString("CONTENT", content);
        args.putInt("key", key);
        args.putInt("CODE", code);
        CategoryFragment fragment = new CategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        if (args != null) {
            outlineId = args.getString("OutlineId");
            content = args.getString("CONTENT");
            key = args.getInt("key", 0);
            code = args.getInt("CODE", 0);
        }
        getBinding().emptyLayout.emptyView.setVisibility(View.GONE);
        adapter = new PptTemplateAdapter();
        adapter.setNewInstance(templates);
        adapter.setOnItemClickListener((a, view, position) -> onTemplateClick(position));
        getBinding().recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        getBinding().recyclerView.setAdapter(adapter);
        getBinding().refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh restarts from page 1.
            page = 1;
            loadTemplates(page);
        });
        getBinding().refreshLayout.setOnLoadMoreListener(refreshLayout -> loadTemplates(++page));
        loadTemplates(page);
    }

    private void onTemplateClick(int position) {
        ListPptTemplateItemBean item = adapter.getItem(position);
        // When both are null the list is only browsed; otherwise the user is choosing a template
        // for an outline or a file.
        if (outlineId == null && content == null) {
            startActivity(PPTPreviewActivity.templateIntent(requireActivity(), item));
        } else {
            adapter.setSelectedPosition(position);
            RefreshEvent event = new RefreshEvent("refresh_template");
            event.setTemplate(item);
            RxBus.get().post("refresh", event);
        }
    }

    private void loadTemplates(int page) {
        if (code == -1) {
            // 最近使用: kept locally, one page only
            String json = (String) SPUtils.get("USED_TEMP_LIST", "[]");
            showPage(page, GsonUtils.jsonToList(json, ListPptTemplateItemBean.class));
            // The saved list is the whole set, so load-more is closed after its single page.
            getBinding().refreshLayout.finishLoadMoreWithNoMoreData();
            return;
        }
        Map<String, Object> params = new HashMap<>();
        if (key != 1) {
            params.put("classifyCode", code);
        }
        params.put("isCustomCover", true);
        params.put("pageNo", page);
        params.put("pageSize", 20);
        ChatApi.requestDefault(requireContext(), key == 1 ? "1050" : "1072", GsonUtils.beanToJson(params), 0, new StringResultListener() {
            @Override
            public void onSuccess(String result) {
                Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                }.getType();
                BaseNetListBean<ListPptTemplateItemBean> bean = GsonUtils.buildGson().fromJson(result, type);
                if (bean != null && bean.getData() != null) {
                    // Only the first page saves the server's prefix URL under PPT_LINK.
                    if (page == 1) {
                        SPUtils.put("PPT_LINK", bean.getData().getPrefixUrl());
                    }
                    showPage(page, bean.getData().getRecord());
                } else {
                    showPage(page, null);
                }
            }

            @Override
            public void onFailed(String message) {
                // The parameter shadows the field. Example: load-more raised the field to 3 and
                // request 3 failed, so the field returns to 2 and the next load-more asks for 3
                // again. If a refresh has reset the field to 1 in the meantime, it is left alone.
                if (page > 1 && CategoryFragment.this.page == page) {
                    CategoryFragment.this.page = page - 1;
                }
                // The reply can arrive after the view is gone, when getBinding would return null.
                if (getView() == null) return;
                PagedList.fail(getBinding().refreshLayout, page);
            }

            @Override
            public void onResult(String code, String message) {
                // A non-success result code is handled the same way as a network failure.
                onFailed(message);
            }
        });
    }

    private void showPage(int page, List<ListPptTemplateItemBean> records) {
        if (getView() == null) return;
        PagedList.show(getBinding().refreshLayout, templates, adapter, getBinding().emptyLayout.emptyView, page, records);
    }
}
