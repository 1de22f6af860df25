/*
 * Stateless Func1 that passes each GoodsGroupRes through GoodsListPresenter.handleGoodsGroupRes
 * and returns that same object. The private constructor leaves INSTANCE as the only instance.
 */
package com.zaltenex.newclass.mall.goodslist;

import com.velrono.data.server.response.GoodsGroupRes;

import rx.functions.Func1;

public final class GoodsGroupResTransformer implements Func1<GoodsGroupRes, GoodsGroupRes> {
    public static final GoodsGroupResTransformer INSTANCE = new GoodsGroupResTransformer();

    private GoodsGroupResTransformer() {
    }

    @Override
    public final GoodsGroupRes call(GoodsGroupRes goodsGroupRes) {
        GoodsListPresenter.handleGoodsGroupRes(goodsGroupRes);
        return goodsGroupRes;
    }
}
