package com.zaltenex.ghost.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the live classroom.
 */
public class DateUtils {

    /** The time in milliseconds in the given pattern, e.g. "MM-dd HH:mm", in local time. */
    public static String format(long timeMs, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMs));
    }
}
