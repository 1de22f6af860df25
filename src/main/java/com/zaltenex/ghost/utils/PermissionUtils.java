package com.zaltenex.ghost.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

/**
 * Permission checks of the classroom.
 */
public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** Whether the app holds the permission. */
    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The same as checkPermission. */
    public static boolean hasPermission(Context context, String permission) {
        return checkPermission(context, permission);
    }

    /** Whether the app may draw windows over other apps (the floating class window). */
    public static boolean canDrawOverlays(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
