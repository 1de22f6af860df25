package com.lorlanex.android.platform;

/**
<<<<<<< HEAD
 * An event posted on the event bus: a name (key), its value, and extra values plus
 * the object that posted it, so a poster can skip its own events.
=======
 * An event for the app's event bus: a key naming what happened and an optional value.
>>>>>>> main
 */
public class NamedValueHolder {

    private final String key;
    private final Object value;
<<<<<<< HEAD
    private Object extra;
    private Object firstArg;
    private Object secondArg;
    private Object source;

    public NamedValueHolder(String key, Object value) {
=======

    private NamedValueHolder(String key, Object value) {
>>>>>>> main
        this.key = key;
        this.value = value;
    }

    public static NamedValueHolder of(String key, Object value) {
        return new NamedValueHolder(key, value);
    }

<<<<<<< HEAD
    public static NamedValueHolder create(String key, Object value) {
        return new NamedValueHolder(key, value);
    }

=======
>>>>>>> main
    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
<<<<<<< HEAD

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
=======
>>>>>>> main
}
