/*
 * Reads android:maxLength from the layout attributes once, in the constructor, and exposes it
 * through getMaxLength. The value defaults to Integer.MAX_VALUE when none is given.
 */
package com.lorlanex.android.platform.widgets.text.editText;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit field that keeps the android:maxLength its layout gives, so a MaxLengthTextWatcher can
 * count against it.
 */
public class MaxCountLimitEditText extends AppCompatEditText {

    private static final int[] ATTRS = {android.R.attr.maxLength};

    private int maxLength = Integer.MAX_VALUE;

    public MaxCountLimitEditText(Context context) {
        this(context, null);
    }

    public MaxCountLimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            // Index 0 is maxLength's position in ATTRS. An unset attribute gives the default, as
            // does construction from code with null attrs, which skips this block.
            maxLength = a.getInt(0, Integer.MAX_VALUE);
            // The TypedArray is recycled right after reading, as its pooled use requires.
            a.recycle();
        }
    }

    public int getMaxLength() {
        return maxLength;
    }
}
