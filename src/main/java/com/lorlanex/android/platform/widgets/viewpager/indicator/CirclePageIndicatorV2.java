package com.lorlanex.android.platform.widgets.viewpager.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicatorV2 extends View {

    public CirclePageIndicatorV2(Context context) {
        this(context, null);
    }

    public CirclePageIndicatorV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
