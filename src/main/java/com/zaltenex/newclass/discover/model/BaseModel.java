package com.zaltenex.newclass.discover.model;

/**
 * A list item that wraps one bean; subclasses give the view type.
 */
public abstract class BaseModel<T> {

    protected T data;

    public BaseModel(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
