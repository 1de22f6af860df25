/*
 * Builds a list video item for one live card, passing the live URL and teacher picture from its
 * data model to DirectLinkVideoItem, even when the live detail is still null. createViewHolder
 * builds a LiveVideoViewHolder, attaches a PlayerStateListener to its player and tags the root
 * view with the holder. showPreview passes this item to that holder, which binds the detail or
 * starts loading it. When loading finishes, updateLiveDetail stores the detail and pushes its URL
 * and picture into the video item.
 */
package com.lorlanex.android.livechannel.player

import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean
import com.lorlanex.android.examchannel.homemall.HomeLiveItemVideoBinding
import com.lorlanex.android.examchannel.live.LiveCardListener
import com.lorlanex.android.livechannel.model.LiveCardDataModel
import com.volokh.danylo.video_player_manager.g.d
import com.volokh.danylo.video_player_manager.ui.a_2

class LiveVideoItem(
        private val position: Int = 0, private val onLiveBookListener: LiveCardListener,
        private val videoItem: d<*>?, requestManager: RequestManager?, liveCardDataModel: LiveCardDataModel, private val listViewHandler: Handler) :
        DirectLinkVideoItem(
                //如果该值为空，后续调用 updateLiveDetail 更新数据
                liveCardDataModel.liveDetail?.liveUrl,
                videoItem, requestManager, liveCardDataModel.liveDetail?.teacherLivePic) {

    /**
     * Holds the live detail that bindVideoItem reads; setDataModel replaces the whole model.
     */
    private var dataModel: LiveCardDataModel = liveCardDataModel
    fun getDataModel(): LiveCardDataModel {
        return dataModel as LiveCardDataModel
    }

    fun setDataModel(liveCardDataModel: LiveCardDataModel) {
        dataModel = liveCardDataModel
    }

    fun getVideoItem(): d<*>? {
        return videoItem
    }

    override fun createViewHolder(parent: ViewGroup): VideoViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = HomeLiveItemVideoBinding.inflate(inflater, parent, false)
        val viewHolder = LiveVideoViewHolder(binding, position, onLiveBookListener, listViewHandler)
        viewHolder.getVideoPlayerView().a(PlayerStateListener(viewHolder))
        // Root view is tagged with its holder so code holding only the view can reach it.
        binding.root.setTag(viewHolder)
        return viewHolder
    }

    // 渲染直播卡片
    override fun showPreview(position: Int, holder: VideoViewHolder?, videoItem: d<*>?) {
        // Only LiveVideoViewHolder instances are bound; any other holder is left untouched.
        if (holder is LiveVideoViewHolder) {
            holder.bindVideoItem(this)
        }
    }

    fun updateLiveDetail(goodsLiveDetailBean: GoodsLiveDetailBean) {
        dataModel.liveDetail = goodsLiveDetailBean

        // A loaded detail with product id 0 takes the list entry's id instead, e.g. detail 0 and
        // model 57 give detail 57; a nonzero id is kept.
        if (goodsLiveDetailBean.liveProductId == 0L) {
            dataModel?.liveDetail?.liveProductId = dataModel.liveProductId
        }

        // Replaces the URL and cover passed at construction, which were null if the detail was not
        // loaded then.
        setVideoUrl(goodsLiveDetailBean.liveUrl)
        setImageUrl(goodsLiveDetailBean.teacherLivePic)
    }

    // 播放器回调中切换封面的显示
    class PlayerStateListener(private val viewHolder: LiveVideoViewHolder) : a_2.f {

        override fun b(width: Int, height: Int) {
            viewHolder.getCoverImage().visibility = View.VISIBLE
        }

        override fun a(percent: Int, bufferingPercent: Int) {

        }

        override fun c() {
            viewHolder.getCoverImage().visibility = View.VISIBLE
        }

        override fun e() {
            viewHolder.getCoverImage().visibility = View.VISIBLE
        }

        override fun b() {
            viewHolder.getCoverImage().visibility = View.INVISIBLE
        }

        override fun b(duration: Int) {

        }
    }
}
