package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.util.AttributeSet;

public class CommonDataStatusView extends LoadingDataStatusView {

    public CommonDataStatusView(Context context) {
        this(context, null);
    }

    public CommonDataStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
