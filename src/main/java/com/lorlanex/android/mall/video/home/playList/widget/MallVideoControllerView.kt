/*
 * Overlay of author details, text, counters and a goods card for one video article. setVideoData
 * fills every view from an ArticleInfo and stores that object as the view's tag. onClick reads the
 * tag back and sends taps to the ArticleActionListener by view id, so taps before the first
 * setVideoData, or while no listener is set, do nothing. bindLikeCount, bindCommentCount and
 * bindFollowState can also be called alone to refresh one part. The first goods entry, if there is
 * one, fills the cart card, and bindGoodsItem applies the name and price rules.
 */
package com.lorlanex.android.mall.video.home.playList.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.velrono.data.server.discover.entity.ArticleInfo
import com.velrono.data.server.entity.GoodsGroupListBean
import com.lorlanex.android.mall.video.R
import com.lorlanex.android.mall.video.binding.VideoControllerBinding
import com.lorlanex.android.mall.video.home.article.callback.ArticleActionListener
import com.lorlanex.android.platform.utils.MoneyUtil
import com.lorlanex.android.service.RouterNavigator

@SuppressLint("SetTextI18n")
class MallVideoControllerView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs), View.OnClickListener {

    private val binding = VideoControllerBinding.inflate(LayoutInflater.from(context), this)

    var listener: ArticleActionListener? = null

    init {
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.avatar.setOnClickListener(this)
        binding.like.setOnClickListener(this)
        binding.follow.setOnClickListener(this)
        binding.comment.setOnClickListener(this)
        binding.share.setOnClickListener(this)
        // Cart taps that reach onClick match no branch; setVideoData replaces this listener
        // whenever goods exist.
        binding.cart.setOnClickListener(this)
        binding.more.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (listener == null) {
            return
        }
        // The tag comes from setVideoData; a missing or non-ArticleInfo tag skips the tap.
        val articleDetailBean = tag as? ArticleInfo
        if (articleDetailBean != null) {
            // Avatar and comment both go to onArticleComment, share and more both go to
            // onArticleShare, and follow goes to onArticleCollect.
            when(v.id){
                R.id.iv_avatar -> listener!!.onArticleComment(articleDetailBean)
                R.id.tv_like -> listener!!.onArticleLike(articleDetailBean)
                R.id.tv_comment -> listener!!.onArticleComment(articleDetailBean)
                R.id.tv_share -> listener!!.onArticleShare(articleDetailBean)
                R.id.iv_follow -> listener!!.onArticleCollect(articleDetailBean)
                R.id.iv_more -> listener!!.onArticleShare(articleDetailBean)
            }
        }
    }

    fun setVideoData(videoData: ArticleInfo) {
        // When author is null, the avatar, name and verified icon keep whatever they showed
        // before.
        videoData.author?.let { author ->
            Glide.with(context)
                    .load(author.pic)
                    .into(binding.avatar)
            binding.author.text = "@" + author.name
            if (author.isV) {
                binding.verifiedIcon.visibility = View.VISIBLE
            } else {
                binding.verifiedIcon.visibility = View.GONE
            }
        }
        val courseName: TextView = binding.content
        // A non-empty title wins; otherwise the summary is shown, even when it is null or empty.
        if (!TextUtils.isEmpty(videoData.title)) {
            courseName.text = videoData.title
        } else {
            courseName.text = videoData.summary
        }
        tag = videoData
        // The raw count is followed by a fixed label, with no number formatting; 1200 shows as
        // 1200播放量.
        binding.count.text = videoData.viewCount.toString() + "播放量"
        bindCommentCount(videoData)
        // Counts above zero show the number, and zero or negative counts show a fixed label; likes
        // and comments follow the same rule.
        binding.share.text = videoData.shareCount.let { shareCount ->
            if (shareCount > 0) {
                shareCount.toString()
            } else {
                "分享"
            }
        }
        bindLikeCount(videoData)
        bindFollowState(videoData)

        val goodsList = videoData.goodsList
        // Only goodsList[0] is shown, and that entry must be non-null because of the !! below.
        if (goodsList == null || goodsList.size <= 0) {
            binding.cart.visibility = View.GONE
        } else {
            binding.cart.visibility = View.VISIBLE
            val goodsGroupListBean = goodsList[0]!!
            val price = binding.price
            val priceOriginal = binding.priceOriginal
            val courseName = binding.courseName
            bindGoodsItem(goodsGroupListBean, price, priceOriginal, courseName)
            // Cart taps call RouterNavigator.openGoodsCourseDetail with this entry's id and two
            // fixed labels, instead of reaching onClick.
            binding.cart.setOnClickListener(object : OnClickListener {
                override fun onClick(view: View) {
                    RouterNavigator.openGoodsCourseDetail(context, goodsGroupListBean.id, "视频专区", "课程推荐")
                }
            })
        }
    }

    /**
     * The selected state follows isLikeArticle, and the text follows the same count-or-label rule
     * as shares.
     */
    fun bindLikeCount(videoData: ArticleInfo) {
        binding.like.isSelected = videoData.isLikeArticle
        binding.like.text = videoData.pointsCount.let { pointsCount ->
            if (pointsCount > 0) {
                pointsCount.toString()
            } else {
                "点赞"
            }
        }
    }

    fun bindCommentCount(videoData: ArticleInfo) {
        binding.comment.text = videoData.replyCount.let { replyCount ->
            if (replyCount > 0) {
                replyCount.toString()
            } else {
                "评论"
            }
        }
    }

    private fun bindGoodsItem(bean: GoodsGroupListBean, price: TextView, priceOriginal: TextView, courseName: TextView) {
        // Names longer than 16 characters are cut to their first 16 characters plus "...", so a
        // 20-character name loses 4 characters; a null name is set as is.
        if (bean.name != null && bean.name.length > 16) {
            courseName.text = bean.name.substring(0, 16) + "..."
        } else {
            courseName.text = bean.name
        }
        // The order matters: free returns early, then sold out, and only then are the discount and
        // sale price drawn.
        if (bean.isFree()) {
            price.text = "免费"
            priceOriginal.visibility = View.GONE
            return
        }
        if (bean.isSaledFinish()) {
            price.text = "售罄"
            priceOriginal.visibility = View.GONE
        } else {
            if (bean.isDiscountPrice()) {
                priceOriginal.visibility = View.VISIBLE
                val paint = priceOriginal.paint
                // The flags are ORed with the existing paint flags, so the strike-through is added
                // and nothing already set is lost.
                paint.flags = priceOriginal.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

                // The struck original price uses minPrice, while the main price below uses
                // minSalePrice; range prices get a trailing 起 on both.
                if (bean.isRangePrice()) {
                    priceOriginal.text = "¥" + MoneyUtil.formatPrice(bean.minPrice) + "起"
                } else {
                    priceOriginal.text = "¥" + MoneyUtil.formatPrice(bean.minPrice)
                }
            } else {
                priceOriginal.visibility = View.GONE
            }
            // The spans resize only index 0 (¥, 12dp) and, for ranges, the final 起 (10dp); the
            // formatted number between them keeps the TextView's own size.
            val builder = SpannableStringBuilder("¥")
            builder.setSpan(AbsoluteSizeSpan(12, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(MoneyUtil.formatPrice(bean.minSalePrice))
            if (bean.isRangePrice()) {
                builder.append("起")
                builder.setSpan(AbsoluteSizeSpan(10, true), builder.length - 1, builder.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            price.text = builder
        }
    }

    fun bindFollowState(videoData: ArticleInfo) {
        binding.follow.visibility = if (videoData.isAttendAuthor) View.GONE else View.VISIBLE
    }

}
