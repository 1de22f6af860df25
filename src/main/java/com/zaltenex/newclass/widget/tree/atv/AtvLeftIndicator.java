/*
 * A plain View with the two standard constructors, where the one-argument form passes null
 * attributes.
 */
package com.zaltenex.newclass.widget.tree.atv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AtvLeftIndicator extends View {

    public AtvLeftIndicator(Context context) {
        this(context, null);
    }

    public AtvLeftIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
