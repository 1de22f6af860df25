/*
 * Mutable holder for one selectable text entry with its selected flag and position; plain getters
 * and setters with no checks, starting as null, false and 0.
 */
package com.zaltenex.newclass.cspro.model;

public class CSProSelectionState{
    private String text;
    private boolean selected;
    private int position;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
