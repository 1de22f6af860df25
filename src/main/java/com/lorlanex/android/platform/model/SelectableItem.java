package com.lorlanex.android.platform.model;

import java.io.Serializable;

/**
 * A named choice in a list dialog, optionally carrying a value and a button look.
 */
public class SelectableItem<T> implements Serializable {

    /** The colour a choice's text is drawn in. */
    public enum ButtonType {
        NORMAL(0xFF333333), WARN(0xFFFF4D4F);

        private final int colorResId;

        ButtonType(int color) {
            this.colorResId = color;
        }

        /** The text colour (an ARGB value). */
        public int getColorResId() {
            return colorResId;
        }
    }

    private String name;
    private T value;
    private ButtonType buttonType;
    private boolean boldText;

    public SelectableItem() {
    }

    public SelectableItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public ButtonType getButtonType() {
        return buttonType;
    }

    public void setButtonType(ButtonType buttonType) {
        this.buttonType = buttonType;
    }

    public boolean isBoldText() {
        return boldText;
    }
}
