package com.zaltenex.ghost.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * File path and resource helpers.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** The whole of a raw resource, or null when it cannot be read. */
    public static byte[] readRaw(Context context, int rawId) {
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The last segment of the path, e.g. "/a/b/c.png" gives "c.png". */
    public static String getFileName(String path) {
        return path == null ? null : new File(path).getName();
    }
}
