package com.zaltenex.edu.feature.share.message;

/**
 * Asks the classroom screen to close, logging out of the class when logout is set.
 */
public class QuitRequestEvent {
    private final boolean logout;

    public QuitRequestEvent(boolean logout) {
        this.logout = logout;
    }

    public boolean isLogout() {
        return logout;
    }
}
