/*
 * A LinearLayout that adds nothing yet; the code-only constructor passes a null attribute set to
 * the other.
 */
package com.zaltenex.newclass.faq.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FAQItemView extends LinearLayout {

    public FAQItemView(Context context) {
        this(context, null);
    }

    public FAQItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
