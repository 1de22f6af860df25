/*
 * Recommend-list data entry extended with a mutable position index and an untyped tag.
 */
package com.lorlanex.android.examchannel.mall

import com.velrono.data.server.mall.response.RecommendListRes

class MallRecommendItem : RecommendListRes.DataBean() {
    var index: Int = 0
    var tag: Any? = null
}
