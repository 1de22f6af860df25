package com.zaltenex.edu.components.registry.helper;

import de.greenrobot.event.EventBus;

/**
 * Registers a subscriber on the classroom's event bus once; unregistering one that is not
 * registered does nothing.
 */
public class EventRegistry {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
