/*
 * Wraps a given row view in BaseViewHolder2 without binding any data or handling clicks.
 */
package com.lorlanex.android.examchannel.viewholder;

import android.view.View;

import com.lorlanex.android.platform.widgets.BaseViewHolder2;

import org.jetbrains.annotations.NotNull;

public class EmptyViewHolder extends BaseViewHolder2 {
    public EmptyViewHolder(@NotNull View view) {
        super(view);
    }
}
