/*
 * Returns greenrobot EventBus's process-wide default instance, which BusMessage posts to.
 */
package com.zaltenex.newclass.message;

@Deprecated
public class EventBusHelper {

    public static de.greenrobot.event.EventBus getEventBus() {
        return de.greenrobot.event.EventBus.getDefault();
    }
}
