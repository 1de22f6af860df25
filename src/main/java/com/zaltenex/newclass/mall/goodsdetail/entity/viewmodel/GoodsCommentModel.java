/*
 * Wraps one evaluation for a comment row; GoodsCommentViewHolder reads isShowBottomPadding to show
 * or hide its bottom padding view, and the padding is shown unless the flag is set to false.
 */
package com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel;

import com.velrono.data.server.entity.EvaluateBean;
import com.zaltenex.newclass.mall.goodsdetail.typefactory.GoodsDetailTypeRegistry;
import com.lorlanex.android.platform.model.ListItem;

public class GoodsCommentModel implements ListItem {
    public boolean isShowBottomPadding = true;
    public EvaluateBean evaluateBean;

    @Override
    public int type() {
        return GoodsDetailTypeRegistry.getInstance().getType(this);
    }
}
