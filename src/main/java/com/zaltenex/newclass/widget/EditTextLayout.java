/*
 * A plain LinearLayout; the one-argument constructor delegates to the two-argument one with null
 * attributes.
 */
package com.zaltenex.newclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class EditTextLayout extends LinearLayout {

    public EditTextLayout(Context context) {
        this(context, null);
    }

    public EditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
