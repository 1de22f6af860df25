/*
 * Binds one goods card by handing its GoodsGroupListBean to a GoodsCardViewHolderDelegate, which
 * draws the card and reports clicks. A click is forwarded to the adapter's listener together with
 * the position field, for both full binds and payload-based partial binds.
 */
package com.zaltenex.newclass.studycenter.goods.holder;

import android.content.Context;
import android.view.View;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.zaltenex.newclass.mall.goodsdetail.widget.GoodsCardViewHolderDelegate;
import com.zaltenex.newclass.studycenter.goods.adapter.CommonGoodsCardAdapter;
import com.zaltenex.newclass.studycenter.goods.model.GoodsCardItem;
import com.lorlanex.android.platform.viewholder.BaseRecycleViewHolder;

import java.util.List;

public class GoodsCardViewHolder extends BaseRecycleViewHolder<GoodsCardItem> {

    GoodsCardViewHolderDelegate cardDelegate;

    CommonGoodsCardAdapter.CardClickListener listener;

    /**
     * Reported as the position argument of onCardClicked; it stays 0 unless a subclass sets it, as
     * UpgradeViewHolder does with MODE_COMPACT.
     */
    protected int position;

    public static final int MODE_STANDARD = 0;
    public static final int MODE_COMPACT = 1;

    public GoodsCardViewHolder(View itemView) {
        super(itemView);
        // The listener field is read at click time, so a listener set after construction still
        // takes effect.
        cardDelegate = GoodsCardViewHolderDelegate.create(itemView, new GoodsCardViewHolderDelegate.OnGoodsCardViewListener() {
            @Override
            public void onGoodsCardViewClicked(View view, GoodsGroupListBean data) {
                if (listener != null) {
                    listener.onCardClicked(view, data, position);
                }
            }
        });
    }

    public void setListener(CommonGoodsCardAdapter.CardClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void bind(Context context, GoodsCardItem data, int position) {
        super.bind(context, data, position);
        // With a null item or bean the delegate is not called and a recycled view keeps its
        // previous content.
        if (data != null && data.getData() != null) {
            if (cardDelegate != null) {
                GoodsGroupListBean groupListBean = data.getData();
                cardDelegate.onBindViewHolder(groupListBean);
            }

        }
    }

    /**
     * The payloads go to the delegate so it can update only the changed parts of the card.
     */
    @Override
    public void bind(Context context, GoodsCardItem data, List<Object> payloads, int position) {
        //处理局部刷新
        super.bind(context, data, payloads, position);
        if (data != null && data.getData() != null) {
            if (cardDelegate != null) {
                GoodsGroupListBean groupListBean = data.getData();
                cardDelegate.onBindViewHolder(groupListBean, payloads);
            }
        }
    }
}
