/*
 * Event carrying only a long id, set once in the constructor and read through getId.
 */
package com.zaltenex.edu.interactive.event;

import com.zaltenex.edu.core.event.BaseEvent;

/**
 * 课件标识事件
 */
public class InteractiveIdEvent extends BaseEvent {
    private long id;

    public InteractiveIdEvent(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
