package com.zaltenex.newclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class VitamioLayout extends RelativeLayout {

    public VitamioLayout(Context context) {
        this(context, null);
    }

    public VitamioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
