/*
 * Rows of local work files showing the title and a readable size. The open text is registered as a
 * child click, so the host gets it through the child-click listener, not the row click.
 */
package com.qj.pptd.aiui.adapter.rv;

import android.text.format.Formatter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.pptd.R;
import com.qj.pptd.network.bean.WorksFileBean;

/**
 * Local works files: title and size; the "打开" text is a child click.
 */
public class WorksFileAdapter extends BaseQuickAdapter<WorksFileBean, BaseViewHolder> {

    public WorksFileAdapter() {
        super(R.layout.item_my_work1);
        addChildClickViewIds(R.id.m_open_tv);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WorksFileBean item) {
        helper.setText(R.id.m_title_tv, item.getFileTitle());
        // formatFileSize turns the byte count into a short locale-aware string such as 1.5 MB.
        helper.setText(R.id.m_size_tv, Formatter.formatFileSize(getContext(), item.getFileSize()));
    }
}
