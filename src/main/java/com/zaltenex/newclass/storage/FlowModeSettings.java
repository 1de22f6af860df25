package com.zaltenex.newclass.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorlanex.android.base.module.AbsApp;

/**
 * The user's mobile-data settings: whether downloads may run on a mobile network (off until the
 * user allows it in the settings).
 */
public class FlowModeSettings {
    private static final String PREFS_NAME = "flow_mode_settings";
    private static final String KEY_ALLOW_MOBILE_DOWNLOAD = "allow_mobile_download";

    private static FlowModeSettings instance;

    public static synchronized FlowModeSettings getInstance() {
        if (instance == null) {
            instance = new FlowModeSettings();
        }
        return instance;
    }

    private SharedPreferences getPreferences() {
        return AbsApp.getAppInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public boolean isAllowMobileDownload() {
        return getPreferences().getBoolean(KEY_ALLOW_MOBILE_DOWNLOAD, false);
    }

    /** Flow mode: the user allows downloads on a mobile network (the same setting). */
    public boolean isFlowModeEnabled() {
        return isAllowMobileDownload();
    }

    public void setFlowModeEnabled(boolean enabled) {
        getPreferences().edit().putBoolean(KEY_ALLOW_MOBILE_DOWNLOAD, enabled).apply();
    }

    /** Playing and downloading on a mobile network: the app's one switch, kept in PrefStore. */
    public boolean isAllowMobileNetPlay() {
        return PrefStore.getInstance().isAllowMobileNetPlay();
    }

    /** Whether the video player's gesture guide was shown once. */
    public boolean isVideoGuideShown() {
        return getPreferences().getBoolean("video_guide_shown", false);
    }

    public void setVideoGuideShown() {
        getPreferences().edit().putBoolean("video_guide_shown", true).apply();
    }

    /** Downloads on a mobile network: the flow-mode switch. */
    public boolean isMobileDataAllowed() {
        return isAllowMobileDownload();
    }

    public void setAllowMobileNetPlay(boolean allow) {
        PrefStore.getInstance().setAllowMobileNetPlay(allow);
    }
}
