/*
 * Shows a course card in the service recommendation style: a full bind draws the normal card, then
 * switches the delegate to that style.
 */
package com.zaltenex.newclass.studycenter.goods.holder;

import android.content.Context;
import android.view.View;

import com.zaltenex.newclass.studycenter.goods.model.GoodsCardItem;

import java.util.List;

/**
 * 专属服务课程推荐
 */
public class ServiceRecommendViewHolder extends GoodsCardViewHolder {

    public ServiceRecommendViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(Context context, GoodsCardItem data, int position) {
        // The style is applied after the base bind so it overrides the standard card look.
        super.bind(context, data, position);
        if(cardDelegate != null) {
            cardDelegate.showServiceRecommendStyle();
        }
    }

    /**
     * Nothing is bound here, so a payload update leaves the view unchanged until the next full
     * bind.
     */
    @Override
    public void bind(Context context, GoodsCardItem data, List<Object> payloads, int position) {
        //不走adapter局部刷新的逻辑
    }
}
