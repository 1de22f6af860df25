/*
 * Reads and writes the player's settings in one private SharedPreferences file through static
 * methods, and each call looks the file up by name, so nothing is held between calls. Several
 * methods forward to the same key: barrage open and enabled, the three speed-index getters, set
 * and save of the definition, and set and save of the QR count. So each setting has one stored
 * value whatever name the caller uses. Counters take any key object, whose string form is appended
 * to a prefix to make one entry per key. Writes use apply, which updates the in-memory copy at
 * once and saves to disk in the background.
 */
package com.lorlanex.android.playercontroller.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's saved settings: barrage on or off, play speed index, definition, video rate and
 * setting, and per-key counters (QR code shows, stage plays).
 */
public class PlayerPrefs {

    private static final String FILE = "player_prefs";
    private static final String KEY_BARRAGE_OPEN = "barrage_open";
    private static final String KEY_SPEED_INDEX = "speed_index";
    private static final String KEY_DEFINITION = "definition";
    private static final String KEY_VIDEO_RATE = "video_rate";
    private static final String KEY_VIDEO_SETTING = "video_setting";
    /**
     * Counter keys are this prefix plus the caller's key as text, e.g. key 42 gives
     * qr_code_show_count_42; a null key gives the suffix null.
     */
    private static final String KEY_QR_CODE_SHOW_COUNT = "qr_code_show_count_";
    private static final String KEY_SHOW_COUNT = "show_count_";
    private static final String KEY_STAGE_PLAY_COUNT = "stage_play_count_";

    /** Index of 1.0x among the speeds the speed view lists. */
    public static final int DEFAULT_SPEED_INDEX = 1;

    /**
     * Protected so the setting and settings packages can subclass it under their own names; every
     * member is static, so no instance is needed.
     */
    protected PlayerPrefs() {}

    /**
     * MODE_PRIVATE keeps the file to this app.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean isBarrageOpen(Context context) {
        // Defaults to true, so the barrage shows until the user turns it off.
        return prefs(context).getBoolean(KEY_BARRAGE_OPEN, true);
    }

    public static boolean isBarrageEnabled(Context context) {
        return isBarrageOpen(context);
    }

    public static void setBarrageOpen(Context context, boolean open) {
        prefs(context).edit().putBoolean(KEY_BARRAGE_OPEN, open).apply();
    }

    public static int getSpeedIndex(Context context) {
        return prefs(context).getInt(KEY_SPEED_INDEX, DEFAULT_SPEED_INDEX);
    }

    public static int getPlaySpeedIndex(Context context) {
        return getSpeedIndex(context);
    }

    /**
     * Returns the stored index, not a multiplier: with nothing saved it is 1, the index of 1.0x.
     */
    public static int getPlaySpeed(Context context) {
        return getSpeedIndex(context);
    }

    public static void setPlaySpeedIndex(Context context, int index) {
        prefs(context).edit().putInt(KEY_SPEED_INDEX, index).apply();
    }

    /** The stored definition (1 ultra, 2 high, 3 standard); high, the players' own default, until one is chosen. */
    public static int getDefinition(Context context) {
        return prefs(context).getInt(KEY_DEFINITION, io.vov.vitamio.caidao.DefinitionView.DEF_HIGH);
    }

    public static void setDefinition(Context context, int definition) {
        prefs(context).edit().putInt(KEY_DEFINITION, definition).apply();
    }

    public static void saveDefinition(Context context, int definition) {
        setDefinition(context, definition);
    }

    public static int getVideoRate(Context context) {
        // Uses the speed index default, so a rate never saved reads as 1.
        return prefs(context).getInt(KEY_VIDEO_RATE, DEFAULT_SPEED_INDEX);
    }

    public static void setVideoRate(Context context, int rate) {
        prefs(context).edit().putInt(KEY_VIDEO_RATE, rate).apply();
    }

    /** The stored video setting, a definition as in getDefinition; high until one is chosen. */
    public static int getVideoSetting(Context context) {
        return prefs(context).getInt(KEY_VIDEO_SETTING, io.vov.vitamio.caidao.DefinitionView.DEF_HIGH);
    }

    public static void setVideoSetting(Context context, int setting) {
        prefs(context).edit().putInt(KEY_VIDEO_SETTING, setting).apply();
    }

    public static int getQrCodeShowCount(Context context, Object key) {
        // A key never written reads 0; nothing here increments a count, so a caller reads it,
        // adds, and writes it back.
        return prefs(context).getInt(KEY_QR_CODE_SHOW_COUNT + key, 0);
    }

    public static void setQrCodeShowCount(Context context, Object key, int count) {
        prefs(context).edit().putInt(KEY_QR_CODE_SHOW_COUNT + key, count).apply();
    }

    public static void saveQrCodeShowCount(Context context, Object key, int count) {
        setQrCodeShowCount(context, key, count);
    }

    public static int getShowCount(Context context, Object key) {
        return prefs(context).getInt(KEY_SHOW_COUNT + key, 0);
    }

    public static void setShowCount(Context context, Object key, int count) {
        prefs(context).edit().putInt(KEY_SHOW_COUNT + key, count).apply();
    }

    /**
     * A stage id never written reads 0.
     */
    public static int getStagePlayCount(Context context, Object stageId) {
        return prefs(context).getInt(KEY_STAGE_PLAY_COUNT + stageId, 0);
    }
}
