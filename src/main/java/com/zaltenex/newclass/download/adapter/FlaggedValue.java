/*
 * Wraps one value of any type with selected, enabled and expanded flags, all false at first; each
 * setter changes only its own flag.
 */
package com.zaltenex.newclass.download.adapter;

public class FlaggedValue<T> {
    private boolean selected;
    private boolean enabled;
    private boolean expanded;
    /**
     * May stay null; nothing here requires a value. Unlike DefaultFlaggedValue, there are no
     * checked or locked accessors.
     */
    private T value;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public T getValue() {
        return value;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
