/*
 * List of TextBean rows, each showing only the bean's title in content_tv of item_text4.
 */
package com.qj.pptd.aiui.adapter.rv;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.pptd.R;
import com.qj.pptd.network.bean.TextBean;

import java.util.List;

/**
 * 文字标签列表（标题）。
 */
public class TextAdapter extends BaseQuickAdapter<TextBean, BaseViewHolder> {

    public TextAdapter() {
        super(R.layout.item_text4);
    }

    public void setData(List<TextBean> list) {
        // Only another name for the base setNewData, which replaces the current rows with this
        // list.
        setNewData(list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TextBean item) {
        holder.setText(R.id.content_tv, item.title);
    }
}
