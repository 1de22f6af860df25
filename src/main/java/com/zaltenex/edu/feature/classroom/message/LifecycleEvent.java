package com.zaltenex.edu.feature.classroom.message;

import lib.live.base.model.LifecycleState;

/**
 * The classroom screen's lifecycle step, posted to its views; FINISH closes the screen.
 */
public class LifecycleEvent {
    private final LifecycleState state;

    public LifecycleEvent(LifecycleState state) {
        this.state = state;
    }

    public LifecycleState getState() {
        return state;
    }
}
