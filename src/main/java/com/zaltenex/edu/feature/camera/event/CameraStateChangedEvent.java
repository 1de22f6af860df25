/*
 * Carries the local camera's new state to subscribers. The state is fixed when the event is built
 * and is returned unchanged by getState.
 */
package com.zaltenex.edu.feature.camera.event;

/**
 * The local camera's state changed.
 */
public class CameraStateChangedEvent {
    private final com.zaltenex.edu.component.camera.model.CameraState state;

    public CameraStateChangedEvent(com.zaltenex.edu.component.camera.model.CameraState state) {
        this.state = state;
    }

    public com.zaltenex.edu.component.camera.model.CameraState getState() {
        return state;
    }
}
