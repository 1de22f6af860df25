package com.lorlanex.android.platform.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The list holder under the name this package's callers use; see the adapter package's class.
 */
public class BaseRecycleViewHolder<T> extends com.lorlanex.android.platform.adapter.BaseRecycleViewHolder<T> {

    public BaseRecycleViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
