/*
 * Binds TextBean entries into item_equity cards through BaseQuickAdapter, with the nested
 * EquityViewHolder looking up the four card views once per holder. The no-argument constructor
 * also registers R.id.tv for child clicks, so taps on that view reach BaseQuickAdapter's
 * child-click listener. convert fills in the title, text and icon, then picks the card background
 * from the bean's id.
 */
package com.qj.pptd.aiui.adapter.rv;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.pptd.R;
import com.qj.pptd.network.bean.TextBean;

import me.jessyan.autosize.AutoSize;

import java.util.List;

public class EquityAdapter extends BaseQuickAdapter<TextBean, EquityAdapter.EquityViewHolder> {


    /**
     * Only sets the layout; unlike the no-argument constructor, it registers no child-click view
     * ids.
     */
    public EquityAdapter(int layoutResId) {
        super(layoutResId);
    }

    public EquityAdapter() {
        super(R.layout.item_equity);
        addChildClickViewIds(R.id.tv);
    }

    /**
     * Replaces the whole data set through setList.
     */
    public void setItems(List<TextBean> items) {
        setList(items);
    }

    @Override
    protected void convert(@NonNull EquityViewHolder helper, TextBean item) {
        // Re-applies AutoSize's global density conversion to the hosting Activity before the row
        // is bound; this step is skipped when the context is not an Activity.
        Context mContext= getContext();
        if (mContext instanceof Activity) {
            AutoSize.autoConvertDensityOfGlobal((Activity) mContext);
        }


        helper.titleView.setText(item.title);
        helper.textView.setText(item.text);
        helper.imageView.setImageResource(item.imgId);
        // Ids 0 and 3 share rect_equity_01, and 1 and 4 share rect_equity_02. Id 2 uses
        // rect_equity_03 and 5 uses rect_equity_04. Any other id, such as 7 or -1, falls back to
        // rect_equity_01.
        int id=item.id;
        if (id==0){
            helper.layout.setBackgroundResource(R.drawable.rect_equity_01);
        }else if (id==1){
            helper.layout.setBackgroundResource(R.drawable.rect_equity_02);
        }else if (id==2){
            helper.layout.setBackgroundResource(R.drawable.rect_equity_03);
        }else if (id==3){
            helper.layout.setBackgroundResource(R.drawable.rect_equity_01);
        }else if (id==4){
            helper.layout.setBackgroundResource(R.drawable.rect_equity_02);
        }else if (id==5){
            helper.layout.setBackgroundResource(R.drawable.rect_equity_04);
        }else{
            helper.layout.setBackgroundResource(R.drawable.rect_equity_01);
        }
    }

    static class EquityViewHolder extends BaseViewHolder {
        /**
         * Field initializers run after super(view) has stored the item view, so each findView
         * lookup happens once per holder and not on every bind.
         */
        private final LinearLayout layout = findView(R.id.m_equity_ll);
        private final TextView titleView = findView(R.id.m_title_tv);
        private final TextView textView = findView(R.id.m_text_tv);
        private final ImageView imageView = findView(R.id.m_img_iv);

        public EquityViewHolder(@NonNull View view) {
            super(view);
        }
    }
}
