/*
 * Shows a live-session card that is either in a skeleton placeholder state or bound to a
 * GoodsLiveDetailBean. The init block inflates the layout into this view and wraps its child views
 * in an anonymous LiveCardBinder, so filling in the fields is left to that binder while this class
 * only switches which group is visible. Clicks on the subscribe view are passed to
 * onLiveBookListener along with the bean read from this view's tag.
 */
package com.lorlanex.android.examchannel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean
import com.lorlanex.android.examchannel.R
import com.lorlanex.android.examchannel.homemall.LiveCardBinding
import com.lorlanex.android.examchannel.live.LiveCardBinder
import com.lorlanex.android.examchannel.live.LiveCardListener

class ECRecommendLiveCardView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var binding: LiveCardBinding

    private lateinit var delegate: LiveCardBinder

    var onLiveBookListener: LiveCardListener? = null

    init {
        binding = LiveCardBinding.inflate(LayoutInflater.from(context), this)

        // Each getter reads the binding on every access, so the binder always sees this card's
        // current child views, and the card itself is exposed as cardView.
        delegate = object : LiveCardBinder() {

            override val titleView: TextView? get() = binding.tvLiveTitle

            override val teacherView: TextView? get() = binding.tvLiveTeacher

            override val subscribeView: TextView? get() = binding.tvLiveSubscribe

            override val statusView: TextView? get() = binding.tvLiveStatus

            override val statusIcon: ImageView get() = binding.ivLiveStatus

            override val audienceView: TextView? get() = binding.tvLiveAudience

            override val startTimeView: TextView? get() = binding.tvLiveStartTime

            override val coverImageView: ImageView get() = binding.ivLiveTeacherAvatar

            override val cardView: View get() = this@ECRecommendLiveCardView

            // The cover is loaded with this card's context into a RecommendLiveCoverTarget that
            // wraps the avatar view.
            override fun loadTeacherCover(bean: GoodsLiveDetailBean) {
                Glide.with(cardView.context)
                        .load(bean.getTransparentBackgroundPic())
                        .into(RecommendLiveCoverTarget(coverImageView))
            }
        }

        // The live item bound to this card is kept in the view's tag
        binding.tvLiveSubscribe.setOnClickListener {
            // Nothing happens when no listener is set, and the tag must hold a GoodsLiveDetailBean
            // at click time because the cast throws otherwise.
            onLiveBookListener?.onLiveItemClick(it, getTag(R.id.tag_live) as GoodsLiveDetailBean)
        }
    }

    fun showSkeleton() {
        // INVISIBLE keeps the info group's space in the layout, while bindLiveInfo removes the
        // skeleton entirely with GONE.
        binding.gLiveInfo.visibility = View.INVISIBLE
        binding.gLiveSkeleton.visibility = View.VISIBLE
        binding.ivLiveTeacherAvatar.scaleType = ImageView.ScaleType.FIT_XY
        binding.ivLiveTeacherAvatar.setBackgroundResource(0)
        binding.ivLiveTeacherAvatar.setImageResource(R.drawable.ec_default_hqwx)
    }

    fun bindLiveInfo(bean: GoodsLiveDetailBean) {
        binding.gLiveInfo.visibility = View.VISIBLE
        binding.gLiveSkeleton.visibility = View.GONE
        delegate.bind(bean)
    }
}
