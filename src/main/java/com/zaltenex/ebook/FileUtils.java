/*
 * Copies a raw resource or an asset to a file path and writes byte arrays to files, creating
 * missing parent directories first. The copy methods return 1 on success and 0 after logging any
 * exception. writeBytesToFile returns nothing. Streams are closed in the body and again by
 * closeQuietly in finally, so a failure part-way through still releases both.
 */
package com.zaltenex.ebook;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    /**
     * Overwrites an existing target, since FileOutputStream truncates it, and copies in 1024-byte
     * chunks until read returns -1. A failure can leave a partly written file.
     */
    public static int copyRawResource(Context context, int rid, String target) {
        File targetFile = new File(target);
        File dirFile = targetFile.getParentFile();
        if (dirFile != null && !dirFile.isDirectory()) {
            dirFile.mkdirs();
        }
        InputStream is = null;
        OutputStream os = null;
        try {
            is = context.getResources().openRawResource(rid);
            new File(target).createNewFile();

            os = new FileOutputStream(target);
            byte[] buffer = new byte[1024];
            int length = 0;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }

            is.close();
            os.flush();
            os.close();
        } catch (Exception e) {
            Log.e("tag", "CopyRaw" + e.getMessage());
            return 0;
        } finally {
            closeQuietly(is);
            closeQuietly(os);
        }

        return 1;
    }

    /**
     * Same copy loop as copyRawResource, reading from the given asset path.
     */
    public static int copyAssetFile(Context context, String assetPath, String target) {
        File targetFile = new File(target);
        File dirFile = targetFile.getParentFile();
        if (dirFile != null && !dirFile.isDirectory()) {
            dirFile.mkdirs();
        }

        AssetManager asset = context.getAssets();
        InputStream is = null;
        OutputStream os = null;
        try {
            is = asset.open(assetPath);
            new File(target).createNewFile();

            os = new FileOutputStream(target);
            byte[] buffer = new byte[1024];
            int length = 0;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }

            is.close();
            os.flush();
            os.close();
        } catch (Exception e) {
            Log.e("tag", "CopyAssets" + e.getMessage());
            return 0;
        } finally {
            closeQuietly(is);
            closeQuietly(os);
        }

        return 1;
    }

    /**
     * Replaces the file's contents. An IOException is only printed, and the caller cannot tell
     * that the write failed.
     */
    static public void writeBytesToFile(byte[] data, String filePath) {
        File file = new File(filePath);
        File dirFile = file.getParentFile();
        if (dirFile != null && !dirFile.isDirectory()) {
            dirFile.mkdirs();
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(filePath);

            out.write(data);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * A null stream is ignored and an IOException from close is discarded, so calling this on an
     * already closed stream has no effect.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
