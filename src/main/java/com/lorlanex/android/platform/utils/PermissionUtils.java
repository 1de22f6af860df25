/*
 * The nested PermissionDelegate and PermissionRequesterImpl add no members and give the top-level
 * types second names here. The top-level PermissionRequesterImpl implements the nested interface,
 * so both names reach the same callbacks.
 */
package com.lorlanex.android.platform.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

public final class PermissionUtils {

    private PermissionUtils() {}

    public interface PermissionDelegate extends com.lorlanex.android.platform.utils.PermissionDelegate {
    }

    public static class PermissionRequesterImpl extends com.lorlanex.android.platform.utils.PermissionRequesterImpl {
        public PermissionRequesterImpl(Activity activity) {
            super(activity);
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean checkPermission(Context context, String permission) {
        return hasPermission(context, permission);
    }

    public static boolean canDrawOverlays(Context context) {
        // Settings.canDrawOverlays exists only from API level 23.
        return Settings.canDrawOverlays(context);
    }
}
