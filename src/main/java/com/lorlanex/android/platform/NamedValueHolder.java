package com.lorlanex.android.platform;

/**
 * An event posted on the event bus: a name (key), its value, and extra values plus
 * the object that posted it, so a poster can skip its own events.
 */
public class NamedValueHolder {

    private final String key;
    private final Object value;
    private Object extra;
    private Object firstArg;
    private Object secondArg;
    private Object source;

    public NamedValueHolder(String key, Object value) {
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

    public Object getFirstArg() {
        return firstArg;
    }

    public NamedValueHolder setFirstArg(Object firstArg) {
        this.firstArg = firstArg;
        return this;
    }

    public Object getSecondArg() {
        return secondArg;
    }

    public Object getSource() {
        return source;
    }

    public NamedValueHolder setSource(Object source) {
        this.source = source;
        return this;
    }
}
