/*
 * Renders ModelInfo entries as selectable cards, each with a circle-cropped icon loaded from the
 * item's icon address and its name. The highlight style is chosen per item from its own isSelect
 * flag at bind time, so callers change the look by updating that flag and refreshing the rows. The
 * adapter also stores a selected index that callers can set and read.
 */
package com.qj.pptd.aiui.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.baseutils.glide.GlideLoader;
import com.qj.pptd.BaseApplication;
import com.qj.pptd.R;
import com.qj.pptd.network.bean.ModelInfo;

public class ModelAdapter extends BaseQuickAdapter<ModelInfo, ModelAdapter.ModelViewHolder> {

    /**
     * Starts at the first row; setting it stores the value and triggers no refresh or styling by
     * itself.
     */
    private int selectedPosition=0;

    public ModelAdapter() {
        super(R.layout.adapter_model);
    }

    public void setSelectedPosition(int index){
        selectedPosition=index;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(@NonNull ModelViewHolder holder, ModelInfo modelInfo) {
        // Both branches set the background and the text colour, since a recycled holder keeps
        // whatever the previous item applied.
        if (modelInfo.isSelect()){
            holder.containerLayout.setBackgroundResource(R.drawable.stoke_theme_fff8f5_r7);
            holder.nameView.setTextColor(getContext().getResources().getColor(R.color.theme_color));
        }else {
            holder.containerLayout.setBackgroundResource(R.drawable.stoke_ffd7d4_r7);
            holder.nameView.setTextColor(getContext().getResources().getColor(R.color.title_color));
        }
        GlideLoader.with(BaseApplication.getInstance()).circleCrop("circle").load(modelInfo.icon).into(holder.iconView);
        holder.nameView.setText(modelInfo.name);
    }

    static class ModelViewHolder extends BaseViewHolder {

        private final LinearLayout containerLayout;
        private final ImageView iconView;
        private final TextView nameView;

        public ModelViewHolder(@NonNull View itemView) {
            super(itemView);
            containerLayout=itemView.findViewById(R.id.m_model_ll);
            iconView=itemView.findViewById(R.id.m_model_iv);
            nameView=itemView.findViewById(R.id.m_model_tv);
        }
    }
}
