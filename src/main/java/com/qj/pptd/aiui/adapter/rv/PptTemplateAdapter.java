/*
 * Shows PPT template covers with single selection. The selected row is tracked as an index rather
 * than as a flag on the items. setSelectedPosition stores it and refreshes the old and new rows,
 * convert compares it with each item's position to show or hide the selection marks, and
 * getSelectedItem resolves it back to a bean. findPositionById turns a template id into that
 * index.
 */
package com.qj.pptd.aiui.adapter.rv;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.baseutils.glide.GlideLoader;
import com.qj.pptd.R;
import com.qj.pptd.network.bean.ListPptTemplateItemBean;
import com.qj.pptd.widget.GlideRoundTransform;

public class PptTemplateAdapter extends BaseQuickAdapter<ListPptTemplateItemBean, BaseViewHolder> {

    /**
     * -1 means nothing is selected; getSelectedItem then returns null.
     */
    private int selectedPosition = -1;

    public PptTemplateAdapter() {
        // 构造函数中直接传递布局资源ID
        super(R.layout.item_be_common_template);
    }

    public PptTemplateAdapter( @LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Linear scan that returns the first item whose id equals the argument, or -1 when none does
     * or the list is empty.
     */
    public int findPositionById(String id) {
        for (int i = 0; i < getItemCount(); i++) {
            ListPptTemplateItemBean item = getItem(i);
            if (item.getId().equals(id)) {
                return i;
            }
        }
        return -1; // 如果没有找到，返回 -1
    }

    /**
     * Both rows are refreshed so the previous one loses its marks and the new one gains them; for
     * example, moving from 2 to 5 rebinds rows 2 and 5 only.
     */
    public void setSelectedPosition(int selectPosition) {
        int lastPosition = selectedPosition;
        this.selectedPosition = selectPosition;
        notifyItemChanged(lastPosition); // 刷新上一个被选中的项
        notifyItemChanged(selectedPosition); // 刷新新的被选中项
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ListPptTemplateItemBean item) {
        // Looked up from the item in the data list.
        int currentPosition = getItemPosition(item); // 获取正确的位置

        ImageView commonIv = helper.getView(R.id.common_iv);
        ImageView selectIv = helper.getView(R.id.select_iv);
        ImageView selectBgIv = helper.getView(R.id.select_bg_iv);
        TextView titleTv = helper.getView(R.id.title_tv);
        titleTv.setVisibility(View.VISIBLE);

        String coverLinkAll=item.getCoverLinkAll();
        GlideLoader.with(getContext())
                .roundCornersWithTransform(R.mipmap.ic_def_ppt,R.mipmap.ic_load_error,"round",10,new GlideRoundTransform(getContext()))
                .load(coverLinkAll).into(commonIv);


        // 更新选择状态
        if (selectedPosition == currentPosition) {
            selectIv.setVisibility(View.VISIBLE);
            selectBgIv.setVisibility(View.VISIBLE);
        } else {
            selectIv.setVisibility(View.GONE);
            selectBgIv.setVisibility(View.GONE);
        }

        // 设置标题文本
        titleTv.setText(item.getFileNameNotExt());
    }

    public ListPptTemplateItemBean getSelectedItem() {
        // Guards against no selection and against an index left beyond the end after the list
        // shrank.
        if (selectedPosition >= 0 && selectedPosition < getItemCount()) {
            return getItem(selectedPosition);
        }
        return null;
    }
}
