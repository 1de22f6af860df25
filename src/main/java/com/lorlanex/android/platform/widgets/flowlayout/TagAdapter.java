package com.lorlanex.android.platform.widgets.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the tags of a TagFlowLayout: one view a data item, which may start selected.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    /** Told when the data changed, so the layout builds its tags again. */
    private Runnable onDataChangedListener;

    public TagAdapter(List<T> datas) {
        this.datas = datas != null ? datas : new ArrayList<T>();
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public boolean isEnable(int position) {
        return true;
    }

    public boolean isSetSelected(int position, T t) {
        return false;
    }

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    void setOnDataChangedListener(Runnable listener) {
        this.onDataChangedListener = listener;
    }

    /** The data list changed: the layout that shows this adapter builds its tags again. */
    public void notifyDataChanged() {
        if (onDataChangedListener != null) {
            onDataChangedListener.run();
        }
    }
}
