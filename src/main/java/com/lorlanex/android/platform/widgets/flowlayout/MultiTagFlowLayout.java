package com.lorlanex.android.platform.widgets.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MultiTagFlowLayout extends LinearLayout {

    public MultiTagFlowLayout(Context context) {
        this(context, null);
    }

    public MultiTagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
