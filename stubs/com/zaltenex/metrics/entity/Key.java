// Stand-in for the metrics SDK's event key: a value type (1 number, 2 text) and the key name.
package com.zaltenex.metrics.entity;

public class Key {
    public final int type;
    public final String key;

    public Key(int type, String key) {
        this.type = type;
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return key;
    }
}
