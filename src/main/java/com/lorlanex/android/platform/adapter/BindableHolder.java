package com.lorlanex.android.platform.adapter;

import android.content.Context;

import java.util.List;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A holder that binds through bind(context, data, position) and its payload form.
 */
public class BindableHolder<T> extends BaseRecycleViewHolder<T> {

    protected Context mContext;

    public BindableHolder(@NonNull View itemView) {
        super(itemView);
    }

    public BindableHolder(Context context, @NonNull View itemView) {
        super(itemView);
        mContext = context;
    }

    @Override
    public void onBindViewHolder(Context context, T data, int position) {
        onBind(context, data, position);
    }

    /** Binds the whole row; subclasses override this form. */
    public void onBind(Context context, T data, int position) {
        super.onBindViewHolder(context, data, position);
    }

    @Override
    public void bind(Context context, T data, List<Object> payloads, int position) {
        onBindPayloads(context, data, payloads, position);
    }

    /** Rebinds a part of the row; by default the whole row is bound again. */
    public void onBindPayloads(Context context, T data, List payloads, int position) {
        bind(context, data, position);
    }
}
