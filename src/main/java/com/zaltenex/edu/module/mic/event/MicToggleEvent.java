package com.zaltenex.edu.module.mic.event;

/**
 * The user asks to turn the microphone on or off.
 */
public class MicToggleEvent {
    private final boolean open;

    public MicToggleEvent(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }
}
