package com.lorlanex.android.platform.adapter;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A holder that binds through bind(context, data, position) and its payload form.
 */
public class BindableHolder<T> extends BaseRecycleViewHolder<T> {

    public BindableHolder(@NonNull View itemView) {
        super(itemView);
    }
}
