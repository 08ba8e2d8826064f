/*
 * Renders a string array as text cells and styles each one by comparing its index with
 * selectedPosition. Holders are cached in the view tag, so recycled rows skip findViewById.
 */
package com.qj.pptd.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qj.pptd.R;

/**
 * Grid of text options with one highlighted choice. Callers set {@link #selectedPosition} and
 * call notifyDataSetChanged; the first option is chosen at start.
 */
public class TableAdapter extends BaseAdapter {

    private final Context context;
    private String[] data;
    /**
     * Public and read on every getView; a change shows only after notifyDataSetChanged. A value
     * outside the data range leaves every cell unselected.
     */
    public int selectedPosition = 0;

    public TableAdapter(Context context) {
        this.context = context;
    }

    public void setData(String[] data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Until setData runs, data is null and the count is zero, so no row is requested.
        return data == null ? 0 : data.length;
    }

    @Override
    public Object getItem(int i) {
        return data[i];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows get a ViewHolder stored as their tag; recycled rows reuse it.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_table, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        boolean selected = i == selectedPosition;
        // Background and text colour are set on every bind, so a recycled row that was selected is
        // reset when it shows another option.
        holder.mNameTv.setBackgroundResource(selected ? R.drawable.rect_blue_light_8 : R.drawable.rect_white_8);
        holder.mNameTv.setTextColor(ContextCompat.getColor(context, selected ? R.color.theme_color : R.color.title_color));
        holder.mNameTv.setText(data[i]);
        return convertView;
    }

    static class ViewHolder {
        TextView mNameTv;

        ViewHolder(View view) {
            mNameTv = view.findViewById(R.id.m_name_tv);
        }
    }
}
