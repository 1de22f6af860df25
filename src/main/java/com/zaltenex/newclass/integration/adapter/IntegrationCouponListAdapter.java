/*
 * Binds credit-mall coupon goods to rows that show a coupon condition, a name, a credit cost and a
 * coloured exchange count, and routes each row's view button to a detail screen. onBindViewHolder
 * stores each item as the button's tag, and the single click listener set per holder reads that
 * tag, so a recycled row opens the item it shows now. When an item's exchangeCount equals its
 * limit, the button opens the coupon's own detail, third-party or regular; otherwise it opens the
 * credit coupon detail by goods id.
 */
package com.zaltenex.newclass.integration.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.CouponInfo;
import com.velrono.data.server.integration.entity.IntegrationGoods;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.coupon.ThirdCouponDetailActivity;
import com.zaltenex.newclass.coupon.detail.CouponDetailActivity;
import com.zaltenex.newclass.coupon.widget.CouponConditionView;
import com.zaltenex.newclass.integration.IntegrationCouponDetailActivity;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

public class IntegrationCouponListAdapter extends AbstractBaseRecycleViewAdapter<IntegrationGoods> {

    public IntegrationCouponListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        IntegrationGoods goods = getItem(position);
        // A null item returns before any view is set.
        if (goods == null) {
            return;
        }
        CouponViewHolder viewHolder = (CouponViewHolder) holder;
        // Only type 2 goods with a coupon update the condition view; in every other case the view
        // keeps whatever state the row had before.
        if (goods.type == 2) {
            CouponInfo coupon = goods.coupon;
            if (coupon != null) {
                // Without couponRuleCondition, the fixed coupon label is passed instead.
                if (coupon.couponRuleCondition == null) {
                    viewHolder.conditionView.setCondition(coupon.type, coupon.isThirdCoupon(), 1, "优惠券");
                } else {
                    viewHolder.conditionView.setCondition(coupon.type, coupon.isThirdCoupon(), 1, goods.coupon.couponRuleCondition);
                }
            }
        }
        viewHolder.nameView.setText(goods.name);
        viewHolder.scoreView.setText(goods.credit + "");

        SpannableStringBuilder builder = new SpannableStringBuilder();

        builder.append("可兑换次数（");
        // start and end bracket only the count digits, so only they are coloured; for example,
        // exchangeCount 2 and limit 5 give 可兑换次数（2 / 5) with the 2 coloured.
        int start = builder.length();
        builder.append(goods.exchangeCount + "");
        int end = builder.length();
        builder.append(" / " + goods.limit + ")");
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#F6614C")),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.exchangeInfoView.setText(builder);
        // Read back by the click listener in CouponViewHolder.
        viewHolder.seeView.setTag(goods);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CouponViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_integration_coupon_list, null));
    }

    private class CouponViewHolder extends RecyclerView.ViewHolder {

        CouponConditionView conditionView;
        TextView nameView;
        TextView exchangeInfoView;
        TextView scoreView;
        TextView seeView;

        public CouponViewHolder(@NonNull View itemView) {
            super(itemView);
            conditionView = itemView.findViewById(R.id.goods_item_view);
            nameView = itemView.findViewById(R.id.text_name);
            exchangeInfoView = itemView.findViewById(R.id.text_exchange_info);
            scoreView = itemView.findViewById(R.id.text_score);
            seeView = itemView.findViewById(R.id.text_see);
            seeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatAgent2.onEvent(mContext, "PointsMall_clickAwardCouponCard");
                    IntegrationGoods item = (IntegrationGoods) v.getTag();
                    // Only exactly equal counts choose the coupon's own detail; any other pair,
                    // such as 2 of 5, opens the credit coupon detail.
                    if (item.exchangeCount == item.limit) {
                        if (item.coupon != null && item.coupon.isThirdCoupon()) {
                            ThirdCouponDetailActivity.start(mContext, item.couponId);
                        } else {
                            // couponId is widened to long for this call.
                            CouponDetailActivity.startByCouponId(mContext, (long) item.couponId);
                        }
                    } else {
                        IntegrationCouponDetailActivity.start(mContext, item.id);
                    }
                }
            });
        }
    }
}
