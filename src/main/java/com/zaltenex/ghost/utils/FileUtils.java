package com.zaltenex.ghost.utils;

import java.io.File;

/**
 * File path helpers.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** The last segment of the path, e.g. "/a/b/c.png" gives "c.png". */
    public static String getFileName(String path) {
        return path == null ? null : new File(path).getName();
    }
}
