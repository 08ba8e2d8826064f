/*
 * Shows each TextBean's title in the content_tv view of item_theme_examples and ignores its other
 * fields.
 */
package com.qj.pptd.aiui.adapter.rv;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.pptd.R;
import com.qj.pptd.network.bean.TextBean;

public class ThemeExampleAdapter extends BaseQuickAdapter<TextBean, BaseViewHolder> {
    public ThemeExampleAdapter() {
        super(R.layout.item_theme_examples);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TextBean item) {
        // Only the title is bound, and each bind replaces the text left in a recycled row.
        TextView tv = (TextView) holder.getView(R.id.content_tv);
        tv.setText(item.title);
    }
}
