package com.zaltenex.newclass.coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CouponConditionItemViewV2 extends LinearLayout {

    public CouponConditionItemViewV2(Context context) {
        this(context, null);
    }

    public CouponConditionItemViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
