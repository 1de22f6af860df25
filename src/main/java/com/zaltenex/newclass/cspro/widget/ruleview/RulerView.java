package com.zaltenex.newclass.cspro.widget.ruleview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RulerView extends View {

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
