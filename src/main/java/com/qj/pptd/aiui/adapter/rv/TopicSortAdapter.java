/*
 * Shows TextBean entries as topic-sort rows with a title and a local image resource, through the
 * shared BaseItemAdapter. Holders read the adapter's layout id when constructed and bind by
 * fetching the item at their position.
 */
package com.qj.pptd.aiui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qj.pptd.R;
import com.qj.pptd.network.bean.TextBean;

import java.util.List;

public class TopicSortAdapter extends BaseItemAdapter<TextBean> {

    /**
     * Each holder reads this in its constructor, so a custom layout needs views with ids
     * m_title_tv and m_img_iv.
     */
    private int layoutId = R.layout.item_topic_sort;

    public TopicSortAdapter(@NonNull Context context) {
        super(context);
    }

    public TopicSortAdapter(@NonNull Context context, int layoutId) {
        super(context);
        this.layoutId=layoutId;
    }

    @Override
    @NonNull
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TopicSortAdapter.TopicSortViewHolder();
    }

    @Override
    public void setNewData(@Nullable List<TextBean> data) {
        super.setNewData(data);
    }

    private final class TopicSortViewHolder extends ItemHolder {

        private final ImageView imageView;

        /**
         * This initializer runs right after super(layoutId) returns and before imageView is
         * assigned in the constructor body.
         */
        private final TextView titleView=(TextView) findViewById(R.id.m_title_tv);

        private TopicSortViewHolder() {
            super(layoutId);
            imageView = (ImageView) findViewById(R.id.m_img_iv);

        }

        @Override
        public void bindData(int position) {

            TextBean data = getItem(position);

            titleView.setText(data.title);

            imageView.setImageResource(data.imgId);
        }
    }
}
