/*
 * Shows a list of PersonalInfo records, one row for each record with its time and its labelled
 * content. Rows are recycled through a ViewHolder that is stored in the view's tag, so each row's
 * views are looked up only when the row is inflated.
 */
package com.qj.pptd.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qj.pptd.R;
import com.qj.pptd.network.bean.PersonalInfo;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {

    Context context;
    List<PersonalInfo> items;

    public HistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setItems is called.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        // Unlike getCount, this assumes items is set and i is in range.
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new row is inflated and bound only when there is no recycled view; otherwise the
        // holder saved in the tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTimeTv.setText(items.get(i).time);
        // The content gets a fixed label prefix before it is shown.
        holder.mContentTv.setText("收集内容："+items.get(i).content);
        return convertView;
    }

    public void setItems(List<PersonalInfo> items) {
        // Stores the reference only; the list is read again when rows are next drawn.
        this.items = items;
    }

    static class ViewHolder {
        @BindView(R.id.m_time_tv)
        TextView mTimeTv;
        @BindView(R.id.m_content_tv)
        TextView mContentTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
