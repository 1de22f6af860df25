package com.lorlanex.android.wechatsale.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class WechatSaleCountDownLayout extends LinearLayout {

    public WechatSaleCountDownLayout(Context context) {
        this(context, null);
    }

    public WechatSaleCountDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
