/*
 * Shows a paged grid of PPT templates fetched with one of two request codes, chosen by the "key"
 * argument: 1 lists the user's own templates, and any other value lists templates filtered by a
 * classify code. loadData runs on resume, reads the arguments once per view and sends the first
 * request. Pull-to-refresh resets to page 1 and load-more moves to the next page. loadTemplates
 * appends each page's results to templateList, which the adapter displays, and rolls the shared
 * page counter back when a later page fails. An RxBus "refresh" event updates or removes a single
 * template, and onDestroyView resets state so a recreated view loads from the start.
 */
package com.qj.pptd.aiui.fragment;

import android.content.Intent;
import android.content.res.Configuration;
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
import com.qj.pptd.AppConfig;
import com.qj.pptd.event.FileEvent;
import callback.StringResultListener;
import com.qj.pptd.network.ChatApi;
import com.qj.pptd.network.bean.BaseNetListBean;
import com.qj.pptd.network.bean.ListPptTemplateItemBean;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.utils.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logger.AppLogger;
import com.qj.pptd.utils.StringUtil;

public class CommonTemplateSubFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.empty_cl)
    ConstraintLayout mEmptyCl;
    /**
     * Created in loadData, so it is null until the first onResume; getSelectedItem and onRefresh
     * check for that before using it.
     */
    TemplateAdapter mAdapter;
    /**
     * When non-empty, tapping a template opens the preview screen; when empty, tapping removes the
     * tapped item from the adapter instead.
     */
    String outlineId;
    /**
     * loadData runs from every onResume. This flag limits setup and the first request to once per
     * view.
     */
    private boolean isLoaded = false;
    /**
     * Backing list handed to the adapter; a page-1 response clears it, every page appends to it,
     * and the adapter is then told the changed range.
     */
    private final List<ListPptTemplateItemBean> templateList = new ArrayList<>();
    /**
     * Last requested page, starting at 1. It moves before a request is sent and moves back in the
     * failure callbacks, so after a failure it again points at the last page that loaded.
     */
    private int page = 1;
    /**
     * Read from the "CODE" argument and sent only with the common-template request.
     */
    private int classifyCode = 0;
    /*
     * 0代表的是普通模板
     * 1代表的是我的模板
     * */
    int type = 0;

    /**
     * 第一页刷新
     */
    private void refreshFirstPage(RefreshLayout refreshLayout) {
        // Resetting to 1 makes the success callback clear the list before adding the new results.
        page = 1;
        loadTemplates(page);
    }

    /**
     * 下一页加载
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        // Incremented before the request; if page 3 fails, the callback sets the field back to 2,
        // so the next load-more asks for page 3 again.
        page++;
        loadTemplates(page);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ListPptTemplateItemBean bean = mAdapter.getItem(position);
        if (StringUtil.isNotEmpty(outlineId)) {
            Intent intent = new Intent(requireActivity(), PPTPreviewActivity.class);
            // The URL is the configured PPT URL with "0" appended; the other extras carry the
            // tapped template's name, id, cover, status and file link.
            intent.putExtra("PPTUrl", AppConfig.getInstance().getPptUrl() + "0");
            intent.putExtra("MainIdea", bean.getFileName());
            intent.putExtra("TemplateId", bean.getId());
            intent.putExtra("TemplateCover", bean.getCover());
            intent.putExtra("Status", bean.getStatus());
            intent.putExtra("downloadLink", bean.getFileLink());
            startActivity(intent);
        } else {
            mAdapter.remove(position);
        }
    }

    /**
     * Packs the outline id, the list mode (stored under "key") and the classify code into the
     * arguments that loadData reads back.
     */
    public static CommonTemplateSubFragment newInstance(String outlineId, int key, int code) {

        Bundle args = new Bundle();
        args.putString("OutlineId", outlineId);
        args.putInt("key", key);
        args.putInt("CODE", code);
        CommonTemplateSubFragment fragment = new CommonTemplateSubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The callbacks compare against the page parameter captured at call time, not the field; the
     * field is written only to roll it back to page - 1.
     */
    private void loadTemplates(int page) {
        Map<String, Object> params = new HashMap<>();
        if (1 == type) {
            /**
             * 我的模板
             * */
            params.put("pageNo", page);
            // Both modes ask for 20 items per page; only the common mode also sends classifyCode.
            params.put("pageSize", 20);
            params.put("isCustomCover", true);
            ChatApi.requestDefault(requireContext(), "1050", GsonUtils.beanToJson(params), 0, new StringResultListener() {
                @Override
                public void onFailed(String message) {
                    // A failed first page ends the refresh as failed; a failed later page ends
                    // load-more and rolls the page counter back by one.
                    if (page == 1) {
                        mSmartRefreshLayout.finishRefresh(false);
                    } else {
                        mSmartRefreshLayout.finishLoadMore(false);
                        CommonTemplateSubFragment.this.page = page - 1;
                    }
                }

                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                    }.getType();
                    BaseNetListBean<ListPptTemplateItemBean> listPptTemplateResBean = GsonUtils.buildGson().fromJson(data, type);
                    // A page-1 success replaces the list: it clears and redraws before appending,
                    // and stores the returned prefix URL under "PPT_LINK".
                    if (page == 1) {
                        templateList.clear();
                        mAdapter.notifyDataSetChanged();
                        mSmartRefreshLayout.finishRefresh(true);
                        //这里需要进行赋值
                        if (listPptTemplateResBean != null && listPptTemplateResBean.getData() != null) {
                            SPUtils.put("PPT_LINK", listPptTemplateResBean.getData().getPrefixUrl());
                        }
                    } else {
                        mSmartRefreshLayout.finishLoadMore(true);
                    }
                    // A missing body or an empty record list ends paging on later pages; on page 1
                    // the list has just been cleared, so the empty view is shown.
                    if (listPptTemplateResBean == null || listPptTemplateResBean.getData() == null || listPptTemplateResBean.getData().getRecord() == null || listPptTemplateResBean.getData().getRecord().isEmpty()) {
                        if (page != 1) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            if (templateList.isEmpty()) {
                                mEmptyCl.setVisibility(View.VISIBLE);
                            } else {
                                mEmptyCl.setVisibility(View.GONE);
                            }
                        }
                        return;
                    }
                    // New items go after the current ones; with 20 items shown and 20 returned,
                    // the adapter is told of 20 insertions starting at position 20.
                    int startPosition = templateList.size();
                    List<ListPptTemplateItemBean> listPptTemplateItemBeans = listPptTemplateResBean.getData().getRecord();
                    templateList.addAll(listPptTemplateItemBeans);
                    mAdapter.notifyItemRangeInserted(startPosition, listPptTemplateItemBeans.size());
                    mEmptyCl.setVisibility(View.GONE);

                }

                @Override
                public void onResult(String code, String message) {
                    // A non-success result code is handled the same way as a failure.
                    if (page == 1) {
                        mSmartRefreshLayout.finishRefresh(false);
                    } else {
                        mSmartRefreshLayout.finishLoadMore(false);
                        CommonTemplateSubFragment.this.page = page - 1;
                    }
                }
            });
        } else {
            // Common-template request, with the same paging and result handling as the
            // own-template branch above.
            params.put("classifyCode", classifyCode);
            params.put("isCustomCover", true);
            params.put("pageNo", page);
            params.put("pageSize", 20);
            ChatApi.requestDefault(requireContext(), "1072", GsonUtils.beanToJson(params), 0, new StringResultListener() {
                @Override
                public void onFailed(String message) {
                    if (page == 1) {
                        mSmartRefreshLayout.finishRefresh(false);
                    } else {
                        mSmartRefreshLayout.finishLoadMore(false);
                        CommonTemplateSubFragment.this.page = page - 1;
                    }
                }

                @Override
                public void onSuccess(String data) {
                    Type type = new TypeToken<BaseNetListBean<ListPptTemplateItemBean>>() {
                    }.getType();
                    BaseNetListBean<ListPptTemplateItemBean> listPptTemplateResBean = GsonUtils.buildGson().fromJson(data, type);
                    if (page == 1) {
                        templateList.clear();
                        mAdapter.notifyDataSetChanged();
                        mSmartRefreshLayout.finishRefresh(true);
                        //这里需要进行赋值
                        if (listPptTemplateResBean != null && listPptTemplateResBean.getData() != null) {
                            SPUtils.put("PPT_LINK", listPptTemplateResBean.getData().getPrefixUrl());
                            // Logs the prefix URL only in this mode; the stored value is the same
                            // as in the other branch.
                            AppLogger.d("getPrefixUrl:" + listPptTemplateResBean.getData().getPrefixUrl());
                        }
                    } else {
                        mSmartRefreshLayout.finishLoadMore(true);
                    }
                    if (listPptTemplateResBean == null || listPptTemplateResBean.getData() == null || listPptTemplateResBean.getData().getRecord() == null || listPptTemplateResBean.getData().getRecord().isEmpty()) {
                        if (page != 1) {
                            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            if (templateList.isEmpty()) {
                                mEmptyCl.setVisibility(View.VISIBLE);
                            } else {
                                mEmptyCl.setVisibility(View.GONE);
                            }
                        }
                        return;
                    }
                    int startPosition = templateList.size();
                    List<ListPptTemplateItemBean> listPptTemplateItemBeans = listPptTemplateResBean.getData().getRecord();
                    templateList.addAll(listPptTemplateItemBeans);
                    mAdapter.notifyItemRangeInserted(startPosition, listPptTemplateItemBeans.size());
                    mEmptyCl.setVisibility(View.GONE);

                }

                @Override
                public void onResult(String code, String message) {
                    if (page == 1) {
                        mSmartRefreshLayout.finishRefresh(false);
                    } else {
                        mSmartRefreshLayout.finishLoadMore(false);
                        CommonTemplateSubFragment.this.page = page - 1;
                    }
                }

            });
        }
    }

    private void loadData() {
        if (isLoaded) {
            return;
        }
        isLoaded = true;
        // The empty view stays hidden until a first-page response has nothing to show.
        mEmptyCl.setVisibility(View.GONE);
        // Without arguments the defaults stay: an empty outline id, common mode and classify code
        // 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            outlineId = bundle.getString("OutlineId", "");
            type = bundle.getInt("key", 0);
            classifyCode = bundle.getInt("CODE", 0);
        }
        /**
         * 加载所有的模板
         * */
        loadTemplates(page);

        // The adapter, grid and listeners are set up after the first request is sent; the adapter
        // is given templateList, and later appends reach it through the notify calls.
        mAdapter = new TemplateAdapter();
        mAdapter.setNewData(templateList);
        mAdapter.setOnItemClickListener(this::onItemClick);
        mRecyclerView.setAdapter(mAdapter);
        boolean isTablet = com.dmcbig.mediapicker.utils.ScreenUtils.isTablet(requireActivity());
        // Tablets get four columns and other screens two; onConfigurationChanged applies the same
        // rule after a rotation or resize.
        int spanCount = isTablet ? 4 : 2;
        mRecyclerView.setLayoutManager(new GridLayoutManager(requireContext(), spanCount));

        mSmartRefreshLayout.setOnRefreshListener((this::refreshFirstPage));
        mSmartRefreshLayout.setOnLoadMoreListener(this::loadNextPage);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // If the view does not exist yet, nothing is done here and loadData sets the grid when it
        // runs.
        if (mRecyclerView != null) {
            boolean isTablet = com.dmcbig.mediapicker.utils.ScreenUtils.isTablet(newConfig.screenWidthDp, newConfig.screenHeightDp);
            int spanCount = isTablet ? 4 : 2;
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
            mRecyclerView.setAdapter(mAdapter);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the view fields; registering on RxBus here pairs with the unregister in
        // onDestroyView.
        View view = inflater.inflate(R.layout.fragment_sub_be_common_template, null);
        ButterKnife.bind(this, view);
        RxBus.get().register(this);
        return view;
    }

    @Subscribe(tags = {
            @Tag("refresh")
    }, thread = EventThread.MAIN_THREAD)
    public void onRefresh(FileEvent event) {
        // Only "refresh_the_collection" events are handled; the event id locates the item, and its
        // trade number becomes the new status.
        if ("refresh_the_collection".equals(event.action)) {
            String id = event.getId();
            String tradeno = event.getTradeNo();
            AppLogger.d("id = " + id);
            AppLogger.d("tradeno = " + tradeno);
            if (mAdapter != null) {
                int index = mAdapter.findPositionById(id);
                if (index != -1) {
                    ListPptTemplateItemBean bean = mAdapter.getItem(index);
                    if (bean != null) {
                        // In common mode the item stays and shows the new status; in own-template
                        // mode it is removed, and the empty view then follows whether templateList
                        // is empty.
                        if (type != 1) {
                            bean.setStatus(tradeno);
                            mAdapter.notifyItemChanged(index);
                        } else {
                            mAdapter.removeItem(bean);
                            if (templateList.isEmpty()) {
                                mEmptyCl.setVisibility(View.VISIBLE);
                            } else {
                                mEmptyCl.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
        // Resetting the flag and page lets the next view repeat setup and start from page 1, whose
        // response clears the old list.
        isLoaded = false;
        page = 1;
    }

    public ListPptTemplateItemBean getSelectedItem() {
        if (mAdapter != null) {
            // Returns whatever the adapter reports as current, or null before loadData has created
            // the adapter.
            return mAdapter.getCurrentItem();
        }
        return null;
    }

}
