/*
 * Pairs one live lesson's details with a list of recommended goods groups, both as public fields.
 */
package com.velrono.data.server.liveinfo.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsLiveDetailModel implements Serializable {
    public GoodsLiveDetailBean mGoodsLiveDetailBean;
    public List<com.velrono.data.server.entity.GoodsGroupListBean> mRecommendGoodsList;
}
