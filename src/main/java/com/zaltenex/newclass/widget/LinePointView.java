/*
 * A View that draws nothing of its own; both constructors end in the parent's two-argument
 * constructor.
 */
package com.zaltenex.newclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LinePointView extends View {

    public LinePointView(Context context) {
        this(context, null);
    }

    public LinePointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
