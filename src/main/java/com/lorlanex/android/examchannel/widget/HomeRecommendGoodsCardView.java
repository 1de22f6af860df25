package com.lorlanex.android.examchannel.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.lorlanex.android.goodscardview.GoodsCardView;

/**
 * The goods card of the exam channel's "more recommended" rows: a goods card whose goods is
 * loaded by id through Glide (HomeRecommendGoodsCardTarget renders it).
 */
public class HomeRecommendGoodsCardView extends GoodsCardView {

    public HomeRecommendGoodsCardView(Context context) {
        super(context);
    }

    public HomeRecommendGoodsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
