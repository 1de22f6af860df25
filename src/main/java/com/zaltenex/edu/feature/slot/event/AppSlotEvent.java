package com.zaltenex.edu.feature.slot.event;

import com.zaltenex.edu.app.AppSlot;

/**
 * Posted by the whiteboard when it moves to another slot.
 */
public class AppSlotEvent {
    private final AppSlot slot;

    public AppSlotEvent(AppSlot slot) {
        this.slot = slot;
    }
}
