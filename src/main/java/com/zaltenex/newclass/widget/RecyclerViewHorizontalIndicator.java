package com.zaltenex.newclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RecyclerViewHorizontalIndicator extends View {

    public RecyclerViewHorizontalIndicator(Context context) {
        this(context, null);
    }

    public RecyclerViewHorizontalIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
