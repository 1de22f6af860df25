/*
 * Binds one recommended goods card in the goods-detail list, where the item view itself is the
 * GoodsCardView. Clicks, wired once in the constructor, open the detail screen for the tapped
 * goods and log a stat event. A full bind shows or hides the card depending on whether goods info
 * exists. A payload bind forwards the change list to the card's partial update.
 */
package com.zaltenex.newclass.mall.goodsdetail.holder;

import android.content.Context;
import android.view.View;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.GoodsRecommendGoodsItemModel;
import com.lorlanex.android.goodscardview.GoodsCardView;
import com.lorlanex.android.goodscardview.GoodsCardViewHolder.OnGoodsCardClickListener;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.platform.stat.StatAgent2;

import java.util.List;

public class GoodsRecommendHolder extends BaseRecycleViewHolder<GoodsRecommendGoodsItemModel> {

    private final GoodsCardView goodsCardView;

    public GoodsRecommendHolder(View itemView, Context context) {
        super(itemView);
        // The card listener is set only once, here, and each click delivers the clicked card's
        // goods, so binds never need to reset it.
        goodsCardView = (GoodsCardView) itemView;
        goodsCardView.setOnGoodsCardViewListener(new OnGoodsCardClickListener() {
            @Override
            public void onGoodsCardViewClicked(View view, GoodsGroupListBean data) {
                // Passes the goods id, course type and content, together with two fixed labels
                // naming the source page and section.
                GoodsDetailActivity.startWithContentJs(view.getContext(), data.id, data.getCourseType(),
                        data.getContent(), "课程详情页", "关联课程推荐");
                StatAgent2.onEvent(view.getContext(), "CourseDetail_clickCourseCardCommend");
            }
        });
    }

    @Override
    public void onBindViewHolder(Context context, GoodsRecommendGoodsItemModel data, int position) {
        GoodsGroupListBean info = data.mGoodsInfo;
        // Null goods info hides the card so it does not show whatever it was last bound to.
        if (info == null) {
            goodsCardView.setVisibility(View.GONE);
            return;
        }
        goodsCardView.setVisibility(View.VISIBLE);
        goodsCardView.bind(info);
    }

    @Override
    public void onBindViewHolderWithPayload(Context context, GoodsRecommendGoodsItemModel data, List<Object> partialPayload, int position) {
        // An empty payload list means a full rebind. Otherwise only the listed changes go to the
        // card, and mGoodsInfo is used without the null check that the full bind applies.
        if (partialPayload.isEmpty()) {
            onBindViewHolder(context, data, position);
        } else {
            goodsCardView.onPartialUpdate(data.mGoodsInfo, partialPayload);
        }
    }
}
