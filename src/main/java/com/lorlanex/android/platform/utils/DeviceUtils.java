package com.lorlanex.android.platform.utils;

/**
 * Device checks. A "special" device is one whose network-change broadcasts the image loader must
 * not listen to (the app then gives Glide a connectivity monitor that does nothing); no maker's
 * device is known to need it, so none counts as special.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static boolean isSpecialDevice() {
        return false;
    }
}
