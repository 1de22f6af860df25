package com.zaltenex.edu.feature.session.event;

/**
 * Whether the class discussion panel is shown.
 */
public class SessionVisibleEvent {
    private final boolean visible;

    public SessionVisibleEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
