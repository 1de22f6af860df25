// Stand-in for the metrics SDK's event key (an analytics SDK that no registry serves): a value type
// (1 number, 2 text) and a name; "{1}" in a name is filled by format.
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

    public String format(String value) {
        return key.replace("{1}", value);
    }
}
