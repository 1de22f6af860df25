/*
 * A card view that shows one recommended feed item in one of three child layouts from a single
 * inflated binding: a skeleton placeholder, an article card or a topic card. Each public entry
 * point shows one of these layouts and hides the other two. bindRecommend chooses the article or
 * topic path from the adapter position. bindArticle fills text, counts, the header image, topic
 * chips and the author, and bindTopic fills topic text and avatars. bindArticle can store the
 * first picture's size in the view's tag_size, and a later showSkeleton(4) reads it to size the
 * placeholder.
 */
package com.lorlanex.android.examchannel.widget

import android.content.Context
import android.os.Build
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.velrono.data.server.discover.entity.ArticleInfo
import com.velrono.data.server.discover.entity.DiscoverTopic
import com.velrono.data.server.mall.response.RecommendDetailRes
import com.lorlanex.android.examchannel.R
import com.lorlanex.android.examchannel.homemall.HomeMallRecommendDiscoverBinding
import com.lorlanex.android.examchannel.homemall.HomeMallRecommendTopicBinding
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.RandomUtils
import com.lorlanex.android.service.RouterNavigator
import java.text.DecimalFormat
import java.util.regex.Pattern
import kotlin.math.min

class HomeRecommendDiscoverCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without a parent; init attaches its root as this FrameLayout's child.
     */
    private val binding: HomeMallRecommendDiscoverBinding = HomeMallRecommendDiscoverBinding.inflate(LayoutInflater.from(context))

    /**
     * Corner radius in pixels, applied only to the header image's two top corners.
     */
    private val imageCornerRadius = DensityUtils.dpToPx(context, 4f)

    private val sampleTexts = arrayListOf(
            "我们可以使用库函数arrayOf()来创建一",
            "Kotlin 也有无装箱开销的专门的类来表示原生类",
            "有继承关系",
            "们有同样的方法属性集。它们也"
    )

    init {
        addView(binding.root)

    }

    /**
     * Values below 10000 are shown as they are. Larger values are divided by 10000, given two
     * decimals and the 万 suffix, so 123456 becomes 12.35万 and 10000 becomes 1.00万.
     */
    private fun formatCount(num: Int): String {
        return if (num < 10000) {
            num.toString()
        } else {
            DecimalFormat("##.00").format(num.toDouble() / 10000.toDouble()) + "万"
        }
    }

    /**
     * Removes a leading #label# from the content when the label matches one of the article's topic
     * names, which setupTopic also shows as chips. Only the first #...# match is checked, and it
     * must start at index 0. With a topic named Math, "#Math#hello" becomes "hello". Content that
     * is only the tag becomes empty. In every other case the full content is used, trimmed.
     */
    private fun setupShortContent(info: ArticleInfo) {
        var content: CharSequence? = null
        val matcher = Pattern.compile("#[^#]+#").matcher(info.content)
        if (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            if (start == 0) {
                var label = info.content.subSequence(start + 1, end - 1)
                if (info.articleTopics != null && info.articleTopics.isNotEmpty()) {
                    if (info.articleTopics.filter {
                                it.topicName == label
                            }.isNotEmpty()) {

                        // When the tag ends the string nothing follows it, so an empty title is
                        // used instead of taking a subsequence.
                        content = if (end == info.content.length) {
                            ""
                        } else {
                            info.content.subSequence(end, info.content.length)
                        }
                    }
                }
            }
        }

        if (content == null) {
            content = info.content
        }

        binding.tvTitle.text = content.trim()
    }

    private fun setupTopic(info: ArticleInfo) {
        // Needs a measured width because each chip's text is fitted against it; before layout the
        // container is hidden instead. Chips are appended without clearing, so the caller must
        // clear the container first, as bindArticle does.
        if (info.articleTopics != null && info.articleTopics.isNotEmpty() && width > 0) {
            val textMaxWidth =
                width - DensityUtils.dpToPx(context, 16f)
            binding.topicContainer.visibility = View.VISIBLE
            // At most three chips, so five topics give chips for indexes 0 to 2.
            val maxChild = min(info.articleTopics.size, 3)
            for (i in 0 until maxChild) {
                val discoverInfoItem = HomeMallRecommendTopicBinding.inflate(LayoutInflater.from(context)).root
                // The maximum text width is the card width minus 16dp, and …# is passed as the
                // ellipsis text.
                discoverInfoItem.setEllipsizedText("#" + info.articleTopics[i].topicName + "#", textMaxWidth, "…#")
                // TopicClickListener reads back the topic id and the chip's index.
                discoverInfoItem.tag = info.articleTopics[i].id
                discoverInfoItem.setTag(R.id.tag_position, i)
                discoverInfoItem.setOnClickListener(TopicClickListener)
                binding.topicContainer.addView(discoverInfoItem)
            }
        } else {
            binding.topicContainer.visibility = View.GONE
        }
    }

    fun bindRecommend(position: Int, recommendData: RecommendDetailRes.DataBean) {
        // Position 3 shows the first topic, and every other position shows the first article. A
        // null or empty list leaves the card unchanged, for example still on its skeleton.
        if (position != 3) {
            if (recommendData.article != null && recommendData.article.isNotEmpty()) {
                bindArticle(recommendData.article[0])
            }
        } else {
            if (recommendData.topic != null && recommendData.topic.isNotEmpty()) {
                bindTopic(recommendData.topic[0])
            }
        }
    }

    private fun bindArticle(articleInfo: ArticleInfo) {
        binding.skeletonLayout.visibility = View.GONE
        binding.topicContainerLayout.visibility = View.GONE
        binding.discoverContainerLayout.visibility = View.VISIBLE

        // Clears chips from a previous bind, since setupTopic only appends.
        binding.topicContainer.removeAllViews()

        // The header uses either a width:height ratio with height 0, so ConstraintLayout derives
        // the height from the width, or a fixed height with a null ratio. If no branch sets an
        // image URL, the header is hidden.
        var imageUrl: String? = null
        var imageRatio: String? = null
        var heightPx = 0

        // A contentType other than 0, 1 or 2 matches no branch, so title and count keep earlier
        // values and the header is hidden.
        when (articleInfo.contentType) {
            // 动态
            0 -> {
                binding.tvArticleType.text = "动态"

                if (articleInfo.shortArticlePictures != null && articleInfo.shortArticlePictures.isNotEmpty()) {
                    val pic = articleInfo.shortArticlePictures[0]
                    imageUrl = pic.url
                    // An 800x600 picture, for example, gives "800:600".
                    imageRatio = pic.width.toString() + ":" + pic.height
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Saved on the card so showSkeleton(4) can size its placeholder to this
                        // picture; Size needs API 21.
                        setTag(R.id.tag_size, Size(pic.width, pic.height))
                    }
                }
                setupShortContent(articleInfo)
                binding.tvNum.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.home_mall_ic_discover_discuss, 0, 0, 0)
                binding.tvNum.text = formatCount(articleInfo.replyCount)
                setupTopic(articleInfo)
            }
            // 文章
            1 -> {
                binding.tvArticleType.text = "文章"
                // setupTopic below makes the container visible again if the article has topics and
                // the card has a width.
                binding.topicContainer.visibility = View.GONE

                if (articleInfo.customPic != null
                        && articleInfo.customPic.url != null
                        && articleInfo.customPic.url.isNotEmpty()) {
                    imageUrl = articleInfo.customPic.url
                    // A ratio is used only when both dimensions are positive; otherwise the fixed
                    // article image height applies.
                    if (articleInfo.customPic.width > 0 && articleInfo.customPic.height > 0) {
                        imageRatio = articleInfo.customPic.width.toString() + ":" + articleInfo.customPic.height
                    } else {
                        heightPx = resources.getDimensionPixelSize(R.dimen.home_mall_discover_article_image_height)
                    }
                } else {
                    heightPx = resources.getDimensionPixelSize(R.dimen.home_mall_discover_article_image_height)
                    imageUrl = articleInfo.longPic
                }

                binding.tvTitle.text = articleInfo.title
                binding.tvNum.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.home_mall_ic_discover_see, 0, 0, 0)
                binding.tvNum.text = formatCount(articleInfo.viewCount)
                setupTopic(articleInfo)
            }
            // 视频
            2 -> {
                binding.tvArticleType.text = "视频"
                binding.tvTitle.text = articleInfo.title
                binding.tvNum.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.home_mall_ic_discover_see, 0, 0, 0)
                binding.tvNum.text = formatCount(articleInfo.viewCount)

                // The gif is used only when its URL is non-empty and both its dimensions are
                // positive; otherwise longPic is shown at the fixed video image height.
                if (articleInfo.gifUrl != null && articleInfo.gifUrl.isNotEmpty() && articleInfo.gifWidth > 0 && articleInfo.gifHeight > 0) {
                    imageUrl = articleInfo.gifUrl
                    imageRatio = articleInfo.gifWidth.toString() + ":" + articleInfo.gifHeight
                } else {
                    heightPx = resources.getDimensionPixelSize(R.dimen.home_mall_discover_video_image_height)
                    imageUrl = articleInfo.longPic
                }
                setupTopic(articleInfo)
            }
        }

        if (imageUrl != null && imageUrl.isNotEmpty()) {
            binding.tvArticleType.visibility = View.VISIBLE
            binding.ivHeader.visibility = View.VISIBLE
            // Assigning the params back makes the view request a new layout with the updated
            // height and ratio.
            val layoutParams = binding.ivHeader.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.height = heightPx
            layoutParams.dimensionRatio = imageRatio
            binding.ivHeader.layoutParams = layoutParams

            // Top-left and top-right corners are rounded; the bottom corners stay square.
            Glide.with(context).load(imageUrl)
                    .placeholder(R.drawable.ec_default_hqwx)
                    .transform(GranularRoundedCorners(imageCornerRadius.toFloat(), imageCornerRadius.toFloat(), 0f, 0f))
                    .into(binding.ivHeader)
        } else {
            binding.tvArticleType.visibility = View.GONE
            binding.ivHeader.visibility = View.GONE
        }

        // With no author, the name and avatar keep whatever the previous bind set.
        if (articleInfo.author != null) {
            // Verified authors get an official badge after the name, drawn as an ImageSpan over a
            // one-character placeholder. The ellipsis holder also carries the badge, so a
            // truncated name still ends with it. The available width is the card width minus 40dp
            // minus the count view's current width: 1080 px at density 3 with a 180 px count gives
            // 1080 - 120 - 180 = 780 px.
            if (articleInfo.author.isV && width > 0) {
                val ellipsizeHolder = SpannableStringBuilder("…")
                val textMaxWidth =
                        width - DensityUtils.dpToPx(context, 40f)
                val holderWidth = textMaxWidth - binding.tvNum.width
                val drawable = ImageSpan(binding.root.context, R.mipmap.discover_ic_official)
                val span = SpannableString("1")
                span.setSpan(drawable, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                ellipsizeHolder.append(span)

                binding.tvName.setEllipsizedText(SpannableStringBuilder(articleInfo.author.name)
                        .append(" ")
                        .append(span), holderWidth, ellipsizeHolder)
            } else {
                binding.tvName.text = articleInfo.author.name
            }

            Glide.with(context).load(articleInfo.author.pic)
                    .apply(RequestOptions.placeholderOf(R.mipmap.default_ic_avatar_personal).dontAnimate())
                    .into(binding.ivAuthor)
        }
    }

    /**
     * Shows only the topic layout and fills in the name, the intro and the participant count with
     * the 人参与 suffix.
     */
    private fun bindTopic(topic: DiscoverTopic) {
        binding.skeletonLayout.visibility = View.GONE
        binding.topicContainerLayout.visibility = View.VISIBLE
        binding.discoverContainerLayout.visibility = View.GONE

        binding.tvTopicTitle.text = "# " + topic.topicName
        binding.tvTopicIntro.text = topic.instruction
        binding.tvTopicTalkNum.text = formatCount(topic.talkNumInt) + "人参与"

        // Up to five avatars are shown. With 0 participants every avatar and the more indicator
        // are hidden, with 3 three avatars show and two hide, and with 8 all five show plus the
        // more indicator.
        val maxViewNum = min(topic.talkNumInt, 5)

        val avatarViews = arrayOfNulls<ImageView>(5)
        avatarViews[0] = binding.ivAvatar1
        avatarViews[1] = binding.ivAvatar2
        avatarViews[2] = binding.ivAvatar3
        avatarViews[3] = binding.ivAvatar4
        avatarViews[4] = binding.ivAvatar5

        if (maxViewNum == 0) {
            for (i in 0 until 5) {
                avatarViews[i]?.visibility = View.GONE
            }
            binding.ivAvatarMore.visibility = View.GONE
        } else {
            // Copies this card's own visibility rather than forcing VISIBLE, and applies only when
            // more than five people have joined.
            binding.ivAvatarMore.visibility = if (topic.talkNumInt > 5) visibility else View.GONE
            // One random index is drawn for each visible avatar, and each index is shifted by 1
            // when the image address is built.
            val avatarIds = RandomUtils.getRandomNumbers(50, maxViewNum)

            for (i in 0 until 5) {
                if (i < maxViewNum) {
                    avatarViews[i]?.visibility = visibility

                    val imageView = avatarViews[i]
                    if (imageView != null) {
                        Glide.with(context)
                                .load("http://www.study-portal.example/images/ai/${avatarIds[i] + 1}.png")
                                .apply(RequestOptions.circleCropTransform())
                                .into(imageView)
                    }
                } else {
                    avatarViews[i]?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Shows only the skeleton and sizes its image block for the expected item: 2 uses the video
     * height, and 4 uses the picture size saved by an earlier bindArticle as a ratio, or else the
     * dynamic height. 1 and any other value use the article height.
     */
    fun showSkeleton(item: Int) {
        // Starts with no ratio, so fixed-height cases are sized by their height alone.
        var ratio: String? = null
        val heightPx: Int
        when (item) {
            1 -> {
                heightPx = resources.getDimensionPixelSize(R.dimen.home_mall_discover_article_image_height)
            }
            2 -> {
                heightPx = resources.getDimensionPixelSize(R.dimen.home_mall_discover_video_image_height)
            }
            4 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val size = getTag(R.id.tag_size)
                    // A size is present only if bindArticle stored one on this card; below API 21
                    // Size is unavailable, so the fixed height applies.
                    if (size != null && size is Size) {
                        heightPx = 0
                        ratio = size.width.toString() + ":" + size.height
                    } else {
                        heightPx = resources.getDimensionPixelSize(R.dimen.home_mall_discover_dynamic_image_height)
                    }
                } else {
                    heightPx = resources.getDimensionPixelSize(R.dimen.home_mall_discover_dynamic_image_height)
                }
            }
            else -> {
                heightPx = resources.getDimensionPixelSize(R.dimen.home_mall_discover_article_image_height)
            }
        }

        // Height 0 with a ratio lets the placeholder's height follow its width, as with the header
        // image.
        val layoutParams = binding.skeletonAvatar.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.height = heightPx
        layoutParams.dimensionRatio = ratio
        binding.skeletonAvatar.layoutParams = layoutParams

        binding.skeletonLayout.visibility = View.VISIBLE
        binding.topicContainerLayout.visibility = View.GONE
        binding.discoverContainerLayout.visibility = View.GONE
    }

    /**
     * One listener is shared by every topic chip. It expects the Long topic id in the view's tag
     * and the Int index in tag_position, as setupTopic sets them, and passes the index on as a
     * 1-based string.
     */
    private object TopicClickListener : android.view.View.OnClickListener {
        override fun onClick(view: android.view.View) {
            var position = view.getTag(R.id.tag_position) as Int
            RouterNavigator.openStudyModuleWithDetail(view.context,
                    view.tag as Long,
                    "考试频道页",
                    "更多推荐",
                    (position + 1).toString()
            )
        }
    }
}
