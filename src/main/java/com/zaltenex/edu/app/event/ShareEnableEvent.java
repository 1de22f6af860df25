package com.zaltenex.edu.app.event;

/**
 * Whether the teacher lets students share the class now.
 */
public class ShareEnableEvent {
    public final boolean enabled;

    public ShareEnableEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
