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

    private OnItemClickListener<T> onItemClickListener;

    public OnItemClickListener<T> getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Click on a list row that shows this model's data.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(T data, int position);
    }
}
