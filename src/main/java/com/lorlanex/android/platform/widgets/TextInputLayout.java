package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The text-field holder under the name the address form uses.
 */
public class TextInputLayout extends HqTextInputLayout {

    public TextInputLayout(Context context) {
        super(context);
    }

    public TextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
