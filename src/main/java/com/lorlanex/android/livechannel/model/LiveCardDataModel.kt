/*
 * Recommendation list entry extended with the live detail a live card shows.
 */
package com.lorlanex.android.livechannel.model

import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean
import com.velrono.data.server.mall.response.RecommendListRes

/**
 * Desc 详情直播卡片数据模型
 */
class LiveCardDataModel : RecommendListRes.DataBean() {
    /**
     * Replaced by LiveVideoItem.updateLiveDetail once detail loads.
     */
    var liveDetail: GoodsLiveDetailBean? = null
}
