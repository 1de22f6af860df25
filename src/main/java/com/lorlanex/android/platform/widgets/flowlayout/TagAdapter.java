package com.lorlanex.android.platform.widgets.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Supplies the tags of a TagFlowLayout: one view a data item, which may start selected.
 */
public abstract class TagAdapter<T> {

    protected final List<T> mTagDatas;
    /** Told when the data changed, so the layout builds its tags again. */
    private Runnable onDataChangedListener;

    public TagAdapter(List<T> datas) {
        this.mTagDatas = datas != null ? datas : new ArrayList<T>();
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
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

    /** A tap on a tag that isEnable refuses; the selection stays as it is. */
    public void onUnableClicked(int position, boolean curIsSetSelected) {
    }

    /** The id a MultiTagFlowLayout keeps in getSelectedSet for the tag at this position. */
    public int getIdByPosition(int position) {
        return position;
    }

    public int getPositionById(int id) {
        return id;
    }

    public String getTitleString() {
        return null;
    }

    /**
     * The ids selected across every MultiTagFlowLayout that shares this set; null keeps the
     * selection per layout, by position.
     */
    public LinkedHashSet<Integer> getSelectedSet() {
        return null;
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
