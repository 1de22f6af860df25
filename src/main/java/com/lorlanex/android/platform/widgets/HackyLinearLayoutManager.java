package com.lorlanex.android.platform.widgets;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that drops the inconsistency error RecyclerView raises when the adapter
 * changes during a layout pass, instead of crashing.
 */
public class HackyLinearLayoutManager extends LinearLayoutManager {

    public HackyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // the adapter changed under the layout; the next pass lays out again
        }
    }
}
