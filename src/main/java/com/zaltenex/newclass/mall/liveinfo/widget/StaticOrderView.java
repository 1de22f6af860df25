/*
 * A TextView that shows a booking count as the number followed by a fixed suffix; for example, 12
 * becomes 12人已预约.
 */
package com.zaltenex.newclass.mall.liveinfo.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * How many people have booked a live lesson.
 */
public class StaticOrderView extends AppCompatTextView {

    public StaticOrderView(Context context) {
        super(context);
    }

    public StaticOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAlreadyOrderCount(int count) {
        setText(count + "人已预约");
    }
}
