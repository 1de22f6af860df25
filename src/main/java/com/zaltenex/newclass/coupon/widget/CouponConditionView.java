package com.zaltenex.newclass.coupon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CouponConditionView extends LinearLayout {

    public CouponConditionView(Context context) {
        this(context, null);
    }

    public CouponConditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
