/*
 * Fills a ListView with one adapter_set_lan row per string in data, reusing convertView when the
 * list recycles a row.
 */
package com.qj.pptd.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qj.pptd.R;

/**
 * 语言列表（跟随系统 / 中文 / 英语）的 ListView 适配器。
 */
public class LanguageAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts as an empty array, so the list shows no rows before setData is called.
     */
    private String[] data = new String[0];

    public LanguageAdapter(Context context) {
        this.context = context;
    }

    public void setData(String[] data) {
        // The caller's array is kept, not copied, so later edits to it change the rows after the
        // next notify.
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.length;
    }

    @Override
    public Object getItem(int position) {
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_set_lan, parent, false);
        }
        TextView nameView = convertView.findViewById(R.id.m_name_tv);
        nameView.setText(data[position]);
        return convertView;
    }
}
