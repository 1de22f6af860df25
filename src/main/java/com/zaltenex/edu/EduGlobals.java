package com.zaltenex.edu;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import lib.live.base.model.Orientation;

/**
 * The live classroom's shared state: flags that its screen and views read while a class runs
 * (cleared by reset when the screen goes), and the choices kept for the next class (orientation,
 * side panel).
 */
public class EduGlobals {

    private static final String PREFS = "lc_edu_globals";
    private static final String KEY_ORIENTATION = "orientation";
    private static final String KEY_SIDE_OPENED = "side_opened";
    private static final String KEY_VIDEO_VISIBLE = "video_visible";

    public static boolean isFullScreen;
    public static boolean isReplay;
    public static boolean landscape;
    public static boolean pictureInPicture;
    public static boolean poorNetworkToastMuted;
    public static boolean sideDisabled;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The orientation chosen last time; portrait until one is saved. */
    public static Orientation getOrientation(Context context) {
        String name = prefs(context).getString(KEY_ORIENTATION, Orientation.Portrait.name());
        return Orientation.valueOf(name);
    }

    public static void saveOrientation(Context context, Orientation orientation) {
        prefs(context).edit().putString(KEY_ORIENTATION, orientation.name()).apply();
    }

    /** The orientation the screen shows now. */
    public static Orientation getScreenOrientation(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Orientation.Landscape : Orientation.Portrait;
    }

    public static boolean isSideOpened(Context context) {
        return prefs(context).getBoolean(KEY_SIDE_OPENED, false);
    }

    public static void saveSideOpened(Context context, boolean opened) {
        prefs(context).edit().putBoolean(KEY_SIDE_OPENED, opened).apply();
    }

    /** Whether the side panel (slides and chat) shows: opened and not disabled by the class. */
    public static boolean isSlideShown(Context context) {
        return isSideOpened(context) && !sideDisabled;
    }

    public static boolean isVideoVisible(Context context) {
        return prefs(context).getBoolean(KEY_VIDEO_VISIBLE, true);
    }

    /** Clears the flags of the class that ended; the saved choices stay. */
    public static void reset() {
        isFullScreen = false;
        isReplay = false;
        landscape = false;
        pictureInPicture = false;
        poorNetworkToastMuted = false;
        sideDisabled = false;
    }
}
