/*
 * Derives a MIME type from a URL by isolating the extension of its last path segment and looking
 * it up in Android's MimeTypeMap.
 */
package com.lorlanex.android.webView.util;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

public class MimeTypeUtils {

    /**
     * 从url中获取文件扩展名
     */
    public static String getFileExtension(String url) {
        String filename = url.toLowerCase();
        if (TextUtils.isEmpty(filename)) {
            return "";
        }
        int fragment = filename.lastIndexOf('#');
        // Only a # or ? after index 0 is stripped, so one at the very start is not treated as a
        // separator.
        if (fragment > 0) {
            filename = filename.substring(0, fragment);
        }
        int query = filename.lastIndexOf('?');
        if (query > 0) {
            filename = filename.substring(0, query);
        }
        int filenamePos = filename.lastIndexOf('/');
        if (filenamePos >= 0) {
            filename = filename.substring(filenamePos + 1);
        }

        if (filename.isEmpty()) {
            return "";
        }

        int dotPos = filename.lastIndexOf('.');
        if (dotPos >= 0) {
            return filename.substring(dotPos + 1);
        }

        return "";
    }

    /**
     * 根据扩展名获取MimeType
     */
    public static String getMimeTypeFromExtension(String extension) {
        // MimeTypeMap returns null for an unknown or empty extension, so callers must handle null.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /**
     * 根据文件url获取MimeType
     */
    public static String getMimeTypeFromUrl(String url) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(url));
    }

}
