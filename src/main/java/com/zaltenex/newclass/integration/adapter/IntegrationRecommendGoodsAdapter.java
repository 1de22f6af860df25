/*
 * Binds points-mall goods into cards inside a RecyclerView. An empty-state holder supplied by the
 * base class takes priority in both create and bind. Each bound row stores its IntegrationGoods as
 * the item view's tag, and the click listener, set once in the view holder, reads that tag back to
 * choose a detail screen, so a row must be bound before a tap on it can be handled. Every tap also
 * records a stat event before routing.
 */
package com.zaltenex.newclass.integration.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.integration.entity.IntegrationGoods;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.coupon.CouponConditionItemViewV2;
import com.zaltenex.newclass.coupon.ThirdCouponDetailActivity;
import com.zaltenex.newclass.coupon.detail.CouponDetailActivity;
import com.zaltenex.newclass.integration.IntegrationCouponDetailActivity;
import com.zaltenex.newclass.integration.IntegrationGoodsDetailActivity;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.widgets.AbstractEmptyViewholderWrapBaseRecycleViewAdapter;

public class IntegrationRecommendGoodsAdapter extends AbstractEmptyViewholderWrapBaseRecycleViewAdapter<IntegrationGoods> {

    public IntegrationRecommendGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // When the base class recognises and fills an empty-state holder, the goods binding below
        // does not apply and the cast to GoodsViewHolder would fail, so the method returns early.
        if (bindEmptyViewHolder(holder)) {
            return;
        }

        GoodsViewHolder goodsViewHolder = (GoodsViewHolder) holder;
        IntegrationGoods goods = getItem(position);
        goodsViewHolder.goodsItemView.setData(goods);
        goodsViewHolder.nameView.setText(goods.name);
        goodsViewHolder.goodsItemView.setData(goods);
        // The size span covers the last two characters, the unit suffix. For credit 100 the text
        // has length 5, so the span runs from 3 to 5 at 12 dp, and the number keeps the layout's
        // text size.
        String text = goods.credit + "积分";
        SpannableString spannableString = new SpannableString(text);
        int length = spannableString.length();
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), length - 2, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        goodsViewHolder.scoreView.setText(spannableString);

        holder.itemView.setTag(goods);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Returns the base class's empty holder when it claims this view type; otherwise a goods
        // card is inflated.
        RecyclerView.ViewHolder viewHolder = createEmptyViewHolder(parent, viewType);
        if (viewHolder != null) return viewHolder;

        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_integration_goods, parent, false);
        return new GoodsViewHolder(view);
    }


    private class GoodsViewHolder extends RecyclerView.ViewHolder {
        CouponConditionItemViewV2 goodsItemView;
        TextView nameView;
        TextView scoreView;

        public GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsItemView = itemView.findViewById(R.id.goods_item_view);
            nameView = itemView.findViewById(R.id.text_name);
            scoreView = itemView.findViewById(R.id.text_score);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntegrationGoods goods = (IntegrationGoods) v.getTag();
                    StatAgent2.onEvent(mContext, "MyPoints_clickAwardCard");
                    // Type 2 is a coupon. A fully exchanged coupon that has coupon details opens
                    // the third-party or regular coupon page by couponId, and anything else opens
                    // the points coupon page by goods id. Type 1 opens the goods detail page, and
                    // any other type only logs the event.
                    if (goods.type == 2) {

                        // 优惠券兑换完了才可以跳转到优惠券详情
                        if (goods.exchangeCount == goods.limit && goods.coupon != null) {
                            if (goods.coupon.isThirdCoupon()) {
                                ThirdCouponDetailActivity.startByCouponId(mContext, goods.couponId);
                            } else {
                                CouponDetailActivity.startByCouponId(mContext, (long) goods.couponId);
                            }
                        } else {
                            IntegrationCouponDetailActivity.start(mContext, goods.id);
                        }
                    } else if (goods.type == 1) {
                        IntegrationGoodsDetailActivity.launch(mContext, goods.id);
                    }
                }
            });
        }
    }
}
