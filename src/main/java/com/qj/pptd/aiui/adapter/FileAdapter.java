/*
 * Lists TextBean options with one selected index, marks the matching cell through the view's
 * selected state, and returns that item's fields on request.
 */
package com.qj.pptd.aiui.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.pptd.R;
import com.qj.pptd.network.bean.TextBean;

import java.util.List;

/**
 * Word 转换的目标格式格子（单选）：title 为显示名，text 为服务端 fileType。
 */
public class FileAdapter extends BaseQuickAdapter<TextBean, BaseViewHolder> {
    /**
     * Index into the adapter's data; getFileType and getFileTypeName read the item at this index,
     * so it has to be within the list when they are called.
     */
    private int selected = 0;

    public FileAdapter() {
        super(R.layout.item_file_type);
    }

    public void setData(List<TextBean> list) {
        setNewData(list);
    }

    /**
     * Changes the choice without notifying, so cells keep their old look until the next bind;
     * select also redraws.
     */
    public void setSelected(int position) {
        selected = position;
    }

    public void select(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    public String getFileType() {
        return getItem(selected).text;
    }

    public String getFileTypeName() {
        return getItem(selected).title;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TextBean item) {
        TextView name = holder.getView(R.id.m_name_tv);
        name.setText(item.title);
        // getItemPosition looks up the item's index, so equal items would share a position.
        name.setSelected(getItemPosition(item) == selected);
    }
}
