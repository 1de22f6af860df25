/*
 * Event holding an EventType key and an optional map of named values, created through of or create
 * and filled with chained put calls.
 */
package com.zaltenex.newclass.message;

import java.util.HashMap;
import java.util.Map;

public class EventData {

    public EventType key;
    public Map<String, Object> data;

    public EventData(EventType key) {
        this.key = key;
    }

    public EventData put(String key, Object value) {
        if (data == null) {
            data = new HashMap<>();
        }
        if (key != null) {
            data.put(key, value);
        }
        return this;
    }

    /**
     * Returns null both before any put and for an absent key, so a caller cannot tell a missing
     * key from a stored null.
     */
    public Object get(String key) {
        if (data == null) {
            return null;
        }
        return data.get(key);
    }

    /** Same as create. */
    public static EventData of(EventType key) {
        return new EventData(key);
    }

    public static EventData create(EventType key) {
        return new EventData(key);
    }
}
