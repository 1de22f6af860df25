/*
 * A plain LinearLayout under its own name; both constructors reach LinearLayout's two-argument
 * one, so XML attributes apply.
 */
package com.zaltenex.newclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class StudyReportItemBeanTypeView extends LinearLayout {

    public StudyReportItemBeanTypeView(Context context) {
        this(context, null);
    }

    public StudyReportItemBeanTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
