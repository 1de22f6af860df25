/*
 * Carries the orientation the classroom screen has just taken. The value is fixed when the event
 * is built, and subscribers read it through getOrientation.
 */
package com.zaltenex.edu.components.viewstate.message;

import lib.live.base.model.Orientation;

/**
 * The orientation the classroom screen now shows.
 */
public class ScreenOrientationChangedEvent {
    private final Orientation orientation;

    public ScreenOrientationChangedEvent(Orientation orientation) {
        this.orientation = orientation;
    }

    public Orientation getOrientation() {
        return orientation;
    }
}
