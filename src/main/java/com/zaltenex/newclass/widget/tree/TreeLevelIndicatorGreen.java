/*
 * A plain View with the two standard constructors, where the one-argument form passes null
 * attributes.
 */
package com.zaltenex.newclass.widget.tree;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TreeLevelIndicatorGreen extends View {

    public TreeLevelIndicatorGreen(Context context) {
        this(context, null);
    }

    public TreeLevelIndicatorGreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
