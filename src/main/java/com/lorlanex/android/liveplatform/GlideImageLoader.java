package com.lorlanex.android.liveplatform;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.c;
import com.bumptech.glide.k;
import com.bumptech.glide.load.o.j;
import com.bumptech.glide.p.h;
import com.zaltenex.edu.ImageLoader;
import com.zaltenex.edu.ImageLoader.ImageLoadOptions;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * 使用 Glide 加载图片
 */
public class GlideImageLoader implements ImageLoader.Loader {

    @Nullable
    @Override
    public Bitmap loadBitmap(Context context, String url, int width, int height) {
        try {
            Bitmap bitmap = c.e(context)
                    .a()
                    .load(url)
                    .f(width, height)
                    .get();

            return bitmap;
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Nullable
    @Override
    public File loadFile(Context context, String url, int width, int height) {
        try {
            File cachedFile = c.e(context)
                    .c()
                    .load(url)
                    .f(width, height)
                    .get();
            return cachedFile;
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void displayImage(String url, ImageView imageView, ImageLoadOptions imageLoadOptions) {
        k<Drawable> requestBuilder = c.e(imageView.getContext())
                .load(url);
        applyOptions(imageView.getContext(), imageLoadOptions, requestBuilder);
        requestBuilder.a((ImageView) imageView);
    }

    @Override
    public void displayImage(Context context, String url, ImageView imageView, ImageLoadOptions imageLoadOptions) {
        k<Drawable> requestBuilder = c.e(context)
                .load(url);
        applyOptions(imageView.getContext(), imageLoadOptions, requestBuilder);
        requestBuilder.a((ImageView) imageView);
    }

    @Override
    public void displayImage(Activity activity, String url, ImageView imageView, ImageLoadOptions imageLoadOptions) {
        k<Drawable> requestBuilder = c.a(activity)
                .load(url);
        applyOptions(imageView.getContext(), imageLoadOptions, requestBuilder);
        requestBuilder.a((ImageView) imageView);
    }

    @Override
    public void displayImage(Context context, int resId, ImageView imageView, ImageLoadOptions options) {
        c.e(context)
                .d()
                .a(Integer.valueOf(resId))
                .a(imageView);
    }

    @Override
    public void displayImage(Fragment fragment, String url, ImageView imageView, ImageLoadOptions imageLoadOptions) {
        k<Drawable> requestBuilder = c.a(fragment)
                .load(url);
        applyOptions(imageView.getContext(), imageLoadOptions, requestBuilder);
        requestBuilder.a((ImageView) imageView);
    }

    @Override
    public void displayImage(androidx.fragment.app.Fragment fragment, String url, ImageView imageView, ImageLoadOptions imageLoadOptions) {
        k<Drawable> requestBuilder = c.a(fragment)
                .load(url);
        applyOptions(imageView.getContext(), imageLoadOptions, requestBuilder);
        requestBuilder.a((ImageView) imageView);
    }

    private void applyOptions(Context context, ImageLoadOptions options, k requestBuilder) {
        if (null != options) {
            com.bumptech.glide.p.a_2 requestOptions = h.b(j.a);
            int placeholderResId = options.placeholderResId;
            if (placeholderResId > 0) {
                requestOptions.e(placeholderResId);
            }

            int errorResId = options.errorResId;
            if (errorResId > 0) {
                requestOptions.b(errorResId);
            }

            int thumbnailResId = options.thumbnailResId;
            if (thumbnailResId > 0) {
                k<Drawable> thumbnailRequest = c.e(context)
                        .a(Integer.valueOf(thumbnailResId));
                requestBuilder.b(thumbnailRequest);
            }
            if (options.noAnimation) {
                requestOptions.f();
            }
            int height = options.height;
            int width = options.width;
            if (height > 0 && width > 0) {
                requestOptions.b(width, height);
            }

            // 加载与原图的比例
            float thumbnailScale = options.thumbnailScale;
            if (thumbnailScale > 0f) {
                requestBuilder.b(thumbnailScale);
            }

            ImageLoader.ScaleType scale = options.scaleType;
            if (scale == ImageLoader.ScaleType.fitCenter) {
                requestOptions.h();
            } else if (scale == ImageLoader.ScaleType.centerCrop) {
                requestOptions.b();
            }

            requestBuilder.a(requestOptions);
        }
    }

}
