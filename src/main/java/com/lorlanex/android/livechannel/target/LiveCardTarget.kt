/*
 * Receives live-detail load results for a live card view through Glide. When loading starts it
 * records the LiveVideoItem tagged on the view. On a result with at least one live, it updates
 * that item with the first live, rebinds the view only if the view is still tagged with the same
 * item, and reschedules message 1 on the list handler. Clears and failures change nothing.
 */
package com.lorlanex.android.livechannel.target

import android.graphics.drawable.Drawable
import android.os.Handler
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean
import com.velrono.data.server.mall.response.RecommendDetailRes
import com.lorlanex.android.examchannel.R
import com.lorlanex.android.livechannel.player.LiveVideoItem
import com.lorlanex.android.livechannel.widget.EcLiveVideoCardView

class LiveCardTarget(ecLiveVideoCardView: EcLiveVideoCardView,
                     private val listVideoHandler: Handler) :
        CustomViewTarget<EcLiveVideoCardView, RecommendDetailRes.DataBean>(ecLiveVideoCardView) {

    private var loadingItem: LiveVideoItem? = null

    override fun onResourceLoading(placeholder: Drawable?) {
        // Captured at load start because the view can be rebound to another item before the result
        // arrives.
        loadingItem = view.getTag(R.id.tag_live_video_item) as? LiveVideoItem
    }

    override fun onResourceCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: RecommendDetailRes.DataBean,
                                 transition: Transition<in RecommendDetailRes.DataBean>?) {
        if (!resource.lives.isNullOrEmpty()) {
            // Falls back to the view's current tag when no item was captured at load start.
            val liveVideoItem = loadingItem ?: view.getTag(R.id.tag_live_video_item) as LiveVideoItem

            liveVideoItem.updateLiveDetail(resource.lives[0] as GoodsLiveDetailBean)

            // Identity check: if the view was rebound meanwhile, only the original item gets the
            // data and the view keeps its new content.
            if (view.getTag(R.id.tag_live_video_item) === liveVideoItem) {
                view.bindGoodsLiveDetail(resource.lives[0] as GoodsLiveDetailBean)
            }

            // Pending messages are removed first, so several cards finishing within one second
            // lead to a single message, sent 1000 ms after the last.
            listVideoHandler.removeMessages(1)
            listVideoHandler.sendEmptyMessageDelayed(1, 1000)
        }
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {

    }
}
