/*
 * Provides a live-broadcast card view that switches between a skeleton placeholder and real
 * content from a GoodsLiveDetailBean. An anonymous LiveCardBinder maps the inflated layout's views
 * into the shared card-binding flow. It overrides the teacher name, start time, subscribe colors
 * and cover loading. Callers use showSkeleton for an empty card and bindGoodsLiveDetail to show
 * data. Taps on the subscribe button go to onLiveBookListener.
 */
package com.lorlanex.android.livechannel.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean
import com.lorlanex.android.examchannel.R
import com.lorlanex.android.examchannel.homemall.EcLiveVideoCardViewBinding
import com.lorlanex.android.examchannel.live.LiveCardBinder
import com.lorlanex.android.examchannel.live.LiveCardListener
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView
import com.volokh.danylo.video_player_manager.ui.VideoPlayerView

import kotlin.jvm.JvmOverloads

class EcLiveVideoCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CanvasClipConst(context, attrs, defStyleAttr) {

    /**
     * Passes this view as the parent, so every accessor below reads views inflated into this card.
     */
    private val mBinding: EcLiveVideoCardViewBinding = EcLiveVideoCardViewBinding.inflate(LayoutInflater.from(context), this)

    val visibilityPercents: TextView
        get() = mBinding.tvVisibilityPercents
    val player: VideoPlayerView
        get() = mBinding.itemVideoView
    val cover: ImageView
        get() = mBinding.ivLiveTeacherAvatar

    init {
        // A tap forwards the button and the bean stored under tag_live, so that tag must already
        // hold a GoodsLiveDetailBean. With no listener set, the tap does nothing.
        mBinding.tvBook.setOnClickListener { onLiveBookListener?.onLiveItemClick(it, getTag(R.id.tag_live) as GoodsLiveDetailBean) }
    }

    /**
     * The bind call in bindGoodsLiveDetail drives the overrides below.
     */
    private val cardBinder = object : LiveCardBinder() {
        override val cardView: View get() = mBinding.root

        override val coverImageView: ImageView get() = mBinding.ivLiveTeacherAvatar

        override val titleView: TextView? get() = mBinding.tvLiveTitle

        override val subscribeView: TextView? get() = mBinding.tvBook

        override val audienceView: TextView? get() = mBinding.tvBookCount

        override val teacherView: TextView? get() = mBinding.tvLiveTeacherName

        override val startTimeView: TextView? get() = mBinding.tvLiveTime

        override fun bindTeacherName(bean: GoodsLiveDetailBean, isLiving: Boolean) {
            teacherView?.visibility = View.VISIBLE
            teacherView?.text = bean.teacherName
        }

        override fun bindStartTime(bean: GoodsLiveDetailBean, isLiving: Boolean) {
            // A live broadcast gets a fixed label and keeps the visibility that showContent set.
            // Otherwise the formatted start time plus a suffix is shown.
            if (isLiving) {
                startTimeView?.text = "直播中"
            } else {
                startTimeView?.visibility = View.VISIBLE
                startTimeView?.text = "${formatStartTime(bean.startTime)} 开播"
            }
        }

        override fun showSubscribe(view: TextView?) {
            super.showSubscribe(view)
            // The view is cast to CanvasClipTextView so its fill color can mark the unbooked state
            // apart from the booked one below.
            val clip = view as CanvasClipTextView
            clip.setSolidColor(Color.parseColor("#FFEBF6FE"))
        }

        override fun showBooked(view: TextView?) {
            super.showBooked(view)
            val clip = view as CanvasClipTextView
            clip.setSolidColor(Color.parseColor("#FFF5F5F5"))
        }

        override fun getSubscribeText(): String {
            return "点击预约"
        }

        override val statusView: TextView?
            get() = mBinding.ivLiveTag

        override val statusIcon: ImageView?
            get() = mBinding.ivLiveStatus

        // CoverImageTarget then handles the loading, failure and loaded layouts of the cover.
        override fun loadTeacherCover(bean: GoodsLiveDetailBean) {
            val roundPx = DensityUtils.dpToPx(context, 4f)

            Glide.with(context)
                .load(bean.transparentBackgroundPic)
                .into(CoverImageTarget(coverImageView))
        }
    }

    var onLiveBookListener: LiveCardListener? = null

    /**
     * Undoes showSkeleton by clearing the placeholder image and showing the content views. It
     * leaves the cover's padding and scale type for CoverImageTarget to set.
     */
    private fun showContent() {
        mBinding.ivLiveTeacherAvatar.setImageResource(0)
        mBinding.ivLiveTeacherAvatar.visibility = View.VISIBLE
        mBinding.skeletonTitle.visibility = View.GONE
        mBinding.tvBook.visibility = View.VISIBLE
        mBinding.tvBookCount.visibility = View.VISIBLE
        mBinding.tvLiveTeacherName.visibility = View.VISIBLE
        mBinding.tvLiveTime.visibility = View.VISIBLE
        mBinding.tvLiveTitle.visibility = View.VISIBLE
        mBinding.ivLiveTag.visibility = View.VISIBLE
        mBinding.ivLiveStatus.visibility = View.VISIBLE
        mBinding.ivShadow.visibility = View.VISIBLE
    }

    /**
     * Resets the cover to a full-bleed placeholder with no padding or background, clearing what
     * CoverImageTarget applied during an earlier bind.
     */
    fun showSkeleton() {
        mBinding.ivLiveTeacherAvatar.setPadding(0, 0, 0, 0)
        mBinding.ivLiveTeacherAvatar.scaleType = ImageView.ScaleType.FIT_XY
        mBinding.ivLiveTeacherAvatar.setBackgroundResource(0)
        mBinding.ivLiveTeacherAvatar.setImageResource(R.drawable.ec_default_hqwx)
        mBinding.ivLiveTeacherAvatar.visibility = View.VISIBLE
        mBinding.skeletonTitle.visibility = View.VISIBLE
        mBinding.tvBook.visibility = View.GONE
        mBinding.tvBookCount.visibility = View.GONE
        mBinding.tvLiveTeacherName.visibility = View.GONE
        mBinding.tvLiveTime.visibility = View.GONE
        mBinding.tvLiveTitle.visibility = View.GONE
        mBinding.ivLiveTag.visibility = View.GONE
        mBinding.ivLiveStatus.visibility = View.GONE
        mBinding.ivShadow.visibility = View.GONE
    }

    fun bindGoodsLiveDetail(goodsLiveDetailBean: GoodsLiveDetailBean) {
        // Views are made visible first, so any visibility changes the binder makes during bind
        // take precedence.
        showContent()
        cardBinder.bind(goodsLiveDetailBean)
    }

}
