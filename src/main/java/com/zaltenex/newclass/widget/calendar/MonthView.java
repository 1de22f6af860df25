/*
 * A bare View under its own name; both constructors reach View's two-argument one, so XML
 * attributes apply.
 */
package com.zaltenex.newclass.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MonthView extends View {

    public MonthView(Context context) {
        this(context, null);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
