package com.lorlanex.android.platform.stat;

import android.content.Context;

import java.util.Map;

/**
 * The base of the app's stat helpers (appstat): an event name and its attributes go to the same
 * event log as StatAgent2's.
 */
public class BaseStat {

    public static void track(Context context, String eventName, Map<String, Object> attributes) {
        StatAgent2.record(eventName, new Object[]{attributes});
    }
}
