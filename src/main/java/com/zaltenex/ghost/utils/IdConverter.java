package com.zaltenex.ghost.utils;

/**
 * Reads the decimal user ids that the RTC engines pass as strings.
 */
public class IdConverter {

    /** The id as a number; 0 when it is empty or not a number. */
    public static long toLong(String id) {
        try {
            return Long.parseLong(id);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
