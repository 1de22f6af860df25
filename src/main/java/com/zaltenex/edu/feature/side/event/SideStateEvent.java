package com.zaltenex.edu.feature.side.event;

/**
 * The side panel was opened or closed, in landscape or not.
 */
public class SideStateEvent {
    private final boolean opened;
    private final boolean landscape;

    public SideStateEvent(boolean opened, boolean landscape) {
        this.opened = opened;
        this.landscape = landscape;
    }

    public boolean isOpened() {
        return opened;
    }

    public boolean isLandscape() {
        return landscape;
    }
}
