/*
 * Single-choice grid of strings: each row shows its text and gets one of two color pairs,
 * depending on whether its layout position equals selectedPosition.
 */
package com.qj.pptd.aiui.adapter.rv;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qj.pptd.R;

/**
 * 单选网格（年级/学科）：选中项高亮，-1 表示未选。
 */
public class ChoiceAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int selectedPosition = -1;

    public ChoiceAdapter() {
        super(R.layout.adapter_grade_and_course);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        TextView nameView = holder.getView(R.id.m_name_tv);
        nameView.setText(item);
        // The match uses the holder's layout position, so -1 or an index past the end highlights
        // no row.
        boolean selected = holder.getLayoutPosition() == selectedPosition;
        nameView.setBackgroundColor(selected ? 0xFFFFE9E2 : 0xFFF5F5F5);
        nameView.setTextColor(selected ? 0xFFFF6A3D : 0xFF333333);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelected(int position) {
        // Only stores the index, and rows keep their colors until they are rebound, so callers
        // notify the adapter after changing it.
        selectedPosition = position;
    }

    public void setOnItemSelectedListener(OnItemClickListener listener) {
        // Nothing else moves the highlight, so the listener has to call setSelected itself.
        setOnItemClickListener(listener);
    }
}
