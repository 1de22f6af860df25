package com.lorlanex.android.playercontroller.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's own settings file.
 */
public class PlayerPrefs {

    private static final String PREFS = "preference.player";
    private static final String KEY_VIDEO_RATE = "video_rate";
    private static final String KEY_VIDEO_SETTING = "video_setting";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static int getVideoRate(Context context) {
        return prefs(context).getInt(KEY_VIDEO_RATE, 0);
    }

    public static void setVideoRate(Context context, int rate) {
        prefs(context).edit().putInt(KEY_VIDEO_RATE, rate).apply();
    }

    public static int getVideoSetting(Context context) {
        return prefs(context).getInt(KEY_VIDEO_SETTING, 0);
    }

    public static void setVideoSetting(Context context, int setting) {
        prefs(context).edit().putInt(KEY_VIDEO_SETTING, setting).apply();
    }
}
