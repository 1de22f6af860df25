package com.zaltenex.edu.feature.stream.event;

import com.zaltenex.edu.base.component.model.ComponentStatus;

/**
 * The teacher turned the class's camera streams on or off.
 */
public class StreamStateEvent {
    private final ComponentStatus status;

    public StreamStateEvent(ComponentStatus status) {
        this.status = status;
    }

    public ComponentStatus getStatus() {
        return status;
    }
}
