package com.lorlanex.android.platform.utils;

import java.util.Locale;

/**
 * File sizes as text in B, KB, MB or GB.
 */
public class FileSizeUtils {

    /**
     * One decimal place: 1536 gives "1.5KB".
     */
    public static String formatFileSize(long bytes) {
        return format(bytes, "%.1f");
    }

    /**
     * Two decimal places: 1536 gives "1.50KB".
     */
    public static String formatSize(long bytes) {
        return format(bytes, "%.2f");
    }

    /**
     * A size the server sends as text; text that is no number counts as 0.
     */
    public static String formatSize(String bytes) {
        long value = 0;
        try {
            value = (long) Double.parseDouble(bytes);
        } catch (NumberFormatException | NullPointerException e) {
            value = 0;
        }
        return formatSize(value);
    }

    private static String format(long bytes, String pattern) {
        if (bytes < 1024) {
            return Math.max(bytes, 0) + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = bytes / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, pattern, value) + units[unit];
    }
}
