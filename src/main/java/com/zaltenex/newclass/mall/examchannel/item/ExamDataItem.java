package com.zaltenex.newclass.mall.examchannel.item;

import com.lorlanex.android.platform.model.ListItem;

/**
 * A data row of a channel list: the bean it shows and the listener its clicks go to.
 */
public abstract class ExamDataItem<T, L> implements ListItem {
    private T data;
    private L clickListener;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public L getClickListener() {
        return clickListener;
    }

    public void setClickListener(L clickListener) {
        this.clickListener = clickListener;
    }
}
