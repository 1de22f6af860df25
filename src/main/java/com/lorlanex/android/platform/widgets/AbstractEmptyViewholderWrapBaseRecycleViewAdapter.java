/*
 * Extends the base adapter so an empty list still shows one row, a loading, empty or error status
 * drawn from a shared EmptyStateHolder. getItemCount reports at least one row and getItemViewType
 * returns 9999 while the list is empty; a subclass routes that type to createEmptyViewHolder and
 * the holder to bindEmptyViewHolder, which binds emptyState. The show methods set the state number
 * and call notifyDataSetChanged so the status row redraws. setRetryListener must come before
 * showErrorState, which copies the listener into the state at that moment.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.expand.LoadingStatusViewHolder;
import com.lorlanex.android.platform.model.EmptyStateHolder;
import com.lorlanex.android.platform.widget.databinding.EmptyStateBinding;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractEmptyViewholderWrapBaseRecycleViewAdapter<T> extends AbstractBaseRecycleViewAdapter<T> {

    protected EmptyStateHolder emptyState = new EmptyStateHolder();

    private View.OnClickListener retryListener = null;

    public AbstractEmptyViewholderWrapBaseRecycleViewAdapter(Context context) {
        super(context);
    }

    public AbstractEmptyViewholderWrapBaseRecycleViewAdapter(Context context, ArrayList<T> list) {
        super(context, list);
    }

    public RecyclerView.ViewHolder createEmptyViewHolder(ViewGroup parent, int viewType){
        // 9999: 空数据/加载状态的 view type
        if(viewType == 9999) {
            LoadingStatusViewHolder holder = new LoadingStatusViewHolder(
                    EmptyStateBinding.inflate(
                            LayoutInflater.from(parent.getContext()), parent, false
                    ).getRoot()
            );
            return holder;
        }
        return null;
    }

    public boolean bindEmptyViewHolder(RecyclerView.ViewHolder holder){
        if (holder instanceof LoadingStatusViewHolder) {
            LoadingStatusViewHolder target = (LoadingStatusViewHolder) holder;
            // Recreates the state if a subclass set the field to null, so bind never receives
            // null.
            if (emptyState == null) {
                emptyState = new EmptyStateHolder();
            }
            target.bind(emptyState);
            return true;
        }
        return false;
    }

    /**
     * 显示数据为空的状态
     */
    public void showEmptyState() {
        applyEmptyState();
        notifyDataSetChanged();
    }

    protected void applyEmptyState() {
        // State 2 is the empty-data state; applyLoadingState uses 1 and showErrorState uses 3.
        emptyState.setState(2);
    }

    protected void applyLoadingState() {
        emptyState.setState(1);
    }

    public void showLoadingState() {
        applyLoadingState();
        notifyDataSetChanged();
    }

    /**
     * 显示错误状态
     */
    public void showErrorState(Throwable throwable) {
        emptyState.setState(3);
        emptyState.setError(throwable);
        // The listener is copied now, so a later setRetryListener call does not reach an error
        // already shown.
        emptyState.setRetryListener(retryListener);
        notifyDataSetChanged();
    }

    /**
     * 错误重试点击监听，需在 showErrorState 之前设置
     */
    public void setRetryListener(View.OnClickListener listener) {
        this.retryListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: with 0 items this returns 1, the status row; with 3 items it returns 3 and no
        // status row appears.
        return Math.max(mDatas.size(), 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (mDatas == null || mDatas.isEmpty()) {
            return 9999;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void setData(List<T> ts) {
        // An empty or null list marks the empty state before clearing; no notify happens here, so
        // the caller must still refresh the view.
        if (ts == null || ts.isEmpty()) {
            applyEmptyState();
        }
        super.setData(ts);
    }
}
