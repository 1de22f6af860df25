package com.zaltenex.newclass.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltenex.newclass.mall.goodsdetail.widget.EvaluateStarsCountView;

/**
 * The study center's evaluation stars: the mall's star row under the name its layouts use.
 */
public class StudyCenterEvaluateStarsCountView extends EvaluateStarsCountView {

    public StudyCenterEvaluateStarsCountView(Context context) {
        super(context);
    }

    public StudyCenterEvaluateStarsCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
