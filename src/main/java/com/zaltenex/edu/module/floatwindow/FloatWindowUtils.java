package com.zaltenex.edu.module.floatwindow;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The system's permission to draw over other apps, which the class's floating window needs.
 */
public class FloatWindowUtils {

    /** Opens the system page where the user grants this app the permission. */
    public static void openPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
