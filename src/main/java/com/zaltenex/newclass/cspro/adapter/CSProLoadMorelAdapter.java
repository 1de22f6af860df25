/*
 * Lists ListItem rows in which each item's type() is both the view type and the layout resource to
 * inflate. The no-more footer row is created and bound by the base adapter. onCreateViewHolder
 * first asks the base for a footer holder, and otherwise inflates viewType and wraps it in a
 * SelfTaskViewHolder. onBindViewHolder skips footers and lets each content holder bind its own
 * item.
 */
package com.zaltenex.newclass.cspro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.discover.entity.DiscoverFansBean;
import com.zaltenex.newclass.cspro.selftask.adapter.SelfTaskViewHolder;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.viewholder.BaseRecycleViewHolder;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

import java.util.List;

public class CSProLoadMorelAdapter extends AbstractBaseRecycleViewAdapter<ListItem> {

    public CSProLoadMorelAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type() doubles as a layout id, because onCreateViewHolder inflates viewType
        // directly.
        return getItem(position).type();
    }

    CSProLoadMorelAdapter.OnItemCheckListener listener;

    public void setListener(OnItemCheckListener listener) {
        this.listener = listener;
    }

    /**
     * Adds a checkbox callback to the base item-click listener.
     */
    public interface OnItemCheckListener extends OnItemClickListener<ListItem> {
        void onCheckChanged(CheckBox view, DiscoverFansBean data, boolean isChecked);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        // A bind that carries payloads is a partial update and does nothing here. Only a full
        // bind, with empty payloads, rebinds the row.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A non-null result means viewType is the base adapter's footer type, so that holder is
        // returned unchanged.
        RecyclerView.ViewHolder holder = getNoMoreViewHolderByType(parent, viewType);
        if (holder != null) {
            return holder;
        }
        View contentView = LayoutInflater.from(mContext).inflate(
                viewType, parent, false);
        return new SelfTaskViewHolder(contentView, null);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Footer holders are handled by the base adapter and return here, so only content rows
        // reach the cast to BaseRecycleViewHolder.
        if (handleNoMoreViewHolder(holder)) {
            return;
        }

        BaseRecycleViewHolder recycleViewHolder = (BaseRecycleViewHolder) holder;
        recycleViewHolder.onBind(mContext, getItem(position));
        recycleViewHolder.setPosition(position);
    }
}
