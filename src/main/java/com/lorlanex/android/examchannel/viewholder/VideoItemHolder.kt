/*
 * Shows one mall video as a fixed-size card and opens the mall video page when the card is tapped.
 * The constructor sets the card and cover heights and installs the click handler; bind fills the
 * title, play count and rounded cover, and stores the video id as the plain tag and the list
 * position under R.id.tag_position. The click handler reads those tags back, so it acts on
 * whatever the last bind stored.
 */
package com.lorlanex.android.examchannel.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.lorlanex.android.examchannel.R
import com.lorlanex.android.examchannel.homemall.HomeMallItemVideoBinding
import com.lorlanex.android.examchannel.mall.MallVideo
import com.lorlanex.android.examchannel.mall.StrategyManager
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.service.mall.video.MallVideoExtra
import com.lorlanex.android.service.mall.video.MallVideoRouter

class VideoItemHolder(private val binding: HomeMallItemVideoBinding, private val position: Int) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * These match the 158dp cover height set on ivVideoCover below, and bind passes both to the
     * image request.
     */
    private val coverHeight: Int
    private val coverWidth: Int

    init {
        coverHeight = DensityUtils.dp2px(itemView.context, 158f)
        coverWidth = DensityUtils.dp2px(itemView.context, 124f)

        val lp = itemView.layoutParams
        // The card is 206dp tall, 48dp more than the 158dp cover.
        lp.height = DensityUtils.dp2px(itemView.context, 206f)
        itemView.layoutParams = lp

        val lp2 = binding.ivVideoCover.layoutParams
        lp2.height = DensityUtils.dp2px(itemView.context, 158f)
        binding.ivVideoCover.layoutParams = lp2

        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val videoId = v.tag as Long

                val tagPosition = v.getTag(R.id.tag_position) as Int

                // Uses the constructor's position, not the tag, so a holder rebound at another
                // position keeps the strategy of its first position.
                val strategy =
                    StrategyManager.instance.getStrategyBean(position, 8)
                // The seat number is one-based: tagged position 0 is sent as "1"; without a
                // strategy, id and top are both sent as 0.
                val mallVideoExtra = MallVideoExtra(
                    videoId,
                    position,
                    "考试频道页",
                    null,
                    (tagPosition + 1).toString(),
                    strategy?.id ?: 0,
                    strategy?.strategyTop ?: 0
                )

                MallVideoRouter.openMallVideoHome(v.context, mallVideoExtra)
            }
        })
    }

    fun bind(entity: MallVideo?, position: Int) {
        // A null entity leaves the previous item's text, cover and tags on the view.
        if (entity != null) {
            binding.tvVideoTitle.text = entity.titleValue

            binding.tvVideoPlayCount.text = entity.playCountValue.toString()

            Glide.with(binding.ivVideoCover)
                .load(entity.coverImageUrl)
                .override(coverWidth, coverHeight)
                .placeholder(R.drawable.ec_default_hqwx)
                .transform(
                    RoundedCorners(
                        DensityUtils.dp2px(
                            itemView.context,
                            4f
                        )
                    )
                )
                .into(binding.ivVideoCover)

            itemView.tag = entity.idValue
            itemView.setTag(R.id.tag_position, position)
        }
    }
}
