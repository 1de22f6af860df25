package com.lorlanex.android.examchannel;

import com.velrono.data.server.response.GoodsGroupRes;

import rx.functions.Func1;

/**
 * Stateless singleton for use in map(): runs HomeTabModelImpl.access$15600 and passes the same
 * response object on.
 */
public final class GoodsGroupResNormalizerB implements Func1<GoodsGroupRes, GoodsGroupRes> {
    public static final GoodsGroupResNormalizerB INSTANCE = new GoodsGroupResNormalizerB();

    private GoodsGroupResNormalizerB() {
    }

    @Override
    public final GoodsGroupRes call(GoodsGroupRes goodsGroupRes) {
        HomeTabModelImpl.access$15600(goodsGroupRes);
        return goodsGroupRes;
    }
}
