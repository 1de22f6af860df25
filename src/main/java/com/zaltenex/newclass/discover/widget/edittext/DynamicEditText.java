package com.zaltenex.newclass.discover.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class DynamicEditText extends EditText {

    public DynamicEditText(Context context) {
        this(context, null);
    }

    public DynamicEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
