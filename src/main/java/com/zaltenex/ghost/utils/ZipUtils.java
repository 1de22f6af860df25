/*
 * zip opens one stream for the whole archive and hands the source to add, which walks folders
 * depth first and writes each regular file as one entry named by its path relative to the source;
 * try-with-resources closes the archive even when a write throws.
 */
package com.zaltenex.ghost.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs a file or a folder (with its sub-folders) into one zip file.
 */
public final class ZipUtils {
    private ZipUtils() {
    }

    public static void zip(String srcPath, String zipPath) throws IOException {
        File src = new File(srcPath);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            // A folder's own name is left out of entry names, so folder/a.txt is stored as a.txt,
            // while a single file is stored under its bare name.
            add(out, src, src.isDirectory() ? "" : src.getName());
        }
    }

    private static void add(ZipOutputStream out, File file, String name) throws IOException {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Nested names join with '/', so sub then x.txt gives sub/x.txt; empty folders
                    // and folders whose listFiles returns null add no entry.
                    add(out, child, name.isEmpty() ? child.getName() : name + "/" + child.getName());
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        }
        out.closeEntry();
    }
}
