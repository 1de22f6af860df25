package com.lorlanex.android.platform.utils;

import java.util.Locale;

/**
 * File sizes for display: bytes as B, KB, MB or GB with one decimal.
 */
public class FileSizeUtils {

    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double size = bytes / 1024d;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", size, units[unit]);
    }

    /**
     * A count as the FAQ pages show it: from 10000 up in whole units of ten thousand (25000 gives
     * "2万").
     */
    public static String formatCount(int count) {
        return count >= 10000 ? (count / 10000) + "万" : String.valueOf(count);
    }

    /**
     * A size for the statistics events: megabytes with two decimals and no unit.
     */
    public static String formatSizeForStat(long bytes) {
        return String.format(Locale.US, "%.2f", bytes / (1024d * 1024d));
    }

    /**
     * The same as formatSize, for the callers that name it so.
     */
    /** A size given as text, written as formatSize writes it. */
    public static String formatFileSize(String bytes) {
        return formatSize(bytes);
    }

    public static String formatFileSize(long bytes) {
        return formatSize(bytes);
    }

    /**
     * A size the server sends as text; text that is no number counts as 0.
     */
    public static String formatSize(String bytes) {
        long value;
        try {
            value = (long) Double.parseDouble(bytes);
        } catch (NumberFormatException | NullPointerException e) {
            value = 0;
        }
        return formatSize(value);
    }
}
