package com.zaltenex.edu.feature.camera.event;

/**
 * The user asks to turn the camera on or off.
 */
public class CameraToggleEvent {
    private final boolean open;

    public CameraToggleEvent(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }
}
