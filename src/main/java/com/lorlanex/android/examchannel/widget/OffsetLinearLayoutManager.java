/*
 * Reports a scroll offset summed from the heights of the rows above the first visible one, instead
 * of LinearLayoutManager's estimate. onLayoutCompleted fills a map from position to height, which
 * computeVerticalScrollOffset then reads. Offsets are only as accurate as the heights recorded so
 * far.
 */
package com.lorlanex.android.examchannel.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * A vertical list whose scroll offset is the real distance scrolled over rows of different
 * heights: the heights of rows laid out so far are kept by position.
 */
public class OffsetLinearLayoutManager extends LinearLayoutManager {

    /**
     * Maps adapter position to decorated height, item decoration insets included. Entries are
     * overwritten on each completed layout and never removed.
     */
    private final Map<Integer, Integer> heights = new HashMap<>();
    private final RecyclerView recyclerView;

    public OffsetLinearLayoutManager(Context context, RecyclerView recyclerView) {
        super(context);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            heights.put(getPosition(child), getDecoratedMeasuredHeight(child));
        }
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        int first = findFirstVisibleItemPosition();
        View firstView = findViewByPosition(first);
        if (firstView == null) {
            return 0;
        }
        // This is how far the first visible row has moved past the top padding. With padding 0 and
        // the row's top at -20, this gives 20. If rows 0 and 1 were recorded at 100 and 150 and
        // row 2 is first visible, the loop adds 250, for 270.
        int offset = recyclerView.getPaddingTop() - getDecoratedTop(firstView);
        for (int i = 0; i < first; i++) {
            Integer height = heights.get(i);
            // A position with no recorded height counts as 0, which lowers the offset until that
            // row has been laid out.
            offset += height == null ? 0 : height;
        }
        return offset;
    }
}
