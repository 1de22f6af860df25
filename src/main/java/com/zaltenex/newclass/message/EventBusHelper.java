package com.zaltenex.newclass.message;

/**
 * BusMessage reaches the bus only through this method, for register() and post().
 */
@Deprecated
public class EventBusHelper {

    public static p.a.a.c getEventBus() {
        return p.a.a.c.e();
    }
}
