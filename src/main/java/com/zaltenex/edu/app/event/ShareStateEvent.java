package com.zaltenex.edu.app.event;

/**
 * A screen share went fullscreen or left it.
 */
public class ShareStateEvent {
    public final boolean fullScreen;

    public ShareStateEvent(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }
}
