/*
 * Binds a coupon row. It chooses between an event coupon view and a general coupon view, both
 * found once in the constructor, then wires the detail button and fills the chosen view with the
 * coupon.
 */
package com.zaltenex.newclass.mall.goodsdetail.holder;

import android.content.Context;
import android.view.View;

import com.velrono.data.server.entity.UserCouponBean;
import com.zaltenex.newclass.coupon.widget.CouponItemView;
import com.zaltenex.newclass.coupon.widget.EventCouponView;
import com.zaltenex.newclass.coupon.widget.GeneralCouponView;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.GoodsCouponInfoModel;
import com.zaltenex.newclass.order.R;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;

public class GoodsCouponViewHolder extends BaseRecycleViewHolder<GoodsCouponInfoModel> {
    private final GeneralCouponView generalCouponView;//普通优惠券
    private final EventCouponView eventCouponView;//活动优惠券

    public GoodsCouponViewHolder(View itemView) {
        super(itemView);
        generalCouponView = itemView.findViewById(R.id.general_coupon_view);
        eventCouponView = itemView.findViewById(R.id.event_coupon_view);
    }

    /**
     * Shows exactly one of the two views, depending on isEventCoupon, and returns that view, so
     * callers always get the visible one.
     */
    public CouponItemView getCouponView(UserCouponBean couponBean) {
        if (couponBean.isEventCoupon()) {
            generalCouponView.setVisibility(View.GONE);
            eventCouponView.setVisibility(View.VISIBLE);
            return eventCouponView;
        } else {
            eventCouponView.setVisibility(View.GONE);
            generalCouponView.setVisibility(View.VISIBLE);
            return generalCouponView;
        }
    }

    @Override
    public void onBindViewHolder(Context context, GoodsCouponInfoModel data) {
        UserCouponBean couponBean = data.couponInfo;
        // With no coupon, the bind returns before touching any view, leaving them as the previous
        // bind set them.
        if (couponBean == null) {
            return;
        }
        CouponItemView couponView = getCouponView(couponBean);
        // The coupon is stored as the tag so the model's click handler can read it from the
        // clicked view.
        couponView.getShowDetailView().setTag(couponBean);
        couponView.getShowDetailView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler is read when the click happens rather than at bind time, so one
                // assigned to the model later still runs; a null handler makes the click do
                // nothing.
                View.OnClickListener clickListener = data.itemClickListener;
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
            }
        });
        couponView.setCouponForTake(couponBean);
    }
}
