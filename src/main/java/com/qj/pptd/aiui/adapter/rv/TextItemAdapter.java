/*
 * Icon-and-title grid cells over BaseItemAdapter. Every row uses one holder type, built from
 * item_tools_sort, which binds the TextBean at its position.
 */
package com.qj.pptd.aiui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qj.pptd.R;
import com.qj.pptd.network.bean.TextBean;

import java.util.List;

/**
 * 工具分类里的一格：图标加名称。
 */
public class TextItemAdapter extends BaseItemAdapter<TextBean> {

    public TextItemAdapter(@NonNull Context context) {
        super(context);
    }

    public void setData(List<TextBean> data) {
        setNewData(data);
    }

    @Override
    @NonNull
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row shares this one holder and layout.
        return new TextItemHolder();
    }

    private final class TextItemHolder extends ItemHolder {
        /**
         * Field initializers run after super(R.layout.item_tools_sort) returns, so both lookups
         * happen once per holder, not on each bind.
         */
        private final ImageView imageView = (ImageView) findViewById(R.id.m_img_iv);
        private final TextView titleView = (TextView) findViewById(R.id.m_title_tv);

        private TextItemHolder() {
            super(R.layout.item_tools_sort);
        }

        @Override
        public void bindData(int position) {
            TextBean data = getItem(position);
            titleView.setText(data.title);
            // imgId is used as a drawable resource id, so it must name an existing resource.
            imageView.setImageResource(data.imgId);
        }
    }
}
