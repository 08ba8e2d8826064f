/*
 * Places every adapter item in rows from left to right and starts a new row when the next item's
 * width plus margins would pass the right padding edge, then scrolls the whole block vertically.
 * onLayoutChildren measures and positions all items in one pass and records contentHeight.
 * scrollVerticallyBy then shifts the children already placed, keeping scrollOffset between zero
 * and contentHeight minus the view height. Both methods read and write scrollOffset, so a relayout
 * keeps the current scroll position.
 */
package com.qj.pptd.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out left to right and starts a new row when the next item would not fit (tag
 * cloud). Scrolls vertically. All items are laid out, so it suits short lists.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Pixels scrolled down from the top of the content, kept between 0 and contentHeight -
     * getHeight(), or at 0 when the content fits.
     */
    private int scrollOffset;
    /**
     * Height of all rows plus top and bottom padding, as of the last layout pass; both scroll
     * limits are derived from it.
     */
    private int contentHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrapping first means every position can be added again below without old children
        // staying attached.
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            scrollOffset = 0;
            contentHeight = 0;
            return;
        }
        int right = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // A row only wraps when it already holds an item, so an item wider than the row is
            // placed alone at the left edge. For example, with right=300, left=250 and w=80, the
            // item moves to a new row.
            if (left + w > right && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            // Rows are computed in content coordinates and shifted up by scrollOffset, so the new
            // layout matches the current scroll.
            layoutDecoratedWithMargins(child, left, top - scrollOffset, left + w, top + h - scrollOffset);
            left += w;
            lineHeight = Math.max(lineHeight, h);
        }
        contentHeight = top + lineHeight + getPaddingBottom();
        // If the content shrank, children are pulled back so the offset does not pass the new end.
        // For example, offset 500 with maxOffset 300 moves the children down by 200.
        int maxOffset = Math.max(0, contentHeight - getHeight());
        if (scrollOffset > maxOffset) {
            offsetChildrenVertical(scrollOffset - maxOffset);
            scrollOffset = maxOffset;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, contentHeight - getHeight());
        // The target is clamped to [0, maxOffset]. For example, offset 100 with dy -150 gives
        // target 0 and returns -100, which tells RecyclerView that the top edge stopped the
        // scroll.
        int target = Math.max(0, Math.min(maxOffset, scrollOffset + dy));
        int consumed = target - scrollOffset;
        scrollOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
