/*
 * Loads images into views through Glide, layering placeholder, crop, rounded-corner, circle and
 * blur options over one common path. Every caller-supplied model except the resource ids in
 * loadGifImage first passes through model. model sends http and https strings through portal and
 * leaves everything else unchanged. Glide ties each request to the view or context given.
 * downLoadImage uses the application context instead, so its gallery save does not depend on the
 * calling screen.
 */
package com.tellarix.android.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tellarix.android.app.R;
import com.tellarix.android.app.retrofit.interceptor.MoreBaseUrlInterceptor;

import java.security.MessageDigest;

/**
 * 图片加载(Glide)。A model may be a URL, a local path or a resource id; http(s) URLs go through
 * the portal setting.
 */
public class ImageLoaderUtil {
    /**
     * Corner radius in dp used by the three-argument loadRoundImage.
     */
    private static final int DEFAULT_RADIUS_DP = 4;

    public static void loadImage(Context context, Object model, ImageView view) {
        Glide.with(context).load(model(model)).into(view);
    }

    public static void loadImage(Object model, ImageView view) {
        // Glide.with(view) finds the fragment or activity that holds the view, so the request
        // follows that lifecycle.
        Glide.with(view).load(model(model)).into(view);
    }

    /**
     * placeholder is a drawable id shown while loading and on failure; 0 shows none.
     */
    public static void loadImage(Context context, int placeholder, Object model, ImageView view) {
        Glide.with(context).load(model(model))
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder)).into(view);
    }

    public static void loadImageNoHttp(Context context, String url, ImageView view) {
        if (url != null && url.startsWith("//")) {
            url = "http:" + url;
        } else if (url != null && !url.isEmpty() && !url.startsWith("http")) {
            url = "http://" + url;
        }
        // Unless it was null or empty, the URL now starts with http, so model routes it through
        // portal.
        loadImage(context, url, view);
    }

    public static void loadRoundImage(Context context, Object model, ImageView view) {
        loadRoundImage(context, model, view, DEFAULT_RADIUS_DP);
    }

    /**
     * Centre-cropped with corners of radiusDp.
     */
    public static void loadRoundImage(Context context, Object model, ImageView view, int radiusDp) {
        // RoundedCorners needs a radius above zero, so a radius that rounds to 0 px becomes 1. At
        // density 2.0 the default 4 dp gives 8 px. CenterCrop runs first, so the corners are cut
        // on the cropped image.
        Glide.with(context).load(model(model))
                .transform(new CenterCrop(), new RoundedCorners(Math.max(1, ScreenUtil.dp2px(context, radiusDp))))
                .into(view);
    }

    public static void loadCircleImage(Context context, Object model, ImageView view) {
        Glide.with(context).load(model(model)).apply(RequestOptions.circleCropTransform()).into(view);
    }

    public static void loadGifImage(Context context, ImageView view) {
        loadGifImage(context, R.mipmap.default_endurance_img, view);
    }

    /**
     * Glide plays the resource when it is a GIF and shows it still otherwise.
     */
    public static void loadGifImage(Context context, int resId, ImageView view) {
        Glide.with(context).load(resId).into(view);
    }

    /**
     * Loads a blurred, centre-cropped copy of the image, for backgrounds.
     */
    public static void loadTransformationsImage(Context context, String url, ImageView view) {
        // CenterCrop runs before Blur, so the blur works on the view-sized image.
        Glide.with(context).load(model(url)).transform(new CenterCrop(), new Blur()).into(view);
    }

    public static void downLoadToBitmap(Context context, String url, SimpleTarget<Bitmap> target) {
        Glide.with(context).asBitmap().load(model(url)).into(target);
    }

    /**
     * Saves the image at url to the system gallery and toasts the outcome.
     */
    public static void downLoadImage(Context context, String url) {
        // The application context keeps the request alive after the calling screen ends and avoids
        // holding a reference to that screen.
        final Context app = context.getApplicationContext();
        Glide.with(app).asBitmap().load(model(url)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // insertImage returns null when the gallery cannot store the bitmap, which selects
                // the failure toast. The title is IMG_ followed by the current time in
                // milliseconds.
                String uri = MediaStore.Images.Media.insertImage(app.getContentResolver(), resource,
                        "IMG_" + System.currentTimeMillis(), null);
                ToastUtil.show(uri != null ? "图片已保存到相册" : "保存失败");
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                ToastUtil.show("保存失败");
            }

            // There is nothing to release, because the bitmap is used only inside onResourceReady.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Only String models are checked; a Uri, File or resource id reaches Glide as given. The
     * "http" prefix covers both http and https URLs.
     */
    private static Object model(Object model) {
        if (model instanceof String && ((String) model).startsWith("http")) {
            return MoreBaseUrlInterceptor.portal((String) model);
        }
        return model;
    }

    /** Blurs by shrinking to 1/16 and scaling back up. */
    private static final class Blur extends BitmapTransformation {
        /**
         * Fixed bytes give every Blur the same disk cache key, so blurred results cached earlier
         * are reused.
         */
        private static final byte[] KEY = "ImageLoaderUtil.Blur".getBytes();

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap source, int outWidth, int outHeight) {
            // Filtered shrinking averages neighbouring pixels, and scaling back up spreads them
            // out. For example, 800x600 becomes 50x37 and then 800x600 again. Math.max stops
            // sources under 16 px from shrinking to zero, which createScaledBitmap would reject.
            Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / 16),
                    Math.max(1, source.getHeight() / 16), true);
            return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(KEY);
        }

        /**
         * All Blur instances compare equal because Glide uses transformations as part of its
         * memory cache key. equals, hashCode and KEY must change together if Blur ever gains
         * settings.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof Blur;
        }

        @Override
        public int hashCode() {
            return Blur.class.hashCode();
        }
    }
}
