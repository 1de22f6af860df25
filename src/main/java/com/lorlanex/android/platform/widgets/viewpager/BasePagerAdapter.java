package com.lorlanex.android.platform.widgets.viewpager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A pager adapter over a list of items; subclasses build each page in onInstantiateItem. A looping
 * list carries a copy of its last item in front and of its first item at the end, and
 * toRealPosition maps a page back to the item it shows.
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {

    protected Context mContext;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;

    public BasePagerAdapter(Context context, List<T> datas, LayoutInflater inflater) {
        mContext = context;
        mDatas = datas != null ? datas : new ArrayList<T>();
        mInflater = inflater != null ? inflater : LayoutInflater.from(context);
    }

    /** Shows the given items in place of the ones shown. */
    public void setData(List<T> datas) {
        mDatas = datas != null ? datas : new ArrayList<T>();
        notifyDataSetChanged();
    }

    protected abstract Object onInstantiateItem(ViewGroup container, int position, T item);

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return onInstantiateItem(container, position, mDatas.get(position));
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    /** The item shown on the given page (a looping list's copies included). */
    public T getDataFromPosition(int position) {
        return mDatas.get(position);
    }

    /** The number of distinct items, without the two copies a looping list carries. */
    public int getRealCount() {
        int count = getCount();
        return count > 1 ? count - 2 : count;
    }

    /** For a looping list of C,A,B,C,A: page 0 is item 2, pages 1 to 3 are items 0 to 2, page 4 item 0. */
    public int toRealPosition(int position) {
        int realCount = getRealCount();
        if (getCount() <= 1 || realCount <= 0) {
            return position;
        }
        return ((position - 1) % realCount + realCount) % realCount;
    }
}
