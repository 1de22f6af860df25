package com.zaltenex.newclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RefundTagView extends LinearLayout {

    public RefundTagView(Context context) {
        this(context, null);
    }

    public RefundTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
