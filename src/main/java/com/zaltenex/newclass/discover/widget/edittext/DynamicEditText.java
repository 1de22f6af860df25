package com.zaltenex.newclass.discover.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class DynamicEditText extends EditText {

    private static final int[] ATTRS = {android.R.attr.maxLength};

    // The android:maxLength that the layout gives, for a MaxLengthTextWatcher to count against.
    private int maxLength = Integer.MAX_VALUE;

    public int getMaxLength() {
        return maxLength;
    }

    public DynamicEditText(Context context) {
        this(context, null);
    }

    public DynamicEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            maxLength = a.getInt(0, Integer.MAX_VALUE);
            a.recycle();
        }
    }
}
