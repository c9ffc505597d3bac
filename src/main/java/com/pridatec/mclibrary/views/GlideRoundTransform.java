/*
 * Centre-crops the image to the requested size, then rounds its corners with a pixel radius that
 * the constructor converts once from dp. The radius is part of the transform's identity. It is
 * appended to ID for the disk cache key, compared in equals and added in hashCode, so transforms
 * with different radii are cached separately.
 */
package com.pridatec.mclibrary.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.pridatec.mclibrary.utils.currency.Utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: centre crop, then rounded corners of the given radius in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.pridatec.mclibrary.views.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(Context context, int dp) {
        // The radius is stored in pixels, so the cache keys below hold the converted value rather
        // than the dp passed in.
        radius = Utils.dp2Px(context, dp);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first makes the bitmap exactly outWidth by outHeight, so the corners round the
        // edges of the final image.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // For a radius of 24 the key bytes are ID followed by "24".
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }
}
