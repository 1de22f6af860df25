package com.zaltenex.edu.feature.answer.event;

/**
 * Shows or hides the answers' ranking.
 */
public class RankVisibleEvent {
    private final boolean visible;

    public RankVisibleEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
