/*
 * Shows an array of names as rows and highlights each row whose position maps to true in
 * checkedStates. Rows are inflated from the table layout and held by TableAdapter's ViewHolder,
 * which is reused through the view tag. Only checkedStates affects appearance; selectedIndex is
 * only stored and returned, and lastPosition and defaultPosition are plain public fields.
 */
package com.qj.pptd.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qj.pptd.R;

import java.util.HashMap;

public class MarkAdapter extends BaseAdapter {
    String[] names;
    public int lastPosition;
    private int selectedIndex = 0;
    public int defaultPosition = 0;
    /**
     * Keyed by row position; a missing key means unchecked.
     */
    HashMap<Integer, Boolean> checkedStates = new HashMap<>();
    Context context;

    public MarkAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null array counts as empty until setNames is called.
        return names == null ? 0 : names.length;
    }

    @Override
    public Object getItem(int i) {
        return names[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        TableAdapter.ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_table, null);
            holder = new TableAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else{
            holder = (TableAdapter.ViewHolder) convertView.getTag();
        }
        // The null check comes first because unboxing a missing Boolean would throw; for example,
        // an empty map leaves every row in the white, unchecked style.
        if (checkedStates.get(i) !=null && checkedStates.get(i)) {
            holder.mNameTv.setBackgroundResource(R.drawable.rect_blue_light_8);
            holder.mNameTv.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
        } else {
            holder.mNameTv.setBackgroundResource(R.drawable.rect_white_8);
            holder.mNameTv.setTextColor(ContextCompat.getColor(context, R.color.title_color));
        }
        // The text is set on every call, so a recycled row never shows a previous row's name.
        holder.mNameTv.setText(names[i]);
        return convertView;
    }

    public void setNames(String[] names) {
        this.names = names;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setCheckedStates(HashMap<Integer, Boolean> checkedStates) {
        // Keeps the caller's map itself, so the caller's later changes to that map appear on the
        // next redraw.
        this.checkedStates = checkedStates;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    static class ViewHolder {
        /**
         * Only this binding touches mNameTv; getView uses TableAdapter's holder.
         */
        @BindView(R.id.m_name_tv)
        TextView mNameTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
