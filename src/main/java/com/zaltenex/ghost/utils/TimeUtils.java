package com.zaltenex.ghost.utils;

import java.util.Locale;

/**
 * Durations of the live classroom (countdowns and watch time).
 */
public class TimeUtils {

    /**
     * Milliseconds as "HH:mm:ss"; 3723000 gives "01:02:03". A negative duration counts as zero.
     */
    public static String formatDuration(long millis) {
        long seconds = Math.max(0, millis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
