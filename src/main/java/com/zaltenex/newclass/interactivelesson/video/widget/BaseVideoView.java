package com.zaltenex.newclass.interactivelesson.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BaseVideoView extends FrameLayout {

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
