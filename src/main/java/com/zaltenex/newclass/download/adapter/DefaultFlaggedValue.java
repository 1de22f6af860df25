package com.zaltenex.newclass.download.adapter;

/**
 * Same fields as FlaggedValue but not a subtype of it. The explicit expanded = false matches the
 * Java default.
 */
public class DefaultFlaggedValue<T> {

    private boolean selected;
    /**
     * Enabled starts false, so new instances are disabled until set.
     */
    private boolean enabled;
    private boolean expanded = false;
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
