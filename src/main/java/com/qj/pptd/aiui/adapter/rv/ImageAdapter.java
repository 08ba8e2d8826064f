/*
 * Shows a list of image URL strings, one image per item, through the shared BaseItemAdapter base.
 * The adapter keeps the chosen layout id, each holder reads it when created, and each bind loads
 * the URL at that position into the holder's image view with loading and error images.
 */
package com.qj.pptd.aiui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.qj.baseutils.glide.GlideLoader;
import com.qj.pptd.BaseApplication;
import com.qj.pptd.R;

public class ImageAdapter extends BaseItemAdapter<String> {

    /**
     * Read by ImageViewHolder's constructor, so a layout passed to the second constructor must
     * contain a view with id iv.
     */
    private int layoutId = R.layout.item_image;

    public ImageAdapter(@NonNull Context context) {
        super(context);
    }

    public ImageAdapter(@NonNull Context context, int layoutId) {
        super(context);
        this.layoutId=layoutId;
    }

    @Override
    @NonNull
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageAdapter.ImageViewHolder();
    }

    private final class ImageViewHolder extends ItemHolder {

        private final ImageView imageView;

        private ImageViewHolder() {
            super(layoutId);
            imageView = (ImageView) findViewById(R.id.iv);
        }

        @Override
        public void bindData(int position) {
            String imageUrl = getItem(position);
            GlideLoader.with(BaseApplication.getInstance())
                    .placeholders(R.mipmap.bg_loading,R.mipmap.bg_load_err,"round").load(imageUrl).into(imageView);
        }
    }
}
