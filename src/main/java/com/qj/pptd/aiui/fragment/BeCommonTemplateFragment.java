/*
 * Shows a two-column, paged grid of templates fetched from the network, twenty per page, with
 * pull-to-refresh and load-more. The "key" argument picks the request code: 1 selects 1050 and any
 * other value selects 1047. Both requests share the same paging, empty-view and rollback handling.
 * The pageNo field tracks the last requested page, and loadPage writes each response into
 * dataList, which backs the adapter. An RxBus subscription, registered with the view and dropped
 * in onDestroyView, updates or removes one item when a matching event arrives, and a click either
 * opens a preview or removes the item depending on whether an outline id was passed.
 */
package com.qj.pptd.aiui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.main.PPTPreviewActivity;
import com.qj.pptd.aiui.adapter.rv.TemplateAdapter;
import com.qj.pptd.event.FileEvent;
import com.qj.pptd.network.ChatApi;
import callback.StringResultListener;
import com.qj.pptd.network.bean.BaseNetListBean;
import com.qj.pptd.network.bean.ListPptTemplateItemBean;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import logger.AppLogger;
import com.qj.pptd.utils.StringUtil;

public class BeCommonTemplateFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.empty_cl)
    ConstraintLayout mEmptyCl;

    /**
     * Handed to the adapter in initView, cleared on a page-1 success and appended to on later
     * pages.
     */
    private List<ListPptTemplateItemBean> dataList = new ArrayList<>();
    TemplateAdapter adapter;
    String outlineId;
    /**
     * Last requested page, starting at 1; loadNextPage raises it before the request and
     * rollBackPage lowers it again if that page fails.
     */
    private int pageNo = 1;
    /**
     * Set from the "key" argument; 1 selects request code 1050 and item removal in onRefresh,
     * while any other value selects 1047 and status updates.
     */
    int listType = 0;

    private void refreshFirstPage(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Resetting to 1 makes the response replace the list instead of appending to it.
        pageNo = 1;
        loadPage(pageNo);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ListPptTemplateItemBean item = this.adapter.getItem(position);

        // outlineId is "" when the argument is missing, and in that case the click removes the
        // item instead of opening a preview.
        if (StringUtil.isNotEmpty(outlineId)) {
            Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);

            intent.putExtra("PPTUrl", com.qj.pptd.AppConfig.getInstance().getPptUrl() + "0");
            intent.putExtra("MainIdea", item.getFileName());
            intent.putExtra("TemplateId", item.getId());
            intent.putExtra("TemplateCover", item.getCover());
            intent.putExtra("Status", item.getStatus());
            intent.putExtra("downloadLink", item.getFileLink());
            startActivity(intent);
        } else {
            this.adapter.remove(position);
        }
    }

    /**
     * The values are stored under "OutlineId" and "key" and read back in initView, so those keys
     * must stay in step.
     */
    public static BeCommonTemplateFragment newInstance(String outlineId, int key) {
        Bundle args = new Bundle();
        args.putString("OutlineId", outlineId);
        args.putInt("key", key);
        BeCommonTemplateFragment fragment = new BeCommonTemplateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void loadPage(int pageNo) {
        if (1 == listType) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("pageNo", pageNo);
            map.put("pageSize", 20);
            // Inside these listeners pageNo is the loadPage parameter, which shadows the field, so
            // each callback sees the page it requested even if the field has moved since.
            ChatApi.requestDefault(requireContext(), "1050", GsonUtils.beanToJson(map), 0, new StringResultListener() {
                @Override
                public void onFailed(String code) {
                    if (pageNo == 1) {
                        mSmartRefreshLayout.finishRefresh(false);
                    } else {
                        // Example: load-more raised pageNo to 3 and page 3 failed, so
                        // rollBackPage(3) sets the field to 2 and the next load-more asks for page
                        // 3 again; page 1 needs no rollback because a refresh resets it anyway.
                        rollBackPage(pageNo);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }
                }

                @Override
                public void onSuccess(String data) {
                    AppLogger.info("1050  result:" + data);
                    // This local listType shadows the field and only carries the Gson type for the
                    // generic list response.
                    Type listType = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                    }.getType();
                    BaseNetListBean<ListPptTemplateItemBean> bean = GsonUtils.buildGson().fromJson(data, listType);

                    if (pageNo == 1) {
                        // A page-1 success replaces the whole list, so the list is cleared before
                        // the new records are appended below.
                        dataList.clear();
                        adapter.notifyDataSetChanged();

                        mSmartRefreshLayout.finishRefresh(true);
                        if (bean != null && bean.getData() != null) {
                            // The prefix URL is stored under "PPT_LINK" on every first-page
                            // success that has a data object.
                            SPUtils.put("PPT_LINK", bean.getData().getPrefixUrl());
                            AppLogger.info("getPrefixUrl:" + bean.getData().getPrefixUrl());
                        }

                    } else {
                        mSmartRefreshLayout.finishLoadMore(true);
                    }

                    // An absent or empty record list stops here: on later pages it marks that
                    // there is no more data, and on page 1 it decides whether the empty view
                    // shows.
                    if (bean == null || bean.getData() == null || bean.getData().getRecord() == null || bean.getData().getRecord().isEmpty()) {

                        if (pageNo != 1) {

                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else if (dataList.isEmpty()) {
                            mEmptyCl.setVisibility(View.VISIBLE);

                        } else {
                            mEmptyCl.setVisibility(View.GONE);
                        }
                        return;
                    }

                    int oldSize = dataList.size();
                    dataList.addAll(bean.getData().getRecord());
                    // Only the appended range is announced; for example, with 20 items held and 20
                    // more arriving, the insertion starts at 20 with a count of 20.
                    adapter.notifyItemRangeInserted(oldSize, dataList.size() - oldSize);
                    mEmptyCl.setVisibility(View.GONE);
                }

                @Override
                public void onResult(String code, String message) {
                    if (pageNo == 1) {
                        mSmartRefreshLayout.finishRefresh(false);
                    } else {
                        rollBackPage(pageNo);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }
                }
            });
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("pageNo", pageNo);
            map.put("pageSize", 20);


            ChatApi.requestDefault(requireContext(), "1047", GsonUtils.beanToJson(map), 0, new StringResultListener() {
                @Override
                public void onFailed(String code) {
                    if (pageNo == 1) {
                        mSmartRefreshLayout.finishRefresh(false);
                    } else {
                        rollBackPage(pageNo);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }
                }

                @Override
                public void onSuccess(String data) {
                    AppLogger.info("1047  result:" + data);
                    Type listType = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                    }.getType();
                    BaseNetListBean<ListPptTemplateItemBean> bean = GsonUtils.buildGson().fromJson(data, listType);

                    if (pageNo == 1) {
                        dataList.clear();
                        adapter.notifyDataSetChanged();

                        mSmartRefreshLayout.finishRefresh(true);
                        if (bean != null && bean.getData() != null) {
                            SPUtils.put("PPT_LINK", bean.getData().getPrefixUrl());
                            AppLogger.info("getPrefixUrl222:" + bean.getData().getPrefixUrl());
                        }
                        // The "refresh_model" preference defaults to true and is set to false
                        // right after posting, so the event is posted only on a page-1 success
                        // while the stored flag is still true.
                        if ((boolean) SPUtils.get("refresh_model", true)) {
                            RxBus.get().post("refresh", new FileEvent("refresh_model"));
                            SPUtils.put("refresh_model", false);
                        }
                    } else {
                        mSmartRefreshLayout.finishLoadMore(true);
                    }

                    if (bean == null || bean.getData() == null || bean.getData().getRecord() == null || bean.getData().getRecord().isEmpty()) {

                        if (pageNo != 1) {

                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else if (dataList.isEmpty()) {
                            mEmptyCl.setVisibility(View.VISIBLE);

                        } else {
                            mEmptyCl.setVisibility(View.GONE);
                        }
                        return;
                    }

                    int oldSize = dataList.size();
                    dataList.addAll(bean.getData().getRecord());
                    adapter.notifyItemRangeInserted(oldSize, dataList.size() - oldSize);
                    mEmptyCl.setVisibility(View.GONE);
                }

                @Override
                public void onResult(String code, String message) {
                    if (pageNo == 1) {
                        mSmartRefreshLayout.finishRefresh(false);
                    } else {
                        rollBackPage(pageNo);
                        mSmartRefreshLayout.finishLoadMore(false);
                    }
                }
            });
        }
    }

    private void initView() {
        // The empty view starts hidden and is shown only when a first page returns nothing or
        // onRefresh leaves the list empty.
        mEmptyCl.setVisibility(View.GONE);
        Bundle arguments = getArguments();
        if (arguments != null) {
            outlineId = arguments.getString("OutlineId", "");
            listType = arguments.getInt("key", 0);
        }
        adapter = new TemplateAdapter();
        adapter.setData(dataList);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 2));


        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            refreshFirstPage(refreshLayout);
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadNextPage(refreshLayout);
        });

        // autoRefresh fires the refresh listener set above, so page 1 loads without any user
        // action; this works only because the listeners are attached first.
        mSmartRefreshLayout.autoRefresh();

    }

    private void loadNextPage(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // The field is raised before the request, and rollBackPage undoes this if that page fails.
        pageNo = pageNo + 1;
        loadPage(pageNo);
    }

    /**
     * Steps the page field back when the given page failed and is still the current one.
     */
    private void rollBackPage(int failedPage) {
        // The check skips the rollback when a refresh or a later load has changed the page since
        // this request started.
        if (this.pageNo == failedPage) {
            this.pageNo = failedPage - 1;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_be_common_template2, null);
        ButterKnife.bind(this, rootView);
        // Registration here pairs with the unregister in onDestroyView, so each created view
        // subscribes exactly once.
        RxBus.get().register(this);
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }

    @Subscribe(tags = {@Tag("refresh")}, thread = EventThread.MAIN_THREAD)
    public void onRefresh(FileEvent fileEvent) {
        // Only the "refresh_the_collection" action is handled; any other action on the "refresh"
        // tag is ignored.
        if ("refresh_the_collection".equals(fileEvent.action)) {
            String id = fileEvent.getId();
            String tradeno = fileEvent.getTradeNo();
            AppLogger.d("id = " + id);
            AppLogger.d("tradeno = " + tradeno);
            int i = adapter.findPositionById(id);
            // findPositionById returns -1 when no loaded item has this id, and then the event
            // changes nothing.
            if (i == -1) return;
            ListPptTemplateItemBean item = adapter.getItem(i);
            if (item != null) {
                // Lists loaded with key 1 drop the item; other lists keep it and store the trade
                // number as its status.
                if (listType != 1) {
                    item.setStatus(tradeno);
                    adapter.notifyItemChanged(i);
                } else {
                    adapter.removeItem(item);
                    if (dataList.isEmpty()) {
                        mEmptyCl.setVisibility(View.VISIBLE);

                    } else {
                        mEmptyCl.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Returns null before initView has created the adapter; after that it returns the adapter's
     * current item.
     */
    public ListPptTemplateItemBean getCurrentBean() {
        if (adapter != null) {
            return adapter.getCurrentItem();
        }
        return null;
    }
}
