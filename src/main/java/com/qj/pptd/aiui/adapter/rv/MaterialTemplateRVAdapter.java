/*
 * Binds each OfficeDTO to a cell from item_material_template, setting the title text and loading
 * the cover into the image view with Glide.
 */
package com.qj.pptd.aiui.adapter.rv;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.pptd.R;
import com.qj.pptd.network.bean.OfficeDTO;

/**
 * PPT 素材 grid: cover and title of each material.
 */
public class MaterialTemplateRVAdapter extends BaseQuickAdapter<OfficeDTO, BaseViewHolder> {

    public MaterialTemplateRVAdapter() {
        super(R.layout.item_material_template);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OfficeDTO item) {
        helper.setText(R.id.m_title_tv, item.getTitle());
        ImageView imageView = helper.getView(R.id.m_img_iv);
        // The cover value goes to Glide unchanged, and Glide fills the ImageView once the load
        // completes.
        Glide.with(getContext()).load(item.getCover()).into(imageView);
    }
}
