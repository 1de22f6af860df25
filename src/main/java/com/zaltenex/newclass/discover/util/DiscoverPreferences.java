/*
 * Saves and reads the discover page's dynamic-data string under "discover_dynamic" in the private
 * "PREFERENCE_COMMON_PRIVATE" SharedPreferences file.
 */
package com.zaltenex.newclass.discover.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 发现页面偏好设置
 */

public class DiscoverPreferences {

    private static final String PREFERENCE_NAME = "preference.common";

    public static void saveDynamic(Context context, String data) {
        SharedPreferences prefs = getPreferences(context);
        // apply() updates the in-memory value at once and writes to disk asynchronously, so a
        // following getDynamic sees the new value.
        prefs.edit().putString("discover_dynamic", data).apply();
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("PREFERENCE_COMMON_PRIVATE", Context.MODE_PRIVATE);
    }

    public static String getDynamic(Context context) {
        SharedPreferences prefs = getPreferences(context);
        // Returns null when nothing has been saved yet.
        return prefs.getString("discover_dynamic", null);
    }
}
