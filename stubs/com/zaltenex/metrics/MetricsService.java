// Stand-in for the metrics SDK's reporting service: keeps the identity it is given and the
// events posted to it in memory (bounded) and writes them to logcat; nothing is uploaded.
package com.zaltenex.metrics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MetricsService {

    private static final MetricsService INSTANCE = new MetricsService();
    private static final int MAX_EVENTS = 200;

    public static final class Event {
        public final String name;
        public final int level;
        public final Map<String, String> params;
        public final Map<String, String> labels;

        Event(String name, int level, Map<String, String> params, Map<String, String> labels) {
            this.name = name;
            this.level = level;
            this.params = params;
            this.labels = labels;
        }
    }

    private final List<Event> events = new ArrayList<>();
    private String deviceId;
    private String clientId;
    private String appId;
    private String env;
    private long userId;
    private boolean guest = true;

    public static MetricsService getInstance() {
        return INSTANCE;
    }

    public void init(String deviceId, String clientId, String appId, String env) {
        this.deviceId = deviceId;
        this.clientId = clientId;
        this.appId = appId;
        this.env = env;
    }

    public void guestEnter(long userId, boolean flush) {
        this.userId = userId;
        this.guest = true;
    }

    public void userEnter(long userId, String className, long guestId, boolean flush) {
        this.userId = userId;
        this.guest = false;
    }

    public void postEvent(String name, int level, Map<String, String> params) {
        postEventLable(name, level, params, null);
    }

    public synchronized void postEventLable(String name, int level, Map<String, String> params,
                                            Map<String, String> labels) {
        if (events.size() >= MAX_EVENTS) {
            events.remove(0);
        }
        events.add(new Event(name, level, new HashMap<>(params),
                labels == null ? new HashMap<>() : new HashMap<>(labels)));
        Log.d("MetricsService", name + " level=" + level + " " + params + (labels == null ? "" : " " + labels));
    }

    public synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }

    public long getUserId() {
        return userId;
    }

    public boolean isGuest() {
        return guest;
    }
}
