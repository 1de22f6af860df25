/*
 * Wraps one CouponConditionView, created in code and added as the only child, and fills it from an
 * exchange goods item. setData picks which of that view's two setCondition overloads to call.
 */
package com.zaltenex.newclass.coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.velrono.data.server.integration.entity.IntegrationGoods;
import com.zaltenex.newclass.coupon.widget.CouponConditionView;

public class CouponConditionItemViewV2 extends LinearLayout {

    public CouponConditionItemViewV2(Context context) {
        this(context, null);
    }

    public CouponConditionItemViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        conditionView = new CouponConditionView(context);
        addView(conditionView);
    }

    private final CouponConditionView conditionView;

    /** An exchange goods' card: a coupon shows its value and condition, a course its name. */
    public void setData(IntegrationGoods goods) {
        // Only type 2 with both a coupon and its rule gets the formatted value line. A type 2
        // goods missing either falls to the name branch, so a null rule never reaches the
        // formatter. The count of 1 keeps the " xN" suffix off.
        if (goods.type == 2 && goods.coupon != null && goods.coupon.couponRuleCondition != null) {
            conditionView.setCondition(goods.coupon.type, goods.coupon.isThirdCoupon(), 1, goods.coupon.couponRuleCondition);
        } else {
            // The String overload sets the label alone, so the type, flag and count passed here do
            // not change the text.
            conditionView.setCondition(goods.type, false, 1, goods.name);
        }
    }
}
