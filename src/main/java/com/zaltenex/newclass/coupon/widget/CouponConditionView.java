package com.zaltenex.newclass.coupon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.data.server.coupon.entity.CouponRuleCondition;

public class CouponConditionView extends LinearLayout {

    public CouponConditionView(Context context) {
        this(context, null);
    }

    public CouponConditionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        conditionView = new TextView(context);
        addView(conditionView);
    }

    private final TextView conditionView;

    /**
     * A coupon's value and condition: type 0 a discount ("8.5折"), else an amount off ("￥20 满100可用");
     * a third-party coupon shows its value alone. count: how many coupons the row stands for.
     */
    public void setCondition(int type, boolean thirdCoupon, int count, CouponRuleCondition condition) {
        StringBuilder text = new StringBuilder();
        if (type == 0) {
            text.append(new java.math.BigDecimal(String.valueOf(condition.getValue() * 10)).stripTrailingZeros().toPlainString()).append("折");
        } else {
            text.append("￥").append((int) condition.getValue());
        }
        if (!thirdCoupon && condition.getCond_value1() != null) {
            text.append(" 满").append(condition.getCond_value1()).append("可用");
        }
        if (count > 1) {
            text.append(" x").append(count);
        }
        conditionView.setText(text);
    }

    /** A coupon without a rule: its label alone. */
    public void setCondition(int type, boolean thirdCoupon, int count, String label) {
        conditionView.setText(label);
    }
}
