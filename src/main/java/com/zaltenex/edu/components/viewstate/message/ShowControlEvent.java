package com.zaltenex.edu.components.viewstate.message;

import lib.live.base.model.Orientation;

/**
 * Asks the classroom screen to turn to this orientation (full screen is landscape).
 */
public class ShowControlEvent {
    private final Orientation orientation;

    public ShowControlEvent(Orientation orientation) {
        this.orientation = orientation;
    }

    public Orientation getOrientation() {
        return orientation;
    }
}
