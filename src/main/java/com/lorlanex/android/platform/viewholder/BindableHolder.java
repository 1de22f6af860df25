package com.lorlanex.android.platform.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The bindable holder under the name this package's callers use; see the adapter package's class.
 */
public class BindableHolder<T> extends com.lorlanex.android.platform.adapter.BindableHolder<T> {

    public BindableHolder(@NonNull View itemView) {
        super(itemView);
    }
}
