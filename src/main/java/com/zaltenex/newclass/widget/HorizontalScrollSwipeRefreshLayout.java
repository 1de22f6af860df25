/*
 * A SwipeRefreshLayout; the one-argument constructor passes null attributes to the two-argument
 * one, which only calls the parent.
 */
package com.zaltenex.newclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class HorizontalScrollSwipeRefreshLayout extends SwipeRefreshLayout {

    public HorizontalScrollSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public HorizontalScrollSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
