package com.lorlanex.android.platform.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Bitmap helpers for guide and share images.
 */
public final class GuideImageUtils {

    private GuideImageUtils() {}

    /** Shows a guide picture in its image view. */
    public static void setGuideImage(android.content.Context context, android.widget.ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }

    /** Draws the view, as it is laid out now, into a new bitmap of its size. */
    public static Bitmap getViewBitmap(android.view.View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    /** The image file at path, or null when it cannot be read. */
    public static Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The bitmap encoded as a JPEG of the given quality (0-100) and decoded again; recycle frees
     * the original.
     */
    public static Bitmap compressBitmap(Bitmap bitmap, int quality, boolean recycle) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] bytes = out.toByteArray();
        if (recycle) {
            bitmap.recycle();
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** The bitmap as a JPEG of quality 80, decoded again: a share thumbnail's size. */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        return compressBitmap(bitmap, 80, false);
    }

    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, width), Math.max(1, height), true);
    }

    /**
     * Crops the bitmap to width:height = ratioW:ratioH, keeping the top (fromTop) or the centre.
     * With compress the result is copied as RGB_565, which halves its memory.
     */
    public static Bitmap cropToRatio(Bitmap bitmap, int ratioW, int ratioH, boolean compress, boolean fromTop) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int targetH = w * ratioH / ratioW;
        int targetW = w;
        if (targetH > h) {
            targetH = h;
            targetW = h * ratioW / ratioH;
        }
        int x = (w - targetW) / 2;
        int y = fromTop ? 0 : (h - targetH) / 2;
        Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, Math.max(1, targetW), Math.max(1, targetH));
        return compress ? cropped.copy(Bitmap.Config.RGB_565, false) : cropped;
    }

    /**
     * Writes the bitmap to the file at path; a null format writes PNG.
     */
    /**
     * Saves the picture as a PNG among the app's pictures; false when it could not be written.
     */
    public static boolean saveImage(android.content.Context context, Bitmap bitmap) {
        java.io.File dir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        try {
            saveBitmap(bitmap, new java.io.File(dir, "poster_" + System.currentTimeMillis() + ".png").getPath(),
                    Bitmap.CompressFormat.PNG);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Saves the picture among the app's pictures (see saveImage); false when it could not be written. */
    public static boolean saveToAlbum(android.content.Context context, Bitmap bitmap) {
        return saveImage(context, bitmap);
    }

    public static void saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format) throws IOException {
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(format != null ? format : Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public interface BitmapSaveCallback {
        void onSaveSuccess(String path);

        void onSaveFailed();
    }

    /**
     * The folder that saved pictures go to: the app's pictures folder, else its files folder.
     */
    public static String getDefaultSavePath(android.content.Context context) {
        java.io.File dir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        return (dir != null ? dir : context.getFilesDir()).getPath();
    }

    /**
     * Writes the picture as a PNG into the folder and tells the callback its path; recycles it
     * afterwards when asked.
     */
    public static void saveBitmap(android.content.Context context, Bitmap bitmap, boolean recycle,
                                  BitmapSaveCallback callback, String dir) {
        String path = new java.io.File(dir, "share_" + System.currentTimeMillis() + ".png").getPath();
        try {
            saveBitmap(bitmap, path, Bitmap.CompressFormat.PNG);
            callback.onSaveSuccess(path);
        } catch (IOException e) {
            callback.onSaveFailed();
        } finally {
            if (recycle) {
                bitmap.recycle();
            }
        }
    }

    public static void saveImage(android.content.Context context, Bitmap bitmap, boolean recycle,
                                 BitmapSaveCallback callback) {
        saveBitmap(context, bitmap, recycle, callback, getDefaultSavePath(context));
    }

    /**
     * Adds the picture to the phone's gallery; false when there is none or it could not be added.
     */
    public static boolean saveBitmapToAlbum(android.content.Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        return android.provider.MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "share_" + System.currentTimeMillis(), null) != null;
    }

    /** Shows a guide picture in the view at the picture's own size. */
    public static void setImageBitmap(android.content.Context context, android.widget.ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
