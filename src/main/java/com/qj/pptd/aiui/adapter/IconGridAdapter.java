/*
 * Feeds a grid from two parallel arrays, drawing each cell from item_icon_grid with the name at
 * its index and the icon at the same index.
 */
package com.qj.pptd.aiui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qj.pptd.R;

/**
 * 网格：每格一个图标和名称，names 与 icons 按下标对应。
 */
public class IconGridAdapter extends BaseAdapter {

    private final Activity activity;
    private String[] names = new String[0];
    private int[] icons = new int[0];

    public IconGridAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setNames(String[] names) {
        // Null becomes an empty array, so getCount returns 0 instead of throwing.
        this.names = names == null ? new String[0] : names;
        notifyDataSetChanged();
    }

    public void setIcons(int[] icons) {
        this.icons = icons == null ? new int[0] : icons;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The cell count follows names alone; icons only decorate the cells.
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_icon_grid, parent, false);
        }
        ((TextView) view.findViewById(R.id.tv)).setText(names[position]);
        ImageView iv = view.findViewById(R.id.iv);
        // Cells past the end of icons skip setImageResource, so they show whatever image the
        // inflated or recycled view already holds.
        if (position < icons.length) {
            iv.setImageResource(icons[position]);
        }
        return view;
    }
}
