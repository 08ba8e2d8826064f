/*
 * Binds TextBean entries to the mine-function item layout, setting each row's picture from the
 * bean's image resource id and its title text.
 */
package com.qj.pptd.aiui.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.pptd.R;
import com.qj.pptd.network.bean.TextBean;

public class MineFunctionAdapter extends BaseQuickAdapter<TextBean, MineFunctionAdapter.MineFunctionViewHolder> {

    public MineFunctionAdapter() {
        super(R.layout.item_mine_function);
    }

    @Override
    protected void convert(@NonNull MineFunctionViewHolder holder, TextBean textBean) {

        ImageView picIv = holder.getView(R.id.mine_function_pic);
        TextView titleTv = holder.getView(R.id.mine_function_title);

        picIv.setImageResource(textBean.imgId);
        titleTv.setText(textBean.title);
    }

    /**
     * BaseQuickAdapter builds holders of this declared type from the inflated item view, so it is
     * a static nested class with a constructor taking a View.
     */
    static class MineFunctionViewHolder extends BaseViewHolder {

        public MineFunctionViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
