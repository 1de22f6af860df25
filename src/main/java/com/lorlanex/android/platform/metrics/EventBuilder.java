/*
 * Fluent builder that gathers string parameters under an event name and hands them to
 * MetricsService. Callers chain create, an optional setEventName and putParam calls, then end with
 * one post method; the post methods differ only in the integer level they pass, and postWithLabels
 * also passes a label map.
 */
package com.lorlanex.android.platform.metrics;

import com.zaltenex.metrics.MetricsService;

import java.util.HashMap;
import java.util.Map;

public class EventBuilder {
    /**
     * Defaults to the Login module name, so a builder whose name is never set posts under "Login".
     */
    private String eventName = LoginEvents.moduleName;
    private Map<String, String> params = new HashMap<>();
    
    public static EventBuilder create() {
        return new EventBuilder();
    }
    
    public EventBuilder setEventName(String eventName) {
        this.eventName = eventName;
        return this;
    }
    
    public void postNormal() {
        MetricsService.getInstance().postEvent(eventName, 1, params);
    }
    
    public void postError() {
        MetricsService.getInstance().postEvent(eventName, 0, params);
    }
    
    public void postWarning() {
        MetricsService.getInstance().postEvent(eventName, 2, params);
    }

    public EventBuilder putParam(String key, String value) {
        // A repeated key overwrites its earlier value, and nothing clears params after posting, so
        // a reused builder resends them.
        params.put(key, value);

        return this;
    }

    public EventBuilder putParam(String key, int value) {
        // Numbers and booleans are stored in Java's string form, e.g. 7 gives "7", 2.5f gives
        // "2.5", true gives "true".
        params.put(key, "" + value);

        return this;
    }

    public EventBuilder putParam(String key, long value) {
        params.put(key, "" + value);

        return this;
    }


    public EventBuilder putParam(String key, float value) {
        params.put(key, "" + value);

        return this;
    }

    public EventBuilder putParam(String key, boolean value) {
        params.put(key, "" + value);

        return this;
    }


    public void postWithLabels(Map<String, String> labels) {
        MetricsService.getInstance().postEventLable(eventName, 1, params, labels);
    }

    public void postFinish() {
        MetricsService.getInstance().postEvent(eventName, 3, params);
    }
}
