package com.lorlanex.android.platform.utils;

/**
 * What the platform the app runs on lets it show.
 */
public class PlatformUtils {

    /** Activity entries are shown on every platform this build targets. */
    public static boolean isActivityEntryHidden() {
        return false;
    }
}
