package com.lorlanex.android.platform.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list holder bound to one item. Each bind form falls through to the next shorter one, so a
 * subclass overrides only the form it needs:
 * bind(c, d) -> bind(c, d, position) -> onBindViewHolder(c, d, position) -> onBindViewHolder(c, d)
 * -> bindData(c, d, position) -> bindData(c, d).
 */
public class BaseRecycleViewHolder<T> extends RecyclerView.ViewHolder {

    protected int mPosition;
    /** The row's view and its context, for holders that bind through them. */
    protected View rootView;
    protected Context context;
    protected Context mContext;
    protected Context viewContext;

    public BaseRecycleViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        context = itemView.getContext();
        mContext = itemView.getContext();
        viewContext = itemView.getContext();
    }

    public void setPosition(int position) {
        mPosition = position;
        applyPosition(position);
    }

    protected void applyPosition(int position) {
    }

    public void onBind(Context context, T data) {
        bind(context, data);
    }

    public void bind(Context context, T data) {
        bind(context, data, mPosition);
    }

    public void bind(Context context, T data, List<Object> payloads, int position) {
        mPosition = position;
        onBindViewHolderWithPayload(context, data, payloads, position);
    }

    /** A partial bind with the adapter's payloads; a holder that applies them overrides this. */
    public void onBindViewHolderWithPayload(Context context, T data, List<Object> payloads, int position) {
        bind(context, data, position);
    }

    public void bind(Context context, T data, int position) {
        mPosition = position;
        onBindViewHolder(context, data, position);
    }

    public void onBindViewHolder(Context context, T data, int position) {
        onBindViewHolder(context, data);
    }

    public void onBindViewHolder(Context context, T data) {
        bindData(context, data, mPosition);
    }

    public void bindData(Context context, T data, int position) {
        bindData(context, data);
    }

    public void bindData(Context context, T data) {
    }
}
