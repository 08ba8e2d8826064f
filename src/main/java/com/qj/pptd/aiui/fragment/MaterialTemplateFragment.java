/*
 * Shows one category's templates as a paged grid with pull-to-refresh and load-more. The category
 * id arrives in the arguments under "TITLE"; initView runs once, on the first onResume, reads it,
 * starts loading page 1 and wires the adapter, the click handling and the refresh listeners.
 * loadPage asks for 20 items per page, and its callback either replaces the list (page 1) or
 * appends to it. The page field tracks the last page asked for and is stepped back when a later
 * page fails. Tapping an item opens the detail screen for that item.
 */
package com.qj.pptd.aiui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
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

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dmcbig.mediapicker.utils.ScreenUtils;
import com.hwangjr.rxbus.RxBus;
import com.qj.pptd.BaseApplication;
import com.qj.pptd.R;
import com.qj.pptd.aiui.activity.main.MaterialTemplateInfoActivity;
import com.qj.pptd.aiui.adapter.rv.MaterialTemplateRVAdapter;
import com.qj.pptd.network.bean.OfficeBean;
import com.qj.pptd.network.bean.OfficeDTO;
import callback.StringResultListener;
import com.qj.pptd.network.ChatApi;
import com.qj.pptd.utils.GsonUtils;
import com.qj.pptd.widget.FlowLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 配图-模板列表
 */
public class MaterialTemplateFragment extends BaseFragment {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.empty_cl)
    ConstraintLayout mEmptyCl;

    MaterialTemplateRVAdapter adapter;
    private OfficeBean officeBean;
    private String title;
    /**
     * Set on the first onResume so that returning to this tab later does not rebuild the view or
     * refetch.
     */
    private boolean initialized = false;
    /**
     * Last page requested; load-more increments it before sending and refresh resets it to 1.
     */
    private int page = 1;
    /**
     * The adapter is handed this same list, so changes made here followed by a notify call are
     * what update the grid.
     */
    private List<OfficeDTO> items = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_material_template, null);
        ButterKnife.bind(this, contentView);
        RxBus.get().register(this);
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
        initView();
    }

    private void refreshData(RefreshLayout refreshLayout) {
        page = 1;
        loadPage(page);
    }

    private void initView() {
        if (initialized) return;
        initialized = true;
        mEmptyCl.setVisibility(View.GONE);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // If the key is absent, the id falls back to "-1".
            title = arguments.getString("TITLE", "-1");
        }
        loadPage(page);
        adapter = new MaterialTemplateRVAdapter();
        Log.d("mList", "initView: " + GsonUtils.beanToJson(items));
        adapter.setNewInstance(items);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@androidx.annotation.NonNull BaseQuickAdapter<?, ?> adapter, @androidx.annotation.NonNull View v, int position) {
                OfficeDTO item = MaterialTemplateFragment.this.adapter.getItem(position);
                Intent intent = new Intent(requireActivity(), MaterialTemplateInfoActivity.class);
                // The whole OfficeDTO is passed under the "TITLE" key, unlike the arguments, where
                // that key carries only the category id.
                intent.putExtra("TITLE", item);
                startActivity(intent);
            }
        });
        int spanCount = ScreenUtils.isTablet(requireActivity()) ? 6 : 3;
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        mRecyclerView.setAdapter(adapter);
        mSmartRefreshLayout.setOnRefreshListener(this::refreshData);
        // 刷新-加载更多
        mSmartRefreshLayout.setOnLoadMoreListener(this::loadNextPage);
    }

    private void loadPage(int page) {
        HashMap<String, Object> params = new HashMap<>();
        // title holds the category id from newInstance, not a display title.
        params.put("cateid", title);
        params.put("page", page);
        params.put("pageSize", 20);
        ChatApi.request(BaseApplication.getContext(), "1166", GsonUtils.beanToJson(params), new StringResultListener() {
            @Override
            public void onFailed(String error) {
                // Inside this listener, page is the parameter, meaning the page this request asked
                // for, while MaterialTemplateFragment.this.page is the shared counter.
                if (page == 1) {
                    mSmartRefreshLayout.finishRefresh(false);
                } else {
                    // The counter is rolled back only if no newer request has moved it. For
                    // example, load-more raises it from 2 to 3 and page 3 fails, so it returns to
                    // 2 and the next load-more asks for 3 again.
                    if (MaterialTemplateFragment.this.page == page) MaterialTemplateFragment.this.page--;
                    mSmartRefreshLayout.finishLoadMore(false);
                }
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onSuccess(String result) {
                officeBean = GsonUtils.jsonToBean(result, OfficeBean.class);
                // A first-page result replaces everything, so the old items are removed before the
                // new ones are appended below.
                if(page == 1){
                    items.clear();
                    adapter.notifyDataSetChanged();
                    mSmartRefreshLayout.finishRefresh(true);
                }else {
                    mSmartRefreshLayout.finishLoadMore(true);
                }
                if (officeBean != null && officeBean.getData() != null && officeBean.getData().getList() != null && !officeBean.getData().getList().isEmpty()) {
                    int position = items.size();
                    items.addAll(officeBean.getData().getList());
                    // Only the appended range is announced: with 20 items shown and 20 more
                    // arriving, position is 20 and the count is 20.
                    adapter.notifyItemRangeInserted(position, items.size() - position);
                    mEmptyCl.setVisibility(View.GONE);
                } else if (page != 1) {
                    mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    if(items.isEmpty()){
                        mEmptyCl.setVisibility(View.VISIBLE);
                    }else {
                        mEmptyCl.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onResult(String message, String response) {
                // Handled the same as onFailed: the refresh or load-more is finished as failed and
                // a later page's counter is rolled back.
                if (page == 1) {
                    mSmartRefreshLayout.finishRefresh(false);
                } else {
                    if (MaterialTemplateFragment.this.page == page) MaterialTemplateFragment.this.page--;
                    mSmartRefreshLayout.finishLoadMore(false);
                }
            }
        });

    }

    /**
     * Packs the category id under "TITLE", which initView later reads as the id to request.
     */
    public static MaterialTemplateFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString("TITLE",title);
        MaterialTemplateFragment fragment = new MaterialTemplateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
    private void loadNextPage(RefreshLayout refreshLayout) {
        // Pre-increment moves the counter to the requested page before the request is sent, which
        // is why failures step it back.
        loadPage(++page);
    }
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (mRecyclerView != null) {
            // On any configuration change, the grid layout is replaced by a FlowLayoutManager and
            // the adapter is reattached.
            mRecyclerView.setLayoutManager(new FlowLayoutManager());
            mRecyclerView.setAdapter(adapter);
        }
    }
}
