package com.zaltenex.edu.app.whiteboard.event;

/**
 * Posted when the board opens or closes and when it enters or leaves fullscreen.
 */
public class WhiteboardStateEvent {
    public final boolean open;
    public final boolean fullscreen;

    public WhiteboardStateEvent(boolean open, boolean fullscreen) {
        this.open = open;
        this.fullscreen = fullscreen;
    }
}
