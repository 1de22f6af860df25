/*
 * Declares the ways a goods detail screen can be opened: goods by id, options, time, code or name,
 * and live content by code, params or type, several of them carrying LiveReferParams.
 * GoodsDetailPresenter overrides openGoodsFull with this signature and calls openGoodsById from
 * it.
 */
package com.zaltenex.newclass.mall.goodsdetail.presenter;

import com.velrono.data.server.goodsdetail.entity.LiveReferParams;

public interface GoodsDetailActionListener {

    /**
     * GoodsDetailPresenter.openGoodsFull calls this with its goodsId and lastContent whenever
     * lastContent is non-empty, before any request is built.
     */
    void openGoodsById(final int goodsId, final String content);

    void openGoodsWithOptions(final int goodsId, final boolean isTemplate, final int templateId);

    void openGoodsWithTime(final int goodsId, final boolean isTemplate,
                           final int templateId, final int source,
                           final long channelId);

    /**
     * 获取商品详情
     */
    void openGoodsFull(final int goodsId, final boolean isTemplate,
                       final int templateId, final int source,
                       final long channelId, String lastContent, final int courseType);

    void openGoodsByCode(final String code, final int type);

    void openLiveByCode(String code, int type, LiveReferParams liveReferParams);

    void openLiveWithParams(String code, int type, String params,
                            long source, long channelId,
                            LiveReferParams liveReferParams);

    void openGoodsByTime(String startDate, long endDate);

    void openGoodsByName(String code, String name);

    void openLiveFull(String code, String name, int type, int liveReferType,
                      long id, LiveReferParams liveReferParams);

    void openLiveByType(String id, String name, int type, LiveReferParams liveReferParams);
}
