package com.zaltenex.newclass.cspro.widget.radarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RadarView extends View {

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
