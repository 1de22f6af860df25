package com.lorlanex.android.account.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The bar of segments at the head of the user info page.
 */
public class SimpleSegmentedBarView extends LinearLayout {

    public SimpleSegmentedBarView(Context context) {
        super(context);
    }

    public SimpleSegmentedBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
