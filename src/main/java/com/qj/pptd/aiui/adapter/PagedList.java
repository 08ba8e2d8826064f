/*
 * Applies one page of loaded records to a RecyclerView backed by the caller's list and settles the
 * SmartRefreshLayout's refresh or load-more state. fail only ends the pending action as
 * unsuccessful and leaves the items untouched.
 */
package com.qj.pptd.aiui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 分页列表：第 1 页替换原有条目，之后的页追加；刷新/加载更多的状态和空视图随之更新。
 */
public final class PagedList {

    private PagedList() {
    }

    public static <T> void show(SmartRefreshLayout layout, List<T> items, RecyclerView.Adapter<?> adapter,
                                View emptyView, int page, List<? extends T> records) {
        if (page == 1) {
            items.clear();
            adapter.notifyDataSetChanged();
            layout.finishRefresh(true);
        } else {
            layout.finishLoadMore(true);
        }
        // An empty later page marks the end of the data; an empty page 1 only shows the empty
        // view.
        if (records == null || records.isEmpty()) {
            if (page != 1) {
                layout.finishLoadMoreWithNoMoreData();
            }
        } else {
            // start is taken before addAll; for example, 20 items plus 10 records notifies rows 20
            // to 29.
            int start = items.size();
            items.addAll(records);
            adapter.notifyItemRangeInserted(start, records.size());
        }
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public static void fail(SmartRefreshLayout layout, int page) {
        if (page == 1) {
            layout.finishRefresh(false);
        } else {
            layout.finishLoadMore(false);
        }
    }
}
