// Stand-in for the outside stats SDK's StatParams: one report row (an act name and its key/value fields).
package stats.sdk.core.api;

import java.util.LinkedHashMap;
import java.util.Map;

public class StatParams {
    private final String act;
    private final Map<String, String> values = new LinkedHashMap<>();

    public StatParams() {
        this("");
    }

    public StatParams(String act) {
        this.act = act;
    }

    public String getAct() {
        return act;
    }

    public StatParams put(String key, String value) {
        values.put(key, value);
        return this;
    }

    public StatParams put(String key, int value) {
        return put(key, String.valueOf(value));
    }

    public StatParams put(String key, long value) {
        return put(key, String.valueOf(value));
    }

    public StatParams put(String key, double value) {
        return put(key, String.valueOf(value));
    }

    public String get(String key) {
        return values.get(key);
    }

    @Override
    public String toString() {
        return act + values;
    }
}
