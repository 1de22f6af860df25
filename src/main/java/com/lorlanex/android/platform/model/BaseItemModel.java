package com.lorlanex.android.platform.model;

/**
 * A list row that wraps one data object.
 */
public abstract class BaseItemModel<T> implements ListItem {

    protected T data;

    public BaseItemModel(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }

    /**
     * The wrapped data, under the name the list holders read it.
     */
    public T getItemInfo() {
        return data;
    }
}
