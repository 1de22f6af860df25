/*
 * A FrameLayout with no behaviour of its own; the one-argument constructor passes null attributes
 * to the two-argument one, which only calls the parent.
 */
package com.zaltenex.newclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CustomShimmerLayout extends FrameLayout {

    public CustomShimmerLayout(Context context) {
        this(context, null);
    }

    public CustomShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
