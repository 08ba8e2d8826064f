/*
 * Base RecyclerView adapter that wires item and child click and long-click listeners into every
 * ItemHolder it creates and passes taps on with the item's position. Listeners are registered by
 * id in SparseArrays before the adapter is attached. Each ItemHolder constructor reads those
 * registrations and hooks itself onto the item view and matching child views, and its onClick and
 * onLongClick dispatch by comparing the tapped view with the item view or looking up its id.
 * onBindViewHolder records a position offset and then delegates to the holder's bindData.
 */
package com.qj.pptd.aiui.adapter.rv;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerClickAdapter<VH extends RecyclerClickAdapter<?>.ItemHolder> extends RecyclerView.Adapter<VH> implements callback.MessageHost {

    /**
     * Inflates holder layouts and builds the default layout manager.
     */
    private final Context context;
    /** 绑定位置与 Adapter 位置之间的偏移量 */
    private int headerOffset = 0;

    /** RecyclerView 对象 */
    private RecyclerView recyclerView;
    //点击回调监听
    @Nullable
    private OnItemClickListener itemClickListener;
    //长按回调监听
    @Nullable
    private OnItemLongClickListener itemLongClickListener;
    //点击回调监听
    @Nullable
    private SparseArray<OnChildClickListener> childClickListeners;
    //长按回调监听
    @Nullable
    private SparseArray<OnChildLongClickListener> childLongClickListeners;


    /**
     * A null context throws IllegalArgumentException, so every constructed adapter holds a
     * non-null context.
     */
    public RecyclerClickAdapter(Context context) {
        this.context = context;
        if (context == null) {
            throw new IllegalArgumentException("are you ok?");
        }
    }

    /**
     * Guards every listener setter by throwing IllegalStateException once the adapter is attached.
     * Holders decide which views get handlers only in their constructor, so holders already built
     * would never pick up a later registration.
     */
    private void checkNotAttached() {
        if (recyclerView != null) {
            throw new IllegalStateException("are you ok?");
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Keeps the RecyclerView for listener callbacks and holder inflation. A layout manager from
     * createLayoutManager is set only when the view has none, and a null result leaves it unset.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView.getLayoutManager() == null) {
            RecyclerView.LayoutManager layoutManager = createLayoutManager(context);
            if (layoutManager != null) {
                this.recyclerView.setLayoutManager(layoutManager);
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Clearing the reference lets the listener setters be called again after detachment.
        this.recyclerView = null;
    }

    /**
     * Maps a child view id to its long-click listener, and a second call with the same id replaces
     * the earlier listener. A null listener still makes holders hook that child, but a long press
     * on it then does nothing and returns false.
     */
    public void setOnChildLongClickListener(@IdRes int id, @Nullable OnChildLongClickListener listener) {
        checkNotAttached();
        if (childLongClickListeners == null) childLongClickListeners = new SparseArray<>();
        childLongClickListeners.put(id, listener);
    }

    /**
     * Takes effect on item views only if non-null when holders are created, since ItemHolder
     * attaches itself as the click handler only at that point.
     */
    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        checkNotAttached();
        itemClickListener = listener;
    }

    /**
     * Null while the adapter is not attached.
     */
    @Nullable
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        // Records how far the bind position is from the holder's adapter position. For example,
        // bind position 3 with adapter position 4 gives -1, so a later click at layout position 4
        // reports 3. All holders share this field and each bind overwrites it.
        headerOffset = position - holder.getAdapterPosition();
        holder.bindData(position);
    }

    /**
     * 当前 RecyclerView 对象使用的布局管理器
     */
    protected RecyclerView.LayoutManager createLayoutManager(Context context) {
        // Defaults to a vertical LinearLayoutManager; subclasses override this to choose another
        // one, or return null to set none.
        return new LinearLayoutManager(context);
    }

    /**
     * {@link OnChildClickListener}
     */
    public interface OnChildClickListener {

        /**
         * 条目中的孩子被点击了
         *
         * @param recyclerView RecyclerView 对象
         * @param childView    被点击的孩子
         * @param position     孩子在 Adapter 中的位置
         */
        void onChildClick(RecyclerView recyclerView, View childView, int position);
    }

    /**
     * Follows the same rules as the long-click setter: one listener per id, later calls replace
     * earlier ones, and only ids whose views exist in the item layout get hooked.
     */
    public void setOnChildClickListener(@IdRes int id, @Nullable OnChildClickListener listener) {
        checkNotAttached();
        if (childClickListeners == null) childClickListeners = new SparseArray<>();
        childClickListeners.put(id, listener);
    }

    /**
     * 设置 item 长按监听器
     *
     * @param listener {@link OnItemLongClickListener}
     */
    public void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener) {
        checkNotAttached();
        itemLongClickListener = listener;
    }

    /**
     * {@link RecyclerView.ViewHolder}
     */
    public abstract class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        /**
         * Inflates with the attached RecyclerView as parent for layout parameters but does not add
         * the view to it.
         */
        public ItemHolder(@LayoutRes int layoutId) {
            this(LayoutInflater.from(getContext()).inflate(layoutId, recyclerView, false));
        }

        /**
         * Reads the listener fields at construction time, so which views respond to taps is fixed
         * per holder. The holder itself is the handler for every view it hooks.
         */
        public ItemHolder(View itemView) {
            super(itemView);
            if (itemClickListener != null) {
                // 添加 ItemView 的点击事件
                itemView.setOnClickListener(this);
            }
            if (itemLongClickListener != null) {
                // 添加 ItemView 的长按事件
                itemView.setOnLongClickListener(this);
            }
            if (childClickListeners != null) {
                // 给这个 ItemView 设置监听器
                for (int i = 0; i < childClickListeners.size(); i++) {
                    // Ids not found in this item's layout are skipped without error.
                    View childView = findViewById(childClickListeners.keyAt(i));
                    if (childView != null) {
                        childView.setOnClickListener(this);
                    }
                }
            }
            if (childLongClickListeners != null) {
                // 给这个 ItemView 设置监听器
                for (int i = 0; i < childLongClickListeners.size(); i++) {
                    View childView = findViewById(childLongClickListeners.keyAt(i));
                    if (childView != null) {
                        childView.setOnLongClickListener(this);
                    }
                }
            }
        }

        /**
         * Searches only inside this item's view.
         */
        public final <V extends View> V findViewById(@IdRes int id) {
            return getItemView().findViewById(id);
        }

        /**
         * 当前 Item 被点击时回调
         */
        @Override
        public void onClick(View view) {
            // Uses the offset-adjusted position, and a position below 0 or at least getItemCount()
            // drops the click.
            final int position = getItemPosition();
            if (position < 0 || position >= getItemCount()) {
                // 判断一下当前的一个条目的下标索引
                return;
            }
            // The item view and its children share this handler, so identity with itemView tells
            // an item click from a child click, and a child is matched by its view id.
            if (view == getItemView()) {
                // 这个是当前 Item 被点击了
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(recyclerView, view, position);
                }
            } else {
                if (childClickListeners != null) {
                    OnChildClickListener listener = childClickListeners.get(view.getId());
                    if (listener != null) {
                        listener.onChildClick(recyclerView, view, position);
                    }
                }
            }
        }

        /**
         * 条目长按监听
         */
        @Override
        public boolean onLongClick(View view) {
            // Returns false for out-of-range positions so the long press is not consumed.
            final int position = getItemPosition();
            if (position < 0 || position >= getItemCount()) {
                return false;
            }
            if (view == getItemView()) {
                // 这个是当前 Item 被长按了
                if (itemLongClickListener != null) {
                    return itemLongClickListener.onItemLongClick(recyclerView, view, position);
                }
            } else {
                if (childLongClickListeners != null) {
                    OnChildLongClickListener listener = childLongClickListeners.get(view.getId());
                    if (listener != null) {
                        return listener.onChildLongClick(recyclerView, view, position);
                    }
                }
            }
            // Reached when no listener handled the press, so it is reported as not consumed.
            return false;
        }

        /**
         * 获取这个条目的视图
         */
        public final View getItemView() {
            // Final, so lookups and click checks always go through the holder's own itemView.
            return itemView;
        }

        /**
         * 在这里进行数据绑定
         */
        public abstract void bindData(int position);

        /**
         * 获取当前的一个条目的位置
         */
        protected final int getItemPosition() {
            // Adds the shared headerOffset from the last bind to the layout position. For example,
            // layout position 6 with offset -1 gives 6 + (-1) = 5.
            return getLayoutPosition() + headerOffset;
        }
    }

    /**
     * {@link OnItemClickListener}
     */
    public interface OnItemClickListener {

        /**
         * 这个 Item 被点击了
         *
         * @param recyclerView  这个 Item 的 RecyclerView 对象
         * @param itemView      这个 Item 被点击的布局视图
         * @param position      这个 Item 在 Adapter 中的位置
         */
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    /**
     * {@link OnChildLongClickListener}
     */
    public interface OnChildLongClickListener {

        /**
         * 条目中的孩子被长按了
         *
         * @param recyclerView    RecyclerView 对象
         * @param childView       被长按的孩子视图
         * @param position        孩子在 Adapter 中的位置
         */
        boolean onChildLongClick(RecyclerView recyclerView, View childView, int position);
    }

    /**
     * {@link OnItemLongClickListener}
     */
    public interface OnItemLongClickListener {

        /**
         * 这个 Item 被长按了
         *
         * @param recyclerView  这个 Item 的 RecyclerView 对象
         * @param itemView      这个 Item 被长按的布局视图
         * @param position      这个 Item 在 Adapter 中的位置
         */
        boolean onItemLongClick(RecyclerView recyclerView, View itemView, int position);
    }

}
