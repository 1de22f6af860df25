package com.lorlanex.android.platform.widgets.viewpager.indicator;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltenex.newclass.widget.viewpager.indicator.CirclePageIndicator;

/**
 * The pager's dots under the name the poster and points pages use: the app's CirclePageIndicator.
 */
public class CirclePageIndicatorV2 extends CirclePageIndicator {

    public CirclePageIndicatorV2(Context context) {
        super(context);
    }

    public CirclePageIndicatorV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
