package com.zaltenex.newclass.utils;

import android.content.Context;

/**
 * One-time flags kept in the app's preferences, such as "the user has opened this guide".
 */
public class FlagUtils {

    private static final String PREFS = "flags";

    public static void markFlag(Context context, String key) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, true).apply();
    }
}
