// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.x; the
// registry serves only 2.x, whose packages are com.scwang.smart.*). A plain container with no
// header or footer art: pulling the content down past a threshold at its top calls the refresh
// listener, pulling it up at its bottom (or scrolling it to the bottom) calls the load-more
// listener, and the finish* calls end the running refresh or load.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Detects pulls only by intercepting raw touches over the first scrolling view found below it,
 * unlike the library, which draws header and footer views and also takes nested scrolls. Here the
 * content slides at half the finger's distance and jumps back at once on release.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int state = STATE_NONE;
    private boolean noMoreData;

    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    private int dragDirection; // 1 = pulling down (refresh), -1 = pulling up (load more)

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::onContentScrolled;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        return this;
    }

    /** Starts a refresh as if the user had pulled: the listener runs on the next frame. */
    @Override
    public boolean autoRefresh() {
        if (state != STATE_NONE) {
            return false;
        }
        state = STATE_REFRESHING;
        post(() -> {
            if (state == STATE_REFRESHING && refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
        return true;
    }

    /** A successful refresh reloads from the start, so "no more data" is cleared, as in 1.x. */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (state == STATE_REFRESHING) {
            // Here the state returns to idle at once, while the library first animates its header
            // back.
            state = STATE_NONE;
        }
        if (success) {
            noMoreData = false;
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        // Here the success flag is ignored, while the library hands it to the footer to show the
        // result.
        if (state == STATE_LOADING) {
            state = STATE_NONE;
        }
        return this;
    }

    /** Ends the load and stops further load-more calls until a successful refresh. */
    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        if (state == STATE_LOADING) {
            state = STATE_NONE;
        }
        noMoreData = true;
        return this;
    }

    /** While true, load-more is not offered. */
    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    private void startRefresh() {
        state = STATE_REFRESHING;
        refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        state = STATE_LOADING;
        loadMoreListener.onLoadMore(this);
    }

    private boolean canLoadMore() {
        return loadMoreListener != null && !noMoreData && state == STATE_NONE;
    }

    private void onContentScrolled() {
        View content = findScrollable(this);
        if (content != null && canLoadMore() && content.canScrollVertically(-1)
                && !content.canScrollVertically(1)) {
            startLoadMore();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (state != STATE_NONE) {
                    break;
                }
                float dy = ev.getY() - downY;
                View content = findScrollable(this);
                boolean atTop = content == null || !content.canScrollVertically(-1);
                boolean atBottom = content == null || !content.canScrollVertically(1);
                if (dy > touchSlop && atTop && refreshListener != null) {
                    dragDirection = 1;
                    return true;
                }
                if (dy < -touchSlop && atBottom && canLoadMore()) {
                    dragDirection = -1;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragDirection == 0) {
            return super.onTouchEvent(event);
        }
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        float offset = (event.getY() - downY) / 2;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (child != null) {
                    child.setTranslationY(dragDirection > 0 ? Math.max(0, offset) : Math.min(0, offset));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (child != null) {
                    child.setTranslationY(0);
                }
                boolean released = event.getActionMasked() == MotionEvent.ACTION_UP;
                if (released && state == STATE_NONE && Math.abs(offset) >= triggerDistance) {
                    if (dragDirection > 0 && offset > 0) {
                        startRefresh();
                    } else if (dragDirection < 0 && offset < 0 && canLoadMore()) {
                        startLoadMore();
                    }
                }
                dragDirection = 0;
                return true;
            default:
                return true;
        }
    }

    /** The scrolling content: the first scrolling view found, depth first, under the layout. */
    private static View findScrollable(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView || child instanceof AbsListView
                    || child instanceof ScrollView || child instanceof NestedScrollView
                    || child instanceof WebView) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findScrollable((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
