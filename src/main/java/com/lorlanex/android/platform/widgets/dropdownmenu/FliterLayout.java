package com.lorlanex.android.platform.widgets.dropdownmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FliterLayout extends LinearLayout {

    public FliterLayout(Context context) {
        this(context, null);
    }

    public FliterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
