package com.lorlanex.android.platform.model;

/**
 * An entry of a category or chapter menu: its id and the name it is listed under. Menus build
 * plain entries from a name and an id; data beans that are listed directly extend it and answer
 * from their own fields (the fields here are transient so that Gson reads a bean's own ones).
 */
public class CategoryItem {
    private transient String name;
    private transient long id;

    public CategoryItem() {
    }

    public CategoryItem(String name, long id) {
        this.name = name;
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
