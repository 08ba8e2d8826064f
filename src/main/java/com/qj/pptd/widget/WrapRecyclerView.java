/*
 * Wraps whatever adapter the caller sets in an inner adapter that reports the caller's items first
 * and then one extra position per footer view. Footer positions get view types counted up from a
 * large negative base, and onCreateViewHolder maps those types back to the footer index; footer
 * holders are never bound. Change events from the caller's adapter pass through a registered
 * observer at the same positions, which holds because footers always come after the items. Adding
 * or removing a footer refreshes everything.
 */
package com.qj.pptd.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView that can show footer views after the items of its adapter. The adapter set by the
 * caller is wrapped and its positions are unchanged; in a grid each footer is one more cell.
 */
public class WrapRecyclerView extends RecyclerView {

    /**
     * Footer i gets the view type base + i. The caller adapter's own view types must not fall in
     * [base, base + footer count), or those items would be created as footers.
     */
    private static final int FOOTER_TYPE_BASE = Integer.MIN_VALUE / 2;

    /**
     * Footer views in display order, each view held at most once.
     */
    private final List<View> footers = new ArrayList<>();
    private WrapAdapter wrapAdapter;

    public WrapRecyclerView(@NonNull Context context) {
        super(context);
    }

    public WrapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // Detaches the observer from the previous caller adapter, so its changes stop reaching the
        // wrapper being discarded.
        if (wrapAdapter != null) {
            wrapAdapter.inner.unregisterAdapterDataObserver(wrapAdapter.observer);
        }
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    public void addFooterView(View view) {
        // A view already in the list is ignored. Footers added before setAdapter still appear once
        // an adapter is set, because getItemCount reads this list.
        if (!footers.contains(view)) {
            footers.add(view);
            if (wrapAdapter != null) {
                wrapAdapter.notifyDataSetChanged();
            }
        }
    }

    public void removeFooterView(View view) {
        if (footers.remove(view) && wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter inner;
        private final AdapterDataObserver observer;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            // The observer stays registered for the life of the wrapper; setAdapter unregisters it
            // when the adapter is replaced.
            inner.registerAdapterDataObserver(observer = new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int positionStart, int itemCount) {
                    // Positions pass through unchanged because the inner items fill 0..n-1, ahead
                    // of every footer.
                    notifyItemRangeChanged(positionStart, itemCount);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    notifyItemRangeInserted(positionStart, itemCount);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    notifyItemRangeRemoved(positionStart, itemCount);
                }

                @Override
                public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }

        private boolean isFooter(int position) {
            // For example, with 5 inner items and 2 footers, positions 5 and 6 are footers.
            return position >= inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount() + footers.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (isFooter(position)) {
                // For example, position 6 with 5 inner items gives FOOTER_TYPE_BASE + 1.
                return FOOTER_TYPE_BASE + (position - inner.getItemCount());
            }
            return inner.getItemViewType(position);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // This is the inverse of getItemViewType. An index within the footer list means a
            // footer type; any other type goes to the inner adapter.
            int index = viewType - FOOTER_TYPE_BASE;
            if (index >= 0 && index < footers.size()) {
                View footer = footers.get(index);
                // A View can have only one parent, and adding one that already has a parent
                // throws. The footer is therefore detached before a new holder takes it.
                if (footer.getParent() instanceof ViewGroup) {
                    ((ViewGroup) footer.getParent()).removeView(footer);
                }
                // This is an empty anonymous subclass because RecyclerView.ViewHolder is abstract.
                return new ViewHolder(footer) {
                };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // Footers get no binding, so they show whatever content the caller put on the view.
            if (!isFooter(position)) {
                inner.onBindViewHolder(holder, position);
            }
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            // Attach and detach are forwarded so the inner adapter still sees its RecyclerView's
            // lifecycle.
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
