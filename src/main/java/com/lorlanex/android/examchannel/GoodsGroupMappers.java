package com.lorlanex.android.examchannel;

import com.velrono.data.server.response.GoodsGroupRes;

import rx.functions.Func1;

/**
 * Stateless pass-through mapper: hands the response to HomeDataLoader.fillSecondCategoryNames, then returns
 * that same instance.
 */
public final class GoodsGroupMappers implements Func1<GoodsGroupRes, GoodsGroupRes> {

    public static final GoodsGroupMappers INSTANCE = new GoodsGroupMappers();

    private GoodsGroupMappers() {
    }

    @Override
    public final GoodsGroupRes call(GoodsGroupRes res) {
        HomeDataLoader.fillSecondCategoryNames(res);
        return res;
    }
}
