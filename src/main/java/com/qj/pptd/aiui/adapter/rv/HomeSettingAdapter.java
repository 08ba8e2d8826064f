/*
 * Fills item_home_set rows from TextBean, always showing the title and choosing between a text
 * value and an image according to the bean's id.
 */
package com.qj.pptd.aiui.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.baseutils.glide.GlideLoader;
import com.qj.pptd.BaseApplication;
import com.qj.pptd.R;
import com.qj.pptd.network.bean.TextBean;

/**
 * 首页设置适配器
 */
public class HomeSettingAdapter extends BaseQuickAdapter<TextBean, BaseViewHolder>{

    public HomeSettingAdapter() {
        super(R.layout.item_home_set);
    }

    public HomeSettingAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TextBean item) {
        ImageView iv = (ImageView) holder.getView(R.id.m_img_iv);
        TextView tv = (TextView) holder.getView(R.id.m_text_tv);
        TextView tv2 = (TextView) holder.getView(R.id.m_title_tv);
        tv2.setText(item.title);
        // A non-zero id shows the text in m_text_tv and hides the image, while id 0 hides the text
        // and shows the image. Every bind sets both visibilities, so recycled rows never keep a
        // stale state.
        if (item.id != 0){
            tv.setVisibility(View.VISIBLE);
            iv.setVisibility(View.GONE);
            tv.setText(item.text);
        }else {
            tv.setVisibility(View.GONE);
            iv.setVisibility(View.VISIBLE);
            // When the id is 0, a null or empty text shows the local imgId drawable. Otherwise the
            // text goes to GlideLoader as the image source and is drawn with the "circle" shape,
            // using the application instance as context.
            if (item.text == null||item.text.isEmpty()){
                iv.setImageResource(item.imgId);
            }else {
                GlideLoader.with(BaseApplication.getInstance()).shape("circle").load(item.text).into(iv);
            }
        }

    }
}
