package com.zaltenex.newclass.studycenter.setting;

import android.content.Context;

/**
 * The study center's play settings kept across starts; for now whether audio keeps playing in the
 * background.
 */
public class PlaySettingManager {

    private static final String PREFS = "study_center_play_setting";
    private static final String KEY_BACKGROUND_PLAY = "background_play";
    private static final PlaySettingManager INSTANCE = new PlaySettingManager();

    public static PlaySettingManager getInstance() {
        return INSTANCE;
    }

    public boolean isBackgroundPlay(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_BACKGROUND_PLAY, false);
    }

    public void setBackgroundPlay(Context context, boolean backgroundPlay) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_BACKGROUND_PLAY, backgroundPlay).apply();
    }
}
