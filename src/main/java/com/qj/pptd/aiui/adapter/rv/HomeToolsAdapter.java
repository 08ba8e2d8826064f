/*
 * Binds each TextBean into an item_home_tools view, showing its imgId drawable in R.id.iv and its
 * title in R.id.tv; other fields are ignored.
 */
package com.qj.pptd.aiui.adapter.rv;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.pptd.R;
import com.qj.pptd.network.bean.TextBean;

/**
 * 首页工具适配器
 */
public class HomeToolsAdapter extends BaseQuickAdapter<TextBean, BaseViewHolder>{

     public HomeToolsAdapter() {
        super(R.layout.item_home_tools);
    }

    /**
     * A supplied layout must still contain the R.id.iv and R.id.tv views that convert looks up.
     */
    public HomeToolsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TextBean item) {
        ImageView iv = (ImageView) holder.getView(R.id.iv);
        TextView tv = (TextView) holder.getView(R.id.tv);
        iv.setImageResource(item.imgId);
        tv.setText(item.title);

    }
}
