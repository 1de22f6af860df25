package com.lorlanex.android.account.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The bar of segments at the head of the user info page.
 */
public class SimpleSegmentedBarView extends LinearLayout {

    public SimpleSegmentedBarView(Context context) {
        super(context);
    }

    public SimpleSegmentedBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lays out one equal-width bar per segment, in its filled or empty colour. */
    public void setSegments(java.util.List<SegmentItem> segments) {
        removeAllViews();
        int gap = (int) (2 * getResources().getDisplayMetrics().density);
        for (SegmentItem segment : segments) {
            android.view.View bar = new android.view.View(getContext());
            bar.setBackgroundColor(segment.empty ? segment.unselectedColor : segment.selectedColor);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            params.setMargins(gap, 0, gap, 0);
            addView(bar, params);
        }
    }
}
