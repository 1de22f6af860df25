package com.lorlanex.android.platform.widgets.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EllipsizedMultilineTextView extends TextView {

    public EllipsizedMultilineTextView(Context context) {
        this(context, null);
    }

    public EllipsizedMultilineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
