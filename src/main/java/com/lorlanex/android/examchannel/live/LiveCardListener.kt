/*
 * Single-method callback that receives a tapped live card's view and bean, either of which may be
 * null.
 */
package com.lorlanex.android.examchannel.live

import android.view.View
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean

/** 直播列表卡片点击回调 */
fun interface LiveCardListener {
    fun onLiveItemClick(view: View?, bean: GoodsLiveDetailBean?)
}
