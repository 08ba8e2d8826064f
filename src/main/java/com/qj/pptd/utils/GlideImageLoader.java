/*
 * Adapts Glide to the customer-service SDK's image loader interface: loadImageSync blocks on a
 * Glide bitmap request of the given size and turns any failure into null.
 */
package com.qj.pptd.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * 七鱼客服 SDK 用 Glide 加载图片。
 */
public class GlideImageLoader implements UnicornImageLoader {

    private final Context context;

    public GlideImageLoader(Context context) {
        // Keeps the application context, so the loader does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    /** 同步加载图片（须在子线程调用），失败返回 null */
    public Bitmap loadImageSync(String uri, int width, int height) {
        try {
            return Glide.with(context).asBitmap().load(uri).submit(width, height).get();
        } catch (Exception e) {
            return null;
        }
    }
}
