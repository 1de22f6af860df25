package com.zaltenex.newclass.cspro.activity.video.config;

/**
 * Whether the study plan's current category has the FAQ service, set by the plan's home page
 * whenever it learns the FAQ permission, for the plan's video pages to share.
 */
public class PlayCategorySingleton {

    private static final PlayCategorySingleton INSTANCE = new PlayCategorySingleton();

    private boolean enabled;

    public static PlayCategorySingleton getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
