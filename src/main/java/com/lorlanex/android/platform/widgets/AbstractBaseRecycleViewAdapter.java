/*
 * Keeps an ordered list of items for a RecyclerView and offers guarded edits on it, leaving every
 * view and binding to subclasses. The setData overloads empty the list and then copy the input in,
 * the addData and removeData overloads change it in place after null and bounds checks, and
 * getItem and getItemCount read it back. None of the edit methods call a notify method, so callers
 * must tell the RecyclerView about changes themselves. Subclasses can also answer a no-more-data
 * view type: getNoMoreViewHolderByType builds its holder and handleNoMoreViewHolder lets the bind
 * step skip it.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.expand.PlaceholderViewHolder;
import com.lorlanex.android.platform.expand.item.NoMoreDataItem;
import com.lorlanex.android.platform.model.ListItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class AbstractBaseRecycleViewAdapter<T>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    /**
     * Starts as an empty ArrayList; the two-argument constructor replaces it with the caller's
     * list reference itself, so later edits here go straight into that list.
     */
    protected List<T> mDatas = new ArrayList<>();

    protected OnItemClickListener<T> mOnItemClickListener;


    public AbstractBaseRecycleViewAdapter(Context context) {
        mContext = context;
    }

    public AbstractBaseRecycleViewAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public void setBaseOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    /** A click listener for a whole row, kept for adapters whose rows take one. */
    protected View.OnClickListener itemClickListener;

    public void setItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Clears first, so a null array leaves the adapter empty rather than unchanged.
     */
    public void setData(T[] ts) {
        mDatas.clear();
        if (ts != null) {
            mDatas.addAll(Arrays.asList(ts));
        }
    }

    public void setData(List<T> ts) {
        mDatas.clear();
        if (ts != null) {
            mDatas.addAll(ts);
        }
    }

    /**
     * Appends only non-empty input; a null or zero-length array is ignored.
     */
    public void addData(T[] ts) {
        if (ts != null && ts.length > 0) {
            mDatas.addAll(Arrays.asList(ts));
        }
    }

    public void addData(List<T> ts) {
        if (ts != null && ts.size() > 0) {
            mDatas.addAll(ts);
        }
    }

    public void addData(T data){
        if(data != null){
            mDatas.add(data);
        }
    }

    /**
     * position may equal size, which appends at the end; a position outside 0..size or null data
     * makes the call do nothing.
     */
    public void addData(int position, T data) {
        if (position >= 0 && position <= mDatas.size() && data != null) {
            mDatas.add(position, data);
        }
    }

    public void addData(int position, List<T> datas) {
        if (position >= 0 && position <= mDatas.size() && datas != null && datas.size() > 0) {
            mDatas.addAll(position, datas);
        }
    }

    /**
     * Position goes straight to List.addAll here, so it must lie in 0..size or addAll throws
     * IndexOutOfBoundsException.
     */
    public void addData(List<T> datas, int position) {
        if (datas != null && datas.size() > 0) {
            mDatas.addAll(position, datas);
        }
    }

    /**
     * Removes the first element equal to listItem by equals, if there is one.
     */
    public void removeData(T listItem) {
        if (listItem != null) {
            mDatas.remove(listItem);
        }
    }

    public void removeData(int position) {
        if (position >= 0 && position < mDatas.size()) {
            mDatas.remove(position);
        }
    }

    /**
     * 下标范围[fromIndex, toIndex)
     */
    public void removeRangeData(int fromIndex, int toIndex) {
        // Example: with 5 items, (1, 3) removes indexes 1 and 2, and (2, 2) removes nothing; an
        // index past size or fromIndex greater than toIndex makes the call a no-op. Clearing the
        // subList view removes the range from mDatas itself.
        if (fromIndex >= 0 && toIndex >=0 &&
                fromIndex <= toIndex &&
                fromIndex <= mDatas.size() && toIndex <= mDatas.size()) {
            mDatas.subList(fromIndex, toIndex).clear();
        }
    }

    @CheckResult
    @Nullable
    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing;
        // AbstractMultiRecycleViewAdapter.getItemViewType checks for that null.
        return (position < 0 || position >= mDatas.size()) ? null : mDatas.get(position);
    }

    public boolean isEmpty() {
        return mDatas == null || mDatas.size() == 0;
    }

    public void clearData() {
        mDatas.clear();
    }

    /**
     * Returns the live list, not a copy, so changes made through it skip the checks above.
     */
    public List<T> getDatas() {
        return mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas != null ? mDatas.size() : 0;
    }

    public void onDestroy(){

    }

    /**
     * Index of the first equal item, or -1 if none matches.
     */
    public int getChildAdapterPosition(ListItem item) {
        return mDatas.indexOf(item);
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    protected boolean mNoMoreData;

    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
    }

    /**
     * Returns true for a PlaceholderViewHolder so the caller can skip binding it; it binds nothing
     * itself.
     */
    public boolean handleNoMoreViewHolder(RecyclerView.ViewHolder holder){
        if(holder instanceof PlaceholderViewHolder){
            //无更多数据，handle，不做处理
            return true;
        }
        return false;
    }

    public RecyclerView.ViewHolder getNoMoreViewHolderByType(ViewGroup parent, int viewType){
        if(NoMoreDataItem.VIEW_TYPE_NO_MORE == viewType){
            // The view type value is also used as the layout resource to inflate; any other type
            // returns null so the caller falls through to its own holders.
            View emptyView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new PlaceholderViewHolder(emptyView);
        }
        return null;
    }
}
