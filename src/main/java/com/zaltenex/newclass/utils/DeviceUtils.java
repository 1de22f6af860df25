/*
 * Gives a random token made on the first call and saved in the "preference.device" preferences.
 * Later calls, and later runs, read back that saved value.
 */
package com.zaltenex.newclass.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A device token made once per installation and kept in the app's preferences.
 */
public class DeviceUtils {

    private static final String PREFS = "preference.device";
    private static final String KEY_TOKEN = "device_token";

    public static String getDeviceToken(Context context) {
        SharedPreferences preferences = context.getApplicationContext()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = preferences.getString(KEY_TOKEN, null);
        if (token == null) {
            // A random UUID with its four dashes removed leaves 32 hex characters.
            token = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }
}
