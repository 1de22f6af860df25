/*
 * Implements ImageLoader.Loader on top of Glide, with blocking loads that return a Bitmap or a
 * cached File and asynchronous displayImage variants that load into an ImageView. Each URL-based
 * display method starts Glide from a different owner (the view's context, a Context, an Activity,
 * a platform Fragment or an androidx Fragment). It then runs the shared applyOptions before
 * into(), because into() starts the request with whatever the builder holds at that moment. The
 * resource-id variant loads the drawable directly without calling applyOptions.
 */
package com.lorlanex.android.liveplatform;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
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
        // submit(width, height).get() blocks the calling thread until Glide finishes, so this must
        // run off the main thread; an ExecutionException or InterruptedException is printed and
        // turns into a null return.
        try {
            Bitmap bitmap = Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .submit(width, height)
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
            // downloadOnly() resolves to the file Glide keeps in its disk cache for the source,
            // not a decoded image; failures return null just as in loadBitmap.
            File cachedFile = Glide.with(context)
                    .downloadOnly()
                    .load(url)
                    .submit(width, height)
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
        RequestBuilder<Drawable> requestBuilder = Glide.with(imageView.getContext())
                .load(url);
        applyOptions(imageView.getContext(), imageLoadOptions, requestBuilder);
        requestBuilder.into(imageView);
    }

    @Override
    public void displayImage(Context context, String url, ImageView imageView, ImageLoadOptions imageLoadOptions) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(url);
        applyOptions(imageView.getContext(), imageLoadOptions, requestBuilder);
        requestBuilder.into(imageView);
    }

    @Override
    public void displayImage(Activity activity, String url, ImageView imageView, ImageLoadOptions imageLoadOptions) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(activity)
                .load(url);
        applyOptions(imageView.getContext(), imageLoadOptions, requestBuilder);
        requestBuilder.into(imageView);
    }

    @Override
    public void displayImage(Context context, int resId, ImageView imageView, ImageLoadOptions options) {
        Glide.with(context)
                .asDrawable()
                .load(Integer.valueOf(resId))
                .into(imageView);
    }

    @Override
    public void displayImage(Fragment fragment, String url, ImageView imageView, ImageLoadOptions imageLoadOptions) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(fragment)
                .load(url);
        applyOptions(imageView.getContext(), imageLoadOptions, requestBuilder);
        requestBuilder.into(imageView);
    }

    @Override
    public void displayImage(androidx.fragment.app.Fragment fragment, String url, ImageView imageView, ImageLoadOptions imageLoadOptions) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(fragment)
                .load(url);
        applyOptions(imageView.getContext(), imageLoadOptions, requestBuilder);
        requestBuilder.into(imageView);
    }

    /**
     * Null options leave the request on Glide defaults. Otherwise every setting is collected into
     * one RequestOptions that starts from DiskCacheStrategy.ALL and is applied to the builder at
     * the end.
     */
    private void applyOptions(Context context, ImageLoadOptions options, RequestBuilder requestBuilder) {
        if (null != options) {
            RequestOptions requestOptions = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL);
            int placeholderResId = options.placeholderResId;
            // Resource ids and sizes of zero or less count as not set and are skipped, here and
            // for the error and thumbnail ids below.
            if (placeholderResId > 0) {
                requestOptions.placeholder(placeholderResId);
            }

            int errorResId = options.errorResId;
            if (errorResId > 0) {
                requestOptions.error(errorResId);
            }

            int thumbnailResId = options.thumbnailResId;
            if (thumbnailResId > 0) {
                RequestBuilder<Drawable> thumbnailRequest = Glide.with(context)
                        .load(Integer.valueOf(thumbnailResId));
                requestBuilder.thumbnail(thumbnailRequest);
            }
            if (options.noAnimation) {
                requestOptions.dontAnimate();
            }
            int height = options.height;
            int width = options.width;
            // Both sides must be positive: width 200 with height 0 leaves the size alone, while
            // 200 by 100 makes Glide load at exactly 200x100 pixels.
            if (height > 0 && width > 0) {
                requestOptions.override(width, height);
            }

            // 加载与原图的比例
            float thumbnailScale = options.thumbnailScale;
            // A scale of 0.25 also loads the same image at a quarter of its size as a quick
            // thumbnail; 0 or less adds nothing.
            if (thumbnailScale > 0f) {
                requestBuilder.thumbnail(thumbnailScale);
            }

            ImageLoader.ScaleType scale = options.scaleType;
            // Any other scale type, including null, adds no transformation.
            if (scale == ImageLoader.ScaleType.fitCenter) {
                requestOptions.fitCenter();
            } else if (scale == ImageLoader.ScaleType.centerCrop) {
                requestOptions.centerCrop();
            }

            requestBuilder.apply(requestOptions);
        }
    }

}
