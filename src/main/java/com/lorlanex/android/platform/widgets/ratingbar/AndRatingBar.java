package com.lorlanex.android.platform.widgets.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * The star rating bar of the evaluation screens: a plain rating bar.
 */
public class AndRatingBar extends AppCompatRatingBar {

    public AndRatingBar(Context context) {
        super(context);
    }

    public AndRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
