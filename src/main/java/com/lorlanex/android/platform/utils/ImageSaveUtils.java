package com.lorlanex.android.platform.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a bitmap as a JPEG: into the device's pictures (album) or into the app's cache.
 */
public final class ImageSaveUtils {

    public interface BitmapSaveCallback {
        void onSaveSuccess(String path);

        void onSaveFailed();
    }

    private ImageSaveUtils() {}

    /** Saves into the album; returns whether it was written. */
    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        return saveToAlbum(context, bitmap) != null;
    }

    /** Saves into the album; returns the saved image's uri, or null if it was not written. */
    private static Uri saveToAlbum(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out) ? uri : null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Saves into the album (toAlbum) or the app's cache and tells the callback the file's path. */
    public static void saveBitmap(Context context, Bitmap bitmap, boolean toAlbum, BitmapSaveCallback callback) {
        if (toAlbum) {
            Uri saved = saveToAlbum(context, bitmap);
            if (saved != null) {
                callback.onSaveSuccess(saved.toString());
            } else {
                callback.onSaveFailed();
            }
            return;
        }
        File file = new File(context.getCacheDir(), "share_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                callback.onSaveSuccess(file.getAbsolutePath());
                return;
            }
        } catch (IOException ignored) {
            // reported below
        }
        callback.onSaveFailed();
    }
}
