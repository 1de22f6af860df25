/*
 * Glide target for home-recommend goods cards. When a GoodsGroupListBean arrives, it is stored on
 * the MallRecommendItem that the view carries under R.id.tag_recommend_model and then rendered.
 * For beans with a time-limited activity, the CountdownTicker is fed and started. The view tag
 * must hold a MallRecommendItem by then, or the cast or the setTag call fails. Clearing and load
 * failures leave the view unchanged.
 */
package com.lorlanex.android.examchannel.goodsgroupload;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.mall.MallRecommendItem;
import com.lorlanex.android.examchannel.widget.HomeRecommendGoodsCardView;
import com.lorlanex.android.goodscardview.CountdownTicker;

public class HomeRecommendGoodsCardTarget extends CustomViewTarget<HomeRecommendGoodsCardView, GoodsGroupListBean> {

    private final CountdownTicker listener;

    public HomeRecommendGoodsCardTarget(HomeRecommendGoodsCardView view, CountdownTicker countdownTicker) {
        super(view);
        this.listener = countdownTicker;
    }

    @Override
    protected void onResourceCleared(@Nullable @org.jetbrains.annotations.Nullable Drawable placeholder) {

    }

    @Override
    public void onResourceReady(GoodsGroupListBean goodsGroupListBean, Transition<? super GoodsGroupListBean> transition) {
        MallRecommendItem itemModel;
        // The model is read from the view when the data is delivered, so if the view was rebound
        // to another item meanwhile, the bean is stored on that newer item.
        itemModel = (MallRecommendItem) getView().getTag(
                R.id.tag_recommend_model);
        itemModel.setTag(goodsGroupListBean);
        getView().render(goodsGroupListBean);
        if (goodsGroupListBean.hasTimeLimitActivity()) {
            listener.setBean(goodsGroupListBean);
            listener.start();
        }
    }

    @Override
    public void onLoadFailed(@Nullable @org.jetbrains.annotations.Nullable Drawable errorDrawable) {

    }
}
