// Stand-in for com.qj.baseutils.glide.GlideLoader, from the maker's own utility library
// (com.qj.baseutils), which is not published. A thin builder over Glide (served): pick a shape
// and placeholders, then load(url or File).into(imageView). The other image-loader names in the
// code (image.ImageLoader, image.loader.ImageLoader) point here.
package com.qj.baseutils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public final class GlideLoader {
    private static final String CIRCLE = "circle";
    private static final String ROUND = "round";
    /** Corner radius, in dp, of the "round" shape when none is given. */
    private static final int DEFAULT_RADIUS_DP = 8;

    private final Context context;
    private RequestOptions options = new RequestOptions();
    private boolean bitmap;

    private GlideLoader(Context context) {
        this.context = context;
    }

    public static GlideLoader with(Context context) {
        return new GlideLoader(context);
    }

    /** A plain request (no shape, no placeholders). */
    public GlideLoader prepare() {
        return this;
    }

    /** Same as {@link #prepare()}. */
    public GlideLoader asImage() {
        return this;
    }

    /** Decodes to a still bitmap (an animated image shows its first frame). */
    public GlideLoader asBitmap() {
        bitmap = true;
        return this;
    }

    /** "circle" crops to a circle, "round" rounds the corners; other names leave the image as is. */
    public GlideLoader shape(String shape) {
        return applyShape(shape, DEFAULT_RADIUS_DP, null);
    }

    public GlideLoader circleCrop(String shape) {
        return shape(shape);
    }

    public GlideLoader placeholders(int placeholder, int error, String shape) {
        options = options.placeholder(placeholder).error(error);
        return shape(shape);
    }

    public GlideLoader roundCorners(int placeholder, int error, String shape, int radiusDp) {
        options = options.placeholder(placeholder).error(error);
        return applyShape(shape, radiusDp, null);
    }

    /** Like roundCorners, but "round" uses the given transformation instead of RoundedCorners. */
    public GlideLoader roundCornersWithTransform(int placeholder, int error, String shape, int radiusDp,
                                                 Transformation<Bitmap> transformation) {
        options = options.placeholder(placeholder).error(error);
        return applyShape(shape, radiusDp, transformation);
    }

    private GlideLoader applyShape(String shape, int radiusDp, Transformation<Bitmap> roundTransform) {
        if (CIRCLE.equals(shape)) {
            options = options.transform(new CircleCrop());
        } else if (ROUND.equals(shape)) {
            if (roundTransform != null) {
                options = options.transform(new CenterCrop(), roundTransform);
            } else {
                int radius = Math.max(1, (int) (radiusDp * context.getResources().getDisplayMetrics().density));
                options = options.transform(new CenterCrop(), new RoundedCorners(radius));
            }
        }
        return this;
    }

    /** The image to show: a URL or path string, a File, a Uri or a resource id. */
    public Target load(Object model) {
        RequestBuilder<?> builder = bitmap ? Glide.with(context).asBitmap() : Glide.with(context).asDrawable();
        return new Target(builder.load(model).apply(options));
    }

    public static final class Target {
        private final RequestBuilder<?> request;

        private Target(RequestBuilder<?> request) {
            this.request = request;
        }

        public void into(ImageView imageView) {
            request.into(imageView);
        }
    }
}
