/*
 * Lists TextBean titles as report rows, using the item_report layout by default or a layout
 * supplied by the caller.
 */
package com.qj.pptd.aiui.adapter.rv;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.pptd.R;
import com.qj.pptd.network.bean.TextBean;

import me.jessyan.autosize.AutoSize;

public class ReportAdapter extends BaseQuickAdapter<TextBean, ReportAdapter.ReportViewHolder> {

    public ReportAdapter(int layoutResId) {
        super(layoutResId);
    }

    public ReportAdapter() {
        super(R.layout.item_report);
        // Only this constructor registers taps on the tv child view; the layout-id constructor
        // registers no child clicks.
        addChildClickViewIds(R.id.tv);
    }

    @Override
    protected void convert(@NonNull ReportAdapter.ReportViewHolder holder, TextBean textBean) {

        Context context=getContext();
        // Density adaptation is reapplied to the global display metrics on every bind, but only
        // when the adapter's context is an Activity, because the call takes one.
        if (context instanceof Activity){
            AutoSize.autoConvertDensityOfGlobal((Activity) context);
        }

        holder.titleView.setText(textBean.title);

    }

    static class ReportViewHolder extends BaseViewHolder {
        private final TextView titleView = findView(R.id.m_tv);

        public ReportViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
