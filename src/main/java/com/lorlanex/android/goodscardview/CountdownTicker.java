/*
 * Runs a once-per-second refresh loop. start() posts this runnable after 100 ms. Each run passes
 * the current bean to the bound GoodsCardView2's updateGroupLabel and then reposts itself. The
 * loop ends when the bean is null or when stop() removes the pending posts.
 */
package com.lorlanex.android.goodscardview;

import android.os.Handler;

import com.velrono.data.server.entity.GoodsGroupListBean;

/**
 * Refreshes the group label of the bound card once per second while a bean is set.
 */
public class CountdownTicker implements Runnable {
    private final Handler handler;
    private final GoodsCardView2 listener;
    private GoodsGroupListBean bean;

    public CountdownTicker(Handler handler, GoodsCardView2 goodsCardMediccViewHolder) {
        this.handler = handler;
        this.listener = goodsCardMediccViewHolder;
    }

    public void setBean(GoodsGroupListBean bean) {
        this.bean = bean;
    }

    public void stop() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        // The field is read once into a local, so the null check and the update use the same bean
        // even if setBean replaces it.
        GoodsGroupListBean bean = this.bean;
        if (bean != null) {
            listener.updateGroupLabel(bean);
            handler.postDelayed(this, 1000);
        }
    }

    public void start() {
        handler.postDelayed(this, 100);
    }

}
