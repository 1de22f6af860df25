/*
 * Another LinearLayout with no behaviour of its own; both constructors end in the LinearLayout one
 * taking context and attributes.
 */
package com.zaltenex.newclass.faq.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FAQQuestionTypeView extends LinearLayout {

    public FAQQuestionTypeView(Context context) {
        this(context, null);
    }

    public FAQQuestionTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
