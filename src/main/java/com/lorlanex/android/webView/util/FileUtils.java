/*
 * File helpers that empty or remove a directory tree and copy one stream into another.
 */
package com.lorlanex.android.webView.util;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
    public static void deleteDirectory(String rootPath, boolean recursive) {
        if (TextUtils.isEmpty(rootPath)) {
            return;
        }
        File root = new File(rootPath);
        if (!root.exists()) {
            return;
        }
        File[] files = root.listFiles();
        for (File file : files) {
            if (file.isDirectory()) { // 判断是否为文件夹
                deleteDirectory(file.getAbsolutePath(), recursive);
            } else {
                file.delete();
            }
        }
        // Files at every depth are deleted either way; directories, the root and nested ones
        // alike, are removed only when recursive is true, since the flag is passed down.
        if (recursive) {
            root.delete();
        }
    }

    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[512];
        int count = -1;
        try {
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            try {
                in.close();
            } finally {
                out.close();
            }
        }
    }
}
