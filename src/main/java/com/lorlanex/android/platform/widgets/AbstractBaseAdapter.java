package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one list of items; subclasses build each row in getView.
 */
public abstract class AbstractBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    private List<T> mData = new ArrayList<>();

    public AbstractBaseAdapter(Context context) {
        mContext = context;
    }

    /** Replaces the items (null empties the list); call notifyDataSetChanged to redraw. */
    public void setData(List<T> data) {
        mData = data != null ? data : new ArrayList<>();
    }

    public List<T> getDatas() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
