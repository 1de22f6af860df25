package com.zaltenex.newclass.studycenter.homework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The place under a question's text where its pictures go.
 */
public class QuestionGridImageView extends FrameLayout {

    public QuestionGridImageView(Context context) {
        super(context);
    }

    public QuestionGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
