/*
 * Collects six string entries about the device, the system and the app for an activation report.
 * Every call reads them fresh into a new HashMap.
 */
package com.zaltenex.newclass.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.lorlanex.android.did.DeviceIdentifier;

import java.util.HashMap;
import java.util.Map;

/**
 * The facts an install reports once to be counted as activated: device, system and app version.
 */
public class AppActivateUtils {

    public static Map<String, String> createActivateInfo(Context context) {
        Map<String, String> info = new HashMap<>();
        info.put("deviceId", DeviceIdentifier.getInstance().getDeviceId(context));
        info.put("packageName", context.getPackageName());
        info.put("appVersion", versionName(context));
        info.put("os", "android");
        info.put("osVersion", Build.VERSION.RELEASE);
        info.put("model", Build.MODEL);
        return info;
    }

    /**
     * Falls back to "" when the package info can't be found or has no version name. "appVersion"
     * therefore never holds null.
     */
    private static String versionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName == null ? "" : packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
