package com.zaltenex.edu.feature.session.event;

/**
 * Posted when the side panel opens (enabled) or closes; animated tells whether it moves with an
 * animation.
 */
public class SessionEnabledEvent {
    private final boolean enabled;
    private final boolean animated;

    public SessionEnabledEvent(boolean enabled, boolean animated) {
        this.enabled = enabled;
        this.animated = animated;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
