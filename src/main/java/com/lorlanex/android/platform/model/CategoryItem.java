package com.lorlanex.android.platform.model;

/**
 * An entry of a category or chapter menu: its id and the name it is listed under.
 */
public interface CategoryItem {
    long getId();

    String getName();
}
