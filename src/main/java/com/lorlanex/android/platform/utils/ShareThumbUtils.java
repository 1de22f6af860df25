package com.lorlanex.android.platform.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Share thumbnails: WeChat refuses a thumbnail over 128 KB, so a large one is scaled down until it
 * fits when compressing is asked for.
 */
public final class ShareThumbUtils {

    public static final int MAX_THUMB_BYTES = 128 * 1024;

    private ShareThumbUtils() {}

    public static Bitmap thumbnail(Bitmap bitmap, boolean compress) {
        if (bitmap == null || !compress) {
            return bitmap;
        }
        Bitmap result = bitmap;
        while (sizeOf(result) > MAX_THUMB_BYTES && result.getWidth() > 1 && result.getHeight() > 1) {
            result = Bitmap.createScaledBitmap(result, result.getWidth() * 3 / 4, result.getHeight() * 3 / 4, true);
        }
        return result;
    }

    private static int sizeOf(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.size();
    }
}
