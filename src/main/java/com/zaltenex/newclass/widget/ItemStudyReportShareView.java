/*
 * A LinearLayout with no behaviour of its own; the one-argument constructor delegates to the
 * two-argument one with null attributes.
 */
package com.zaltenex.newclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ItemStudyReportShareView extends LinearLayout {

    public ItemStudyReportShareView(Context context) {
        this(context, null);
    }

    public ItemStudyReportShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
