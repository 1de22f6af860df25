package com.lorlanex.android.platform.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

/**
 * Reads a picture for upload, scaled down by powers of two until its longer side is at most
 * MAX_SIDE pixels. Answers null for a path that is no picture.
 */
public final class ImageCompressor {

    private static final int MAX_SIDE = 1280;
    private static final ImageCompressor INSTANCE = new ImageCompressor();

    private ImageCompressor() {
    }

    public static ImageCompressor getInstance() {
        return INSTANCE;
    }

    public Bitmap compress(String path) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
