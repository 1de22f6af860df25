package com.lorlanex.android.platform.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Runtime permission checks for the calendar reminders and the camera.
 */
public final class CalendarPermissionUtil {

    public static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    private CalendarPermissionUtil() {
    }

    public static final String[] CALENDAR_PERMISSIONS = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    /** Whether the app may read and write the calendar. */
    public static boolean hasPermission(Context context) {
        return getDeniedPermissions(context, CALENDAR_PERMISSIONS).isEmpty();
    }

    /** The permissions of the list that the app does not hold yet. */
    public static ArrayList<String> getDeniedPermissions(Context context, String[] permissions) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
