/*
 * A LinearLayout with no behaviour of its own; the one-argument constructor passes null attributes
 * to the two-argument one.
 */
package com.zaltenex.newclass.faq.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FAQAudioView extends LinearLayout {

    public FAQAudioView(Context context) {
        this(context, null);
    }

    public FAQAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
