/*
 * List row wrapping an OutDayGoods with two click listeners, one for the row and one for a more
 * action, plus a maxCount value. Its view type comes from
 * PopupTipsRecyclerView.outDayGoodsLayoutType. Nothing in this class reads maxCount; it is only
 * stored for whatever binds the row.
 */
package com.zaltenex.newclass.studycenter.home.errorholder;

import android.view.View;

import com.velrono.data.server.sc.entity.OutDayGoods;
import com.zaltenex.newclass.studycenter.home.widget.PopupTipsRecyclerView;
import com.lorlanex.android.platform.model.ListItem;

public class OutDayGoodsItem implements ListItem {

    private OutDayGoods goods;
    private View.OnClickListener clickListener;
    private View.OnClickListener moreListener;
    /**
     * Starts at 5, and setMaxCount accepts any int, including zero or negatives, without a check.
     */
    private int maxCount = 5;

    public void setGoods(OutDayGoods goods) {
        this.goods = goods;
    }

    public void setMoreListener(View.OnClickListener moreListener) {
        this.moreListener = moreListener;
    }

    public OutDayGoods getGoods() {
        return goods;
    }

    public View.OnClickListener getMoreListener() {
        return moreListener;
    }

    @Override
    public int type() {
        return PopupTipsRecyclerView.outDayGoodsLayoutType;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
