package com.lorlanex.android.platform;

/**
 * An event for the app's event bus: a key naming what happened and an optional value.
 */
public class NamedValueHolder {

    private final String key;
    private final Object value;

    private NamedValueHolder(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public static NamedValueHolder of(String key, Object value) {
        return new NamedValueHolder(key, value);
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
