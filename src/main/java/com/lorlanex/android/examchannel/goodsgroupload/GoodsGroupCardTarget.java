/*
 * Renders a GoodsGroupListBean delivered by Glide into a GoodsCardView. When the bean has a
 * time-limited activity, the CountdownTicker is given the bean and started. Clearing does nothing,
 * and a failed load is only logged, so the card is not reset by this target.
 */
package com.lorlanex.android.examchannel.goodsgroupload;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.lorlanex.android.goodscardview.CountdownTicker;
import com.lorlanex.android.goodscardview.GoodsCardView;
import com.yy.android.educommon.log.Logger;

public class GoodsGroupCardTarget extends CustomViewTarget<GoodsCardView, GoodsGroupListBean> {
    private final CountdownTicker listener;

    public GoodsGroupCardTarget(GoodsCardView view, CountdownTicker countdownTicker) {
        super(view);
        this.listener = countdownTicker;
    }

    @Override
    protected void onResourceCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {

    }

    @Override
    public void onResourceReady(GoodsGroupListBean goodsGroupListBean, Transition<? super GoodsGroupListBean> transition) {
        getView().render(goodsGroupListBean);
        // The ticker is fed and started only for beans with a time-limited activity; for other
        // beans it is not touched here.
        if (goodsGroupListBean.hasTimeLimitActivity()) {
            listener.setBean(goodsGroupListBean);
            listener.start();
        }
    }

    @Override
    public void onLoadFailed(@Nullable @org.jetbrains.annotations.Nullable Drawable errorDrawable) {
        Logger.log(this, "glide onLoadFailed: ");
    }
}
