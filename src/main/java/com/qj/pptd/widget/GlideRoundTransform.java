/*
 * A Glide bitmap transformation that centre-crops the source to the requested size and then paints
 * it through a shader into a rounded rectangle. equals, hashCode and updateDiskCacheKey all
 * combine the class id string with the pixel radius. Instances built on screens of different
 * density therefore produce different memory and disk cache keys.
 */
package com.qj.pptd.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crops the image, then rounds its corners (10dp).
 */
public class GlideRoundTransform extends CenterCrop {

    private static final String ID = "com.qj.pptd.widget.GlideRoundTransform";
    private final float radius;

    public GlideRoundTransform(Context context) {
        // The radius is in pixels: 10dp times the display density, so 30px at density 3.0.
        this.radius = 10 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // ARGB_8888 keeps an alpha channel, so the area outside the rounded corners can be
        // transparent.
        Bitmap result = pool.get(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The rect drawn below has exactly the cropped size, so the CLAMP shader maps the image
        // pixel for pixel and its edge repeat never shows.
        paint.setShader(new BitmapShader(cropped, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, cropped.getWidth(), cropped.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // The cast truncates, for example 27.5 becomes 27. Equal radii still give equal hashes,
        // which is consistent with equals.
        return ID.hashCode() + (int) radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk key text is the id followed by the float radius, for example the id then
        // "30.0".
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
