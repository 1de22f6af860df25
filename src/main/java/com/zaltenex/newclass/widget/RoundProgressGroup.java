package com.zaltenex.newclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundProgressGroup extends FrameLayout {

    public RoundProgressGroup(Context context) {
        this(context, null);
    }

    public RoundProgressGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
