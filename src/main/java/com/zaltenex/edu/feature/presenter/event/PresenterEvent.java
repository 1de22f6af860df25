package com.zaltenex.edu.feature.presenter.event;

/**
 * The class's presentation started or stopped, and whether the landscape controls are visible.
 */
public class PresenterEvent {
    public final boolean started;
    public final boolean visible;

    public PresenterEvent(boolean started, boolean visible) {
        this.started = started;
        this.visible = visible;
    }
}
