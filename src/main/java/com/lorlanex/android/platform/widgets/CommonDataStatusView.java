package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CommonDataStatusView extends FrameLayout {

    public CommonDataStatusView(Context context) {
        this(context, null);
    }

    public CommonDataStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
