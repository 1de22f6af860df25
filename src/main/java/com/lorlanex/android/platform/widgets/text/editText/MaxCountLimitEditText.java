package com.lorlanex.android.platform.widgets.text.editText;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The feedback form's text field: a plain edit text whose length limit its screen sets.
 */
public class MaxCountLimitEditText extends AppCompatEditText {

    public MaxCountLimitEditText(Context context) {
        super(context);
    }

    public MaxCountLimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
