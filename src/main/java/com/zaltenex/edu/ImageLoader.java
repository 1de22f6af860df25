package com.zaltenex.edu;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;

/**
 * The live classroom's image loading: the app hands in the loader that does the work (LiveEntrance
 * sets its Glide loader before a class is entered).
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private Loader loader;

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public void setImageLoader(Loader loader) {
        this.loader = loader;
    }

    /**
     * Shows the image at url through the app's loader; without one nothing is shown.
     */
    public void displayImage(Context context, String url, ImageView imageView, ImageLoadOptions options) {
        if (loader != null) {
            loader.displayImage(context, url, imageView, options);
        }
    }

    /** Shows the drawable resource through the app's loader; without one nothing is shown. */
    public void displayImage(Context context, int resId, ImageView imageView, ImageLoadOptions options) {
        if (loader != null) {
            loader.displayImage(context, resId, imageView, options);
        }
    }

    /** The loader's file of the image at url (downloaded if needed), or null without a loader. */
    public File getCacheFile(Context context, String url, int width, int height) {
        return loader == null ? null : loader.loadFile(context, url, width, height);
    }

    public enum ScaleType {
        fitCenter, centerCrop
    }

    /** How one image is shown; a resource id of 0 or a size of 0 means none. */
    public static class ImageLoadOptions {
        public int placeholderResId;
        public int errorResId;
        public int thumbnailResId;
        public boolean noAnimation;
        public int width;
        public int height;
        public float thumbnailScale;
        public ScaleType scaleType;
        /** Whether the image keeps its aspect ratio inside width and height. */
        public boolean keepRatio;
        /** The share of width and height the image is decoded at. */
        public float sizeRatio;
        /** Whether an animated image plays. */
        public boolean asGif;
        /** What shows while the image loads, in place of the placeholder. */
        public int loadingResId;
    }

    public interface Loader {
        Bitmap loadBitmap(Context context, String url, int width, int height);

        File loadFile(Context context, String url, int width, int height);

        void displayImage(String url, ImageView imageView, ImageLoadOptions options);

        void displayImage(Context context, String url, ImageView imageView, ImageLoadOptions options);

        void displayImage(Activity activity, String url, ImageView imageView, ImageLoadOptions options);

        void displayImage(Context context, int resId, ImageView imageView, ImageLoadOptions options);

        void displayImage(Fragment fragment, String url, ImageView imageView, ImageLoadOptions options);

        void displayImage(androidx.fragment.app.Fragment fragment, String url, ImageView imageView, ImageLoadOptions options);
    }
}
