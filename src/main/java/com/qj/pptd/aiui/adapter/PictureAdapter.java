/*
 * Shows the chosen images as thumbnails loaded with Glide from each Media path and reports taps to
 * the owner. A tap on the image calls onPreview and a tap on the corner icon calls onDelete. The
 * adapter never changes mediaList itself; the list is held by reference, so the owner's removals
 * show once it notifies.
 */
package com.qj.pptd.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dmcbig.mediapicker.entity.Media;
import com.qj.pptd.R;

import java.util.List;

/**
 * 图片转PDF的已选图片格子：点图片预览，点角标删除。
 */
public class PictureAdapter extends RecyclerView.Adapter<PictureAdapter.ViewHolder> {
    private final List<Media> mediaList;
    private final Context context;
    /**
     * Optional; a tap made while no listener is set is ignored.
     */
    private OnItemActionListener listener;

    public interface OnItemActionListener {
        void onDelete(int position);

        void onPreview(int position);
    }

    public PictureAdapter(List<Media> mediaList, Context context) {
        this.mediaList = mediaList;
        this.context = context;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Glide.with(context).load(mediaList.get(position).path).into(holder.pictureIv);
        // The position is read with getAdapterPosition at click time, so the index stays correct
        // after earlier items are removed and notified.
        holder.pictureIv.setOnClickListener(v -> {
            if (listener != null) listener.onPreview(holder.getAdapterPosition());
        });
        holder.deleteIv.setOnClickListener(v -> {
            if (listener != null) listener.onDelete(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return mediaList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView pictureIv;
        final ImageView deleteIv;

        ViewHolder(View itemView) {
            super(itemView);
            pictureIv = itemView.findViewById(R.id.picture_iv);
            deleteIv = itemView.findViewById(R.id.picture_delete_iv);
        }
    }
}
