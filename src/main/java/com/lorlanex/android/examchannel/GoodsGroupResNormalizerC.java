package com.lorlanex.android.examchannel;

import com.velrono.data.server.response.GoodsGroupRes;

import rx.functions.Func1;

/**
 * Stateless singleton for use in map(): runs HomeDataLoader.fillSecondCategoryNames and passes the same
 * response object on.
 */
public final class GoodsGroupResNormalizerC implements Func1<GoodsGroupRes, GoodsGroupRes> {
    public static final GoodsGroupResNormalizerC INSTANCE = new GoodsGroupResNormalizerC();

    private GoodsGroupResNormalizerC() {
    }

    @Override
    public final GoodsGroupRes call(GoodsGroupRes goodsGroupRes) {
        HomeDataLoader.fillSecondCategoryNames(goodsGroupRes);
        return goodsGroupRes;
    }
}
