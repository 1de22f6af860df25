package com.lorlanex.android.examchannel;

import com.velrono.data.server.response.GoodsGroupRes;

import rx.functions.Func1;

/**
 * Stateless singleton for use in map(): runs HomeDataLoader.fillSecondCategoryNames and passes the same
 * response object on.
 */
public final class GoodsGroupResNormalizerA implements Func1<GoodsGroupRes, GoodsGroupRes> {
    public static final GoodsGroupResNormalizerA INSTANCE = new GoodsGroupResNormalizerA();

    private GoodsGroupResNormalizerA() {
    }

    @Override
    public final GoodsGroupRes call(GoodsGroupRes goodsGroupRes) {
        HomeDataLoader.fillSecondCategoryNames(goodsGroupRes);
        return goodsGroupRes;
    }
}
