package com.lorlanex.android.platform.model;

/**
 * A row of a multi-type list; type() is its adapter view type.
 */
public interface ListItem {
    int type();
}
