/*
 * Every caller shares one timestamp, so a tap on one button also blocks a tap on another within
 * the interval. Each alias below funnels into the synchronized isClickAllowed(long).
 */
package com.lorlanex.android.platform.utils;

import android.os.SystemClock;

/**
 * Drops repeated taps: a click counts only when the previous counted click is at least the
 * interval (default 800 ms) ago.
 */
public final class ClickUtils {

    public static final long DEFAULT_INTERVAL_MS = 800;

    private static long sLastClickTime;

    private ClickUtils() {}

    public static synchronized boolean isClickAllowed(long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        // The zero check lets the first click through. With 800 ms, taps at 1000 and 1500 give
        // true then false, and a tap at 1800 passes, because a rejected tap never moves the
        // timestamp and 800 is not under 800.
        if (sLastClickTime != 0 && now - sLastClickTime < intervalMs) {
            return false;
        }
        sLastClickTime = now;
        return true;
    }

    public static boolean isClickAllowed() {
        return isClickAllowed(DEFAULT_INTERVAL_MS);
    }

    public static boolean canClick() {
        return isClickAllowed();
    }

    public static boolean isValidClick() {
        return isClickAllowed();
    }

    public static boolean isValidClick(long intervalMs) {
        return isClickAllowed(intervalMs);
    }

    public static boolean isClickValid() {
        return isClickAllowed();
    }

    public static boolean isClickValidWithin(long intervalMs) {
        return isClickAllowed(intervalMs);
    }
}
