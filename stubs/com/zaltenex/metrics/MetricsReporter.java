// Stand-in for the metrics SDK's reporter (an analytics SDK that no registry serves): collects the
// values of one event under a category or name and posts it to MetricsService on report.
package com.zaltenex.metrics;

import java.util.LinkedHashMap;
import java.util.Map;

public class MetricsReporter {

    public static MetricsReporter getInstance() {
        return new MetricsReporter();
    }

    private String name = "";
    private final Map<String, String> params = new LinkedHashMap<>();

    public MetricsReporter category(String category) {
        this.name = category;
        return this;
    }

    public MetricsReporter newEvent(String name) {
        this.name = name;
        return this;
    }

    public MetricsReporter put(String key, Object value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public void report() {
        MetricsService.getInstance().postEvent(name, 0, params);
    }

    public void reportEvent() {
        MetricsService.getInstance().postEvent(name.isEmpty() ? "Event" : name, 0, params);
    }

    public void reportStatus() {
        MetricsService.getInstance().postEvent(name.isEmpty() ? "Status" : name, 0, params);
    }

    public void reportQos() {
        MetricsService.getInstance().postEvent(name.isEmpty() ? "Qos" : name, 0, params);
    }
}
