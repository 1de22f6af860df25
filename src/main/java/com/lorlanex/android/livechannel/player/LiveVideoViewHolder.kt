/*
 * Builds the view holder for a live video card, binding a live detail to the card view or loading
 * it when absent. A click opens the live room only when the item view's tag_live tag holds a
 * GoodsLiveDetailBean. bindVideoItem first tags the root with its LiveVideoItem, then either binds
 * the existing detail or clears tag_live, shows the skeleton and asks Glide for the detail. The
 * load result goes to LiveCardTarget, which compares against that same tag.
 */
package com.lorlanex.android.livechannel.player

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean
import com.velrono.data.server.mall.bean.StrategyBean
import com.velrono.data.server.mall.response.RecommendDetailRes
import com.velrono.data.server.mall.response.RecommendListRes
import com.lorlanex.android.examchannel.R
import com.lorlanex.android.examchannel.homemall.HomeLiveItemVideoBinding
import com.lorlanex.android.examchannel.live.LiveCardListener
import com.lorlanex.android.examchannel.live.LiveRoomLauncher
import com.lorlanex.android.examchannel.mall.StrategyManager
import com.lorlanex.android.livechannel.target.LiveCardTarget
import com.volokh.danylo.video_player_manager.ui.VideoPlayerView

//直播视频卡片
class LiveVideoViewHolder(private val binding: HomeLiveItemVideoBinding,
                            private val position: Int = 0,
                            private val onLiveBookListener: LiveCardListener,
                            private val listVideoHandler: Handler) : VideoViewHolder(binding.root) {
    init {
        // The card view receives the booking listener once, when the holder is created.
        binding.root.onLiveBookListener = onLiveBookListener
        itemView.setOnClickListener (object : View.OnClickListener {
            override fun onClick(v: View) {
                // Set by bindLiveDetail and cleared while detail is loading, so a click before the
                // detail arrives does nothing.
                val tag = v.getTag(R.id.tag_live)
                if (tag is GoodsLiveDetailBean) {
                    val data = tag
                    // Uses the position given at construction, not the adapter position at click
                    // time.
                    val strategy: StrategyBean? =
                        StrategyManager.instance.getStrategyBean(position, 2)
                    //直播间跳转
                    LiveRoomLauncher.launchLive(v, data, strategy, "直播频道页")
                }
            }
        })
    }

    override fun getCoverImage(): ImageView {
        return binding.root.cover
    }

    override fun getVideoPlayerView(): VideoPlayerView {
        return binding.root.player
    }

    override fun getPercentText(): TextView {
        return binding.root.visibilityPercents
    }

    fun bindLiveDetail(item: GoodsLiveDetailBean?) {
        // A null detail leaves both the tag and the card view unchanged.
        item?.let {
            itemView.setTag(R.id.tag_live, item)
            binding.root.bindGoodsLiveDetail(item)
        }
    }

    fun bindVideoItem(liveVideoItem: LiveVideoItem) {
        // LiveCardTarget reads this tag to find the item being loaded and to check that the view
        // still shows it when the result arrives.
        binding.root.setTag(R.id.tag_live_video_item, liveVideoItem)

        if (liveVideoItem.getDataModel().liveDetail != null) {
            bindLiveDetail(liveVideoItem.getDataModel().liveDetail)
        } else {
            itemView.setTag(R.id.tag_live, null)
            //显示遮罩
            binding.root.showSkeleton()
            // Glide loads a RecommendDetailRes.DataBean from a new list entry carrying only id and
            // type; with DiskCacheStrategy.NONE the result is not kept in the disk cache.
            Glide.with(itemView.context).`as`(RecommendDetailRes.DataBean::class.java)
                    .load(RecommendListRes.DataBean().apply {
                        this.id = liveVideoItem.getDataModel().id
                        type = liveVideoItem.getDataModel().type
                    }).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(LiveCardTarget(binding.root, listVideoHandler))
        }
    }
}
