package com.lorlanex.android.examchannel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ActivityImageView extends ImageView {

    public ActivityImageView(Context context) {
        this(context, null);
    }

    public ActivityImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
