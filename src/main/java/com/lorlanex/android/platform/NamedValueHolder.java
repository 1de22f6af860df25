package com.lorlanex.android.platform;

/**
 * An event for the app's event bus: a key naming what happened and an optional value.
 */
public class NamedValueHolder {

    private final String key;
    private final Object value;
    private Object extra;
    private Object secondArg;
    private Object source;

    private NamedValueHolder(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public static NamedValueHolder of(String key, Object value) {
        return new NamedValueHolder(key, value);
    }

    public static NamedValueHolder create(String key, Object value) {
        return new NamedValueHolder(key, value);
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public Object getData() {
        return value;
    }

    public Object getExtra() {
        return extra;
    }

    public NamedValueHolder setExtra(Object extra) {
        this.extra = extra;
        return this;
    }

    /** The extra is the first argument: posters set it by either name, and readers read it by either. */
    public Object getFirstArg() {
        return extra;
    }

    public NamedValueHolder setFirstArg(Object firstArg) {
        this.extra = firstArg;
        return this;
    }

    public Object getSecondArg() {
        return secondArg;
    }

    /** The object that posted the event, so it can skip its own. */
    public Object getSource() {
        return source;
    }

    public NamedValueHolder setSource(Object source) {
        this.source = source;
        return this;
    }
}
