/*
 * A TextView with no behaviour of its own; the one-argument constructor delegates to the
 * two-argument one with null attributes.
 */
package com.zaltenex.newclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MasterMessageCountView extends TextView {

    public MasterMessageCountView(Context context) {
        this(context, null);
    }

    public MasterMessageCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
