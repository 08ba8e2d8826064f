/*
 * Lists Mp3Info files with single selection, where selectPosition holds the chosen data index or
 * -1 for none. setSelectPosition moves the selection and rebinds the old and new rows. convert
 * draws the chosen or unchosen icon by comparing each item's index with selectPosition, and
 * getSelectedItem reads the chosen entry back from the data list.
 */
package com.qj.pptd.aiui.adapter.rv;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.pptd.R;
import com.qj.pptd.network.bean.Mp3Info;

/**
 * Mp3 选择适配器
 */
public class Mp3SelectAdapter extends BaseQuickAdapter<Mp3Info, BaseViewHolder> {
    /**
     * Starts at -1, which means nothing is selected.
     */
    private int selectPosition = -1;

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * 获取当前选择的条目，未选择时返回 null
     */
    public Mp3Info getSelectedItem() {
        if (selectPosition == -1) {
            return null;
        }
        return getItem(selectPosition);
    }

    public Mp3SelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    public Mp3SelectAdapter() {
        super(R.layout.item_txt_word);
    }

    /**
     * 设置选择的条目
     */
    public void setSelectPosition(int selectPosition) {
        // Selecting the current row again returns early without rebinding anything.
        if (selectPosition == this.selectPosition) {
            return;
        }
        int oldPosition = this.selectPosition;
        this.selectPosition = selectPosition;
        // Both rows are rebound so the previous one switches back to icon_unchoose and the new one
        // shows icon_choose. For example, moving the selection from 2 to 5 refreshes rows 2 and 5.
        notifyItemChanged(oldPosition);
        notifyItemChanged(this.selectPosition);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Mp3Info item) {
        ImageView ivChoice = holder.findView(R.id.m_choice_iv);
        TextView tvName = holder.findView(R.id.m_name_tv);
        TextView tvSize = holder.findView(R.id.m_size_tv);
        // The position comes from the item's place in the data list, not from the holder, and it
        // is this index that selectPosition is compared against.
        int position = getItemPosition(item);
        if (selectPosition == position) {
            // Views are null-checked because a layout passed to the int constructor may lack them,
            // and the bind then skips them.
            if (ivChoice != null) {
                ivChoice.setImageResource(R.mipmap.icon_choose);
            }
        } else {
            if (ivChoice != null) {
                ivChoice.setImageResource(R.mipmap.icon_unchoose);
            }
        }
        if (tvName != null) {
            tvName.setText(item.getFileName());
        }
        if (tvSize != null) {
            tvSize.setText(item.getFileSize());
        }
    }
}
