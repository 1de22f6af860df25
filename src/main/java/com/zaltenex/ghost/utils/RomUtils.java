package com.zaltenex.ghost.utils;

import android.os.Build;

/**
 * What the device's system supports.
 */
public class RomUtils {

    /** Picture-in-picture came with Android 8.0. */
    public static boolean supportsPictureInPicture() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
