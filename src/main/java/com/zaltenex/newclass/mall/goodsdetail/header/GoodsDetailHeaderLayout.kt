/*
 * Shows a product's header as a horizontally paged strip of media with a "current/total" counter.
 * bindData fills the shared datas list and then installs ItemAdapter, which reads datas for its
 * count, view types and bound content. The list leads with a video page when goodsVideo is set, or
 * a goodsPic image otherwise, followed by any of bigPic1 to bigPic3. Only the page at adapter
 * position 0 can hold a video. The attach listener, pauseVideo, resumeVideo and window detachment
 * all reach that page through ViewPager2's inner RecyclerView.
 */
package com.zaltenex.newclass.mall.goodsdetail.header

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.velrono.data.server.entity.GoodsGroupDetailBean
import com.zaltenex.newclass.mall.binding.MallGoodsDetailHeaderBinding
import com.zaltenex.newclass.mall.binding.MallGoodsDetailHeaderVideoBinding
import com.zaltenex.newclass.mall.goodsdetail.header.model.VideoSource
import com.zaltenex.newclass.mall.goodsdetail.header.model.ImageSource2
import com.zaltenex.newclass.mall.goodsdetail.header.viewholder.ImageViewHolder
import com.zaltenex.newclass.mall.goodsdetail.header.viewholder.VideoViewHolder
import com.lorlanex.android.playercontroller.CourseDetailMediaController

class GoodsDetailHeaderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    val binding =
        MallGoodsDetailHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    val datas = mutableListOf<ImageSource2>()

    init {
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Positions start at 0, so selecting the third of three pages shows "3/3".
                binding.tvIndicator.text = "${position + 1}/${datas.size}"
            }
        })
        // bindData adds at most four entries, so a limit of 5 keeps every page laid out and page
        // 0's holder findable while later pages are shown.
        binding.viewPager.offscreenPageLimit = 5
        // ViewPager2's first child is its internal RecyclerView, and that view's child attach
        // events are used to track page 0.
        val recyclerView = binding.viewPager.get(0) as RecyclerView
        recyclerView.addOnChildAttachStateChangeListener(
            AttachStateListener(
                recyclerView
            )
        )
    }

    // 第一页的 attach/detach 时控制视频播放
    class AttachStateListener(val recyclerView: RecyclerView) :
        RecyclerView.OnChildAttachStateChangeListener {
        /**
         * Reacts only to the page at adapter position 0, the only one that can be a video; when
         * that page is re-attached, its video holder gets pauseIfPlaying.
         */
        override fun onChildViewAttachedToWindow(view: View) {
            val holderPosition = recyclerView.getChildAdapterPosition(view)

            if (holderPosition != 0) return

            val holder = recyclerView.findViewHolderForAdapterPosition(holderPosition)

            if (holder is VideoViewHolder) {
                holder.pauseIfPlaying()
            }
        }

        /**
         * When page 0 leaves the window, its video holder gets stopPlayback, the same call
         * pauseVideo makes.
         */
        override fun onChildViewDetachedFromWindow(view: View) {
            val holderPosition = recyclerView.getChildAdapterPosition(view)

            if (holderPosition != 0) return

            val holder = recyclerView.findViewHolderForAdapterPosition(holderPosition)

            if (holder is VideoViewHolder) {
                holder.stopPlayback()
            }
        }

    }

    /**
     * autoPlay, the goods id and the media-control listener go to the adapter, which passes them
     * to each VideoViewHolder it creates.
     */
    fun bindData(
        goodsGroupDetailBean: GoodsGroupDetailBean,
        autoPlay: Boolean,
        onCourseMediaControlClickListener: CourseDetailMediaController.MediaControlListener
    ) {
        val video = goodsGroupDetailBean.goodsVideo
        // When there is a video, goodsPic becomes the video's cover instead of its own page, so
        // the lead page is either a video or an image, never both.
        if (!video.isNullOrEmpty()) {
            datas.add(VideoSource(type = 2, video, coverUrl = goodsGroupDetailBean.goodsPic))
        } else {
            val url = goodsGroupDetailBean.goodsPic
            if (!url.isNullOrEmpty())
                datas.add(ImageSource2(type = 1, url))
        }
        val url1 = goodsGroupDetailBean.bigPic1
        if (!url1.isNullOrEmpty())
            datas.add(ImageSource2(type = 1, url1))
        val url2 = goodsGroupDetailBean.bigPic2
        if (!url2.isNullOrEmpty())
            datas.add(ImageSource2(type = 1, url2))
        val url3 = goodsGroupDetailBean.bigPic3
        if (!url3.isNullOrEmpty())
            datas.add(ImageSource2(type = 1, url3))

        binding.viewPager.adapter =
            ItemAdapter(
                autoPlay,
                goodsGroupDetailBean.id,
                onCourseMediaControlClickListener
            )

        // Example: a video plus bigPic1 gives two entries and shows "1/2"; a lone goodsPic hides
        // the counter.
        if (datas.size == 1) {
            binding.tvIndicator.visibility = View.GONE
        } else {
            binding.tvIndicator.text = "1/${datas.size}"
        }
    }

    fun reset() {
    }

    inner class ItemAdapter(
        private val autoPlay: Boolean,
        private val goodsId: Int,
        private val clickListener: CourseDetailMediaController.MediaControlListener
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemViewType(position: Int): Int {
            // The entry's type is the view type: 2 picks the video holder, and any other value
            // picks an image page.
            return datas[position].type
        }

        override fun getItemCount(): Int {
            return datas.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return when (viewType) {
                //video
                2 -> {
                    VideoViewHolder(
                        MallGoodsDetailHeaderVideoBinding.inflate(
                            LayoutInflater.from(
                                context
                            ), parent, false
                        ),
                        autoPlay,
                        goodsId,
                        clickListener
                    )
                }
                //image
                else -> {
                    val image = ImageView(context).apply {
                        // ViewPager2 requires each page to fill it, so the image view matches both
                        // dimensions and FIT_XY stretches the picture to that size.
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        scaleType = ImageView.ScaleType.FIT_XY
                    }
                    ImageViewHolder(image)
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ImageViewHolder) {
                // bindData creates VideoSource only with type 2 and ImageSource2 only with type 1,
                // so the holder kind always matches the entry it casts.
                holder.loadImage((datas[position] as ImageSource2).url)
            } else if (holder is VideoViewHolder) {
                holder.bind(datas[position] as VideoSource)
            }
        }
    }

    /**
     * Allows swiping only outside landscape, then calls stopVideo on page 0's holder if that page
     * is a laid-out video.
     */
    fun resumeVideo() {
        //横屏时禁用viewpager手势滑动
        binding.viewPager.isUserInputEnabled =
            resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

        val holderPosition = 0

        // findViewHolderForAdapterPosition returns null when page 0 is not laid out or there is no
        // adapter yet, and the type check below skips that case.
        val holder = (binding.viewPager.get(0) as RecyclerView).findViewHolderForAdapterPosition(
            holderPosition
        )

        if (holder is VideoViewHolder) {
            holder.stopVideo()
        }
    }

    fun pauseVideo() {
        val holderPosition = 0

        val holder = (binding.viewPager.get(0) as RecyclerView).findViewHolderForAdapterPosition(
            holderPosition
        )

        if (holder is VideoViewHolder) {
            holder.stopPlayback()
        }
    }

    /**
     * Once the view leaves the window, page 0's video holder is released; image pages need nothing
     * here.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        val holder =
            (binding.viewPager.get(0) as RecyclerView).findViewHolderForAdapterPosition(0)
        if (holder is VideoViewHolder) {
            holder.release()
        }
    }
}
