// Stand-in for the metrics SDK's reporting service (an analytics SDK that no registry serves): it
// keeps the events posted in this process, newest last, instead of uploading them.
package com.zaltenex.metrics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MetricsService {

    public static final class Event {
        public final String name;
        public final int level;
        public final Map<String, String> params;

        Event(String name, int level, Map<String, String> params) {
            this.name = name;
            this.level = level;
            this.params = params;
        }
    }

    private static final MetricsService INSTANCE = new MetricsService();

    private final List<Event> events = Collections.synchronizedList(new ArrayList<>());
    private long userId;

    public static MetricsService getInstance() {
        return INSTANCE;
    }

    public void init(String deviceId, String clientId, String appId, String env) {
    }

    public void guestEnter(long guestId, boolean upload) {
        userId = guestId;
    }

    public void userEnter(long userId, String className, long guestId, boolean upload) {
        this.userId = userId;
    }

    public void postEvent(String name, int level, Map<String, String> params) {
        events.add(new Event(name, level, new HashMap<>(params)));
    }

    public void postEventLable(String name, int level, Map<String, String> params, Map<String, String> labels) {
        Map<String, String> all = new HashMap<>(params);
        all.putAll(labels);
        events.add(new Event(name, level, all));
    }

    public List<Event> getEvents() {
        return new ArrayList<>(events);
    }
}
