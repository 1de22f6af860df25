/*
 * Glide bitmap transformation that redraws an image with rounded corners inside a transparent
 * margin, on all four corners or only the top two. The radius, margin and corner type also form
 * its cache identity, through equals, hashCode and the disk-cache key.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds an image's corners (all four, or the top two), inside a margin.
 */
public class RoundedCornerTransform extends BitmapTransformation {

    public enum CornerType {
        ALL, TOP
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornerTransform(Context context, int radius, int margin) {
        this(context, radius, margin, CornerType.ALL);
    }

    public RoundedCornerTransform(Context context, int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The result has the source's own size.
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // A bitmap from pool.get comes back transparent, and with alpha on, the margin and the cut
        // corners stay clear.
        bitmap.setHasAlpha(true);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP shaders draw the source at its own coordinates, so the shape shows the matching
        // part of the image, not a shrunk copy.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float right = width - margin;
        float bottom = height - margin;
        canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
        // For TOP, a plain rectangle from radius below the top edge down to the bottom repaints
        // the lower corners square; for example, 100×100 with margin 4 and radius 10 gives a
        // rounded shape over 4..96 and a square fill from 14 to 96.
        if (cornerType == CornerType.TOP) {
            canvas.drawRect(new RectF(margin, margin + radius, right, bottom), paint);
        }
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornerTransform && ((RoundedCornerTransform) o).radius == radius
                && ((RoundedCornerTransform) o).margin == margin && ((RoundedCornerTransform) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    /**
     * Built from the same fields as equals, so equal transforms share a hash and a disk-cache key.
     */
    private String key() {
        return "RoundedCornerTransform(" + radius + "," + margin + "," + cornerType + ")";
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(key().getBytes(StandardCharsets.UTF_8));
    }
}
