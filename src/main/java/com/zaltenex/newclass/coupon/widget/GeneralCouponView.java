/*
 * Builds a vertical card of four TextViews in code and fills it from a UserCouponBean. The host
 * calls one of the CouponItemView setters, depending on the list the card is in. Each setter first
 * sets the action text, its visibility or the card's state, then fills the shared name, condition
 * and validity rows through setCoupon. getShowDetailView hands the action text view to the caller.
 */
package com.zaltenex.newclass.coupon.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrono.data.server.entity.UserCouponBean;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 普通卡券Item: the coupon's name, its condition, its validity and one action text (take, use or
 * view), built in code.
 */
public class GeneralCouponView extends LinearLayout implements CouponItemView {
    private final TextView nameView;
    private final TextView conditionView;
    private final TextView timeView;
    private final TextView actionView;

    public GeneralCouponView(Context context) {
        this(context, null);
    }

    public GeneralCouponView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The order of the addText calls fixes the rows from top to bottom: name, condition, time,
        // action.
        nameView = addText(context);
        conditionView = addText(context);
        timeView = addText(context);
        actionView = addText(context);
    }

    private TextView addText(Context context) {
        TextView view = new TextView(context);
        addView(view);
        return view;
    }

    private void setCoupon(UserCouponBean bean) {
        // "M" and "d" drop leading zeros, so month 3 and day 5 print as 3 and 5, not 03 and 05.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.M.d", Locale.getDefault());
        nameView.setText(bean.getCouponName());
        conditionView.setText(bean.getCouponConditionTips());
        // beginTime and endTime are passed straight to DateFormat.format, which takes a Number as
        // epoch milliseconds.
        timeView.setText(format.format(bean.beginTime) + "-" + format.format(bean.endTime));
    }

    /**
     * State 1 is usable and offers "查看"; 2 is used and any other value expired, both dimmed.
     */
    @Override
    public void setCouponState(@NonNull UserCouponBean bean, int state) {
        // Any state other than 1 dims the whole card to 40% opacity.
        setAlpha(state == 1 ? 1f : 0.4f);
        actionView.setText(state == 1 ? "查看" : state == 2 ? "已使用" : "已过期");
        setCoupon(bean);
    }

    @Override
    public void setCouponSelected(@NonNull UserCouponBean bean, boolean isSelected, boolean isEnabled) {
        actionView.setVisibility(View.GONE);
        // The card shows as selected only while enabled, so a disabled coupon never looks picked.
        setSelected(isSelected && isEnabled);
        setEnabled(isEnabled);
        setCoupon(bean);
    }

    @NonNull
    @Override
    public View getShowDetailView() {
        return actionView;
    }

    @Override
    public void setCouponForSpecial(@NonNull UserCouponBean bean) {
        actionView.setVisibility(View.VISIBLE);
        // In the special listing a taken coupon offers "去使用"; the take listing below shows "已领取"
        // instead. Either listing shows "立即领取" while the coupon is not taken.
        actionView.setText(bean.isTake() ? "去使用" : "立即领取");
        setCoupon(bean);
    }

    @Override
    public void setCouponForTake(@NonNull UserCouponBean bean) {
        actionView.setVisibility(View.VISIBLE);
        actionView.setText(bean.isTake() ? "已领取" : "立即领取");
        setCoupon(bean);
    }
}
