/*
 * Mutable list item that drives the expand toggle row. It holds the expanded flag, optional custom
 * labels and icons, and the list item the expanded rows are placed after. It also holds the
 * listener that ExpandToggleViewHolder calls on each click. Text and icon fields left unset make
 * the holder fall back to its defaults.
 */
package com.lorlanex.android.platform.expand.item;

import com.lorlanex.android.platform.expand.ExpandToggleViewHolder;
import com.lorlanex.android.platform.model.ListItem;

public class ExpandItem implements ListItem {
    public static final int VIEW_TYPE_EXPAND = 1087897;
    /**
     * Starts collapsed, so the first bind shows the expand label.
     */
    private boolean expanded = false;
    private String expandText;
    private String collapseText;
    /**
     * A value of zero or less makes the holder use its bundled icon.
     */
    private int expandIcon;
    private int collapseIcon;
    /**
     * The item whose adapter position anchors where expanded rows are inserted and removed.
     */
    private ListItem childItem;
    private ExpandToggleViewHolder.OnStateChangeListener listener;

    public void setChildItem(ListItem childItem) {
        this.childItem = childItem;
    }

    public void setExpandText(String expandText) {
        this.expandText = expandText;
    }

    public int getExpandIcon() {
        return expandIcon;
    }

    public ListItem getChildItem() {
        return childItem;
    }

    public String getExpandText() {
        return expandText;
    }

    public ExpandToggleViewHolder.OnStateChangeListener getListener() {
        return listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getCollapseText() {
        return collapseText;
    }

    public void setCollapseText(String collapseText) {
        this.collapseText = collapseText;
    }

    public void setExpandIcon(int expandIcon) {
        this.expandIcon = expandIcon;
    }

    public void setListener(ExpandToggleViewHolder.OnStateChangeListener listener) {
        this.listener = listener;
    }

    public int getCollapseIcon() {
        return collapseIcon;
    }

    public void setCollapseIcon(int collapseIcon) {
        this.collapseIcon = collapseIcon;
    }

    @Override
    public int type() {
        // Returns the same value as VIEW_TYPE_EXPAND.
        return 1087897;
    }
}
