/*
 * Shows ThemeSetInfo options as labelled boxes, highlighting those whose isSelect flag is true
 * with the theme colour and a theme-stroked background.
 */
package com.qj.pptd.aiui.adapter.rv;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.pptd.R;
import com.qj.pptd.network.bean.ThemeSetInfo;

public class ThemeSetAdapter extends BaseQuickAdapter<ThemeSetInfo,ThemeSetAdapter.ThemeSetViewHolder> {

    public ThemeSetAdapter() {
        super(R.layout.adapter_theme_set_info);
    }

    @Override
    protected void convert(@NonNull ThemeSetAdapter.ThemeSetViewHolder holder, ThemeSetInfo themeSheepInfo) {

        holder.textView.setText(themeSheepInfo.getText());
        // Each branch sets both the text colour and the background, so a recycled row never keeps
        // the previous item's highlight.
        if (themeSheepInfo.isSelect()){
            holder.textView.setTextColor(getContext().getResources().getColor(R.color.theme_color));
            holder.layout.setBackgroundResource(R.drawable.stoke_theme_fff8f5_r7);
        }else {
            holder.textView.setTextColor(getContext().getResources().getColor(R.color.title_color));
            holder.layout.setBackgroundResource(R.drawable.stoke_ffd7d4_r7);
        }

    }

    static class ThemeSetViewHolder extends BaseViewHolder {

        /**
         * Field initializers run after super(itemView) has stored the view, so findView can
         * resolve the children here.
         */
        private final LinearLayout layout=findView(R.id.m_ll);
        private final TextView textView=findView(R.id.m_tv);

        public ThemeSetViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
