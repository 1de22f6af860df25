/*
 * Shows one MallVideo in a grid cell: publisher, title, play count, and a cover loaded with Glide
 * using a placeholder and 4dp rounded corners. bind stores the video id as the item view's tag and
 * the position under R.id.tag_position. The click listener, set once in init, reads both back, so
 * a recycled holder reports the item that was last bound to it rather than the one it was created
 * for.
 */
package com.lorlanex.android.video

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.lorlanex.android.examchannel.R
import com.lorlanex.android.examchannel.homemall.EcVideoListItemBinding
import com.lorlanex.android.examchannel.mall.MallVideo
import com.lorlanex.android.platform.utils.DensityUtils

class VideoViewHolder(
    private val binding: EcVideoListItemBinding,
    private val categoryId: Int,
    private val videoClick: (Long, Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // The video id and position are stored as view tags in bind()
        itemView.setOnClickListener {
            val videoId = it.tag as Long
            val position = it.getTag(R.id.tag_position) as Int
            videoClick(videoId, position)
        }
    }

    fun bind(item: MallVideo?, position: Int) {
        // A null item leaves the text, image and tags from the previous bind in place.
        item?.apply {
            binding.tvPublisher.text = publisherNameValue
            binding.tvVideoTitle.text = titleValue
            // The raw play count is shown as a plain number, with no formatting.
            binding.tvVideoPlayCount.text = playCountValue.toString()
            Glide.with(binding.ivCover)
                .load(this.coverImageUrl)
                .placeholder(com.lorlanex.android.examchannel.R.drawable.ec_default_hqwx)
                .transform(RoundedCorners(DensityUtils.dp2px(itemView.context, 4F)))
                .into(binding.ivCover)
            itemView.tag = idValue
            itemView.setTag(R.id.tag_position, position)
        }
    }
}
