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

    private boolean locked;

    /** Whether the row is checked in selection mode: the expanded flag, as the file lists keep it. */
    public boolean isChecked() {
        return expanded;
    }

    public void setChecked(boolean checked) {
        this.expanded = checked;
    }

    /** A row that cannot be picked yet (a stage that has not opened). */
    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
