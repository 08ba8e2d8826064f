package com.qj.pptd.aiui.adapter.rv;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link RecyclerClickAdapter} over a list of items: one row per item, read with getItem.
 */
public abstract class BaseItemAdapter<T> extends RecyclerClickAdapter<RecyclerClickAdapter<?>.ItemHolder> {

    private List<T> data = new ArrayList<>();

    public BaseItemAdapter(@NonNull Context context) {
        super(context);
    }

    /** Replaces the items (null means none) and redraws the list. */
    public void setNewData(@Nullable List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
