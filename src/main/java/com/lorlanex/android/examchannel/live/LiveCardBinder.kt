/*
 * Fills one live-lesson card from a GoodsLiveDetailBean, using the widgets that an implementing
 * class exposes through LiveCardViews. bind works out once whether the lesson is inside its live
 * window. It hands that flag to every time-dependent step, so the audience count, action button,
 * start time and teacher name switch together. The bean is stored as a tag on the card and on the
 * subscribe button. Most steps, the label text and the icon getters are open, so a subclass can
 * restyle parts of the card without rewriting bind.
 */
package com.lorlanex.android.examchannel.live

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean
import com.lorlanex.android.examchannel.R
import com.lorlanex.android.liveplatform.LiveTimeUtils
import com.lorlanex.android.platform.utils.DateUtils2
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.RoundedCornerTransform
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 直播卡片 UI 绑定抽象：根据直播数据绑定 [LiveCardViews] 提供的控件，
 * 用 [bind] 绑定整张卡片的展示逻辑。
 */
abstract class LiveCardBinder : LiveCardViews {

    open fun bind(goodsLiveDetailBean: GoodsLiveDetailBean) {
        // Computing the flag once keeps every part of the card consistent even if the clock
        // crosses the start or end of the window during the bind.
        val isInLiveTime = LiveTimeUtils.isWithinLiveWindow(goodsLiveDetailBean.startTime, goodsLiveDetailBean.endTime)
        // Stored under R.id.tag_live, so whoever reads the card's tag must use the same key.
        cardView.setTag(R.id.tag_live, goodsLiveDetailBean)

        showStatusLabel(goodsLiveDetailBean)
        bindAudienceCount(goodsLiveDetailBean, isInLiveTime)
        loadTeacherCover(goodsLiveDetailBean)
        bindActionButton(goodsLiveDetailBean, isInLiveTime)
        bindStartTime(goodsLiveDetailBean, isInLiveTime)
        bindTeacherName(goodsLiveDetailBean, isInLiveTime)
        showCategoryTitle(goodsLiveDetailBean)
    }

    /** 展示直播分类 + 标题 */
    open fun showCategoryTitle(goodsLiveDetailBean: GoodsLiveDetailBean) {
        // For example, alias A and title B give the text [A]B.
        titleView?.text = "[${goodsLiveDetailBean.categoryAliasName}]${goodsLiveDetailBean.title}"
    }

    /** 直播状态标签：峰会课 / 精品课 / 无 */
    open fun showStatusLabel(goodsLiveDetailBean: GoodsLiveDetailBean) {
        // The label is made visible first and hidden only in the last branch. A summit lesson
        // shows the summit tag even if it is paid, a paid non-summit lesson shows the premium tag,
        // and a free non-summit lesson shows nothing.
        statusView?.apply {
            visibility = View.VISIBLE
            if (goodsLiveDetailBean.isSummit) {
                showSummitTag(this)
            } else if (!goodsLiveDetailBean.isFree()) {
                showExcellentTag(this)
            } else {
                visibility = View.GONE
            }
        }
    }

    /** 直播时段：隐藏老师名称；非直播时段：展示老师名称 */
    open fun bindTeacherName(goodsLiveDetailBean: GoodsLiveDetailBean, isInLiveTime: Boolean) {
        if (isInLiveTime) {
            teacherView?.visibility = View.GONE
        } else {
            teacherView?.visibility = View.VISIBLE
            teacherView?.text = goodsLiveDetailBean.teacherName
        }
    }

    /** 直播时段：展示在线观看人数；非直播时段：展示预约人数或总人数 */
    open fun bindAudienceCount(goodsLiveDetailBean: GoodsLiveDetailBean, isInLiveTime: Boolean) {
        // Both icon-bearing branches give the count an 18dp start padding and start gravity, while
        // the icon-less branch centres the text with 5dp on each side; for example, 23456 viewers
        // in the live window reads 2.35万观看.
        if (isInLiveTime) {
            statusIcon?.apply {
                visibility = View.VISIBLE
                setBackgroundResource(R.drawable.home_mall_shape_bg_living)
                Glide.with(cardView.context).load(R.mipmap.home_mall_ic_living).into(this)
            }
            audienceView?.apply {
                gravity = Gravity.CENTER_VERTICAL or Gravity.START
                setPadding(
                    DensityUtils.dp2px(cardView.context, 18f),
                    0,
                    DensityUtils.dp2px(cardView.context, 5f),
                    0
                )
                text = "${formatCount(goodsLiveDetailBean.liveOnlineNum)}${"观看"}"
            }
        } else {
            if (goodsLiveDetailBean.isSubscribe()) {
                statusIcon?.apply {
                    visibility = View.VISIBLE
                    setBackgroundResource(R.mipmap.home_mall_ic_live_subscribe)
                    // Clears any image Glide put into the same ImageView in the live branch,
                    // leaving only the subscribe background.
                    setImageDrawable(null)
                }
                audienceView?.apply {
                    gravity = Gravity.CENTER_VERTICAL or Gravity.START
                    setPadding(
                        DensityUtils.dp2px(cardView.context, 18f),
                        0,
                        DensityUtils.dp2px(cardView.context, 5f),
                        0
                    )
                    text = "${formatCount(goodsLiveDetailBean.total)}${"预约"}"
                }
            } else {
                // Neither live nor subscribed: no icon, and the total is shown with the 人 suffix.
                statusIcon?.visibility = View.GONE
                audienceView?.apply {
                    gravity = Gravity.CENTER
                    setPadding(
                        DensityUtils.dp2px(cardView.context, 5f),
                        0,
                        DensityUtils.dp2px(cardView.context, 5f),
                        0
                    )
                    text = "${formatCount(goodsLiveDetailBean.total)}人"
                }
            }
        }
    }

    /** 直播时段：隐藏预约按钮；非直播时段：展示预约按钮（已预约／未预约） */
    open fun bindActionButton(goodsLiveDetailBean: GoodsLiveDetailBean, isInLiveTime: Boolean) {
        if (isInLiveTime) {
            hide(subscribeView)
        } else {
            subscribeView?.apply {
                visibility = View.VISIBLE
                if (goodsLiveDetailBean.isSubscribe()) {
                    showBooked(this)
                } else {
                    showSubscribe(this)
                }
            }
        }
        // Set in both branches, so even the hidden button carries the bean of the current binding
        // rather than an earlier one.
        subscribeView?.tag = goodsLiveDetailBean
    }

    /** 直播时段：直接展示「直播中」；非直播时段：展示开播时间 */
    open fun bindStartTime(goodsLiveDetailBean: GoodsLiveDetailBean, isInLiveTime: Boolean) {
        if (isInLiveTime) {
            startTimeView?.text = "直播中..."
        } else {
            startTimeView?.visibility = View.VISIBLE
            startTimeView?.text = formatStartTime(goodsLiveDetailBean.startTime)
        }
    }

    /**
     * Checks today before tomorrow and falls back to month.day with hours and minutes, all in the
     * default locale and time zone; any other day, past or future, uses the fallback, which has no
     * year.
     */
    fun formatStartTime(startTime: Long): String {
        val calendar = Calendar.getInstance()
        val date = java.util.Date(startTime)
        // The Calendar is only needed by DateUtils2.isTomorrow, which takes a Calendar, while
        // isToday takes the raw milliseconds.
        calendar.time = date

        return when {
            DateUtils2.isToday(startTime) -> {
                SimpleDateFormat("今天 HH:mm", Locale.getDefault()).format(date)
            }

            DateUtils2.isTomorrow(calendar) -> {
                SimpleDateFormat("明天 HH:mm", Locale.getDefault()).format(date)
            }

            else -> {
                SimpleDateFormat("MM.dd HH:mm", Locale.getDefault()).format(date)
            }
        }
    }

    open fun loadTeacherCover(goodsLiveDetailBean: GoodsLiveDetailBean) {
        // TextUtils.isEmpty treats null as empty, so the default cover is shown when no picture URL
        // is set.
        if (!TextUtils.isEmpty(goodsLiveDetailBean.teacherLivePic)) {
            // Only the top corners are rounded, with a 4dp radius.
            val round = DensityUtils.dp2px(cardView.context, 4f)
            // 默认封面请求，作为老师封面请求的附加请求
            val defaultCoverRequest = Glide.with(cardView.context)
                .load(R.mipmap.home_mall_default_cover)
                .transform(RoundedCornerTransform(cardView.context, round, 0, RoundedCornerTransform.CornerType.TOP))
            // The default cover request runs as a thumbnail, so it fills the image view until the
            // teacher picture is ready.
            Glide.with(cardView.context)
                .load(goodsLiveDetailBean.teacherLivePic)
                .transform(RoundedCornerTransform(cardView.context, round, 0, RoundedCornerTransform.CornerType.TOP))
                .centerCrop()
                .thumbnail(defaultCoverRequest)
                .into(coverImageView)
        } else {
            // Without a picture URL the default cover is loaded alone, with the same top-corner
            // rounding but no centre crop.
            val round = DensityUtils.dp2px(cardView.context, 4f)
            Glide.with(cardView.context)
                .load(R.mipmap.home_mall_default_cover)
                .transform(RoundedCornerTransform(cardView.context, round, 0, RoundedCornerTransform.CornerType.TOP))
                .into(coverImageView)
        }
    }

    /**
     * Below 10,000 the count is printed as is; from 10,000 up it is divided by 10,000 and written
     * with two decimals plus 万, so 15000 becomes 1.50万 and 123456 becomes 12.35万.
     */
    private fun formatCount(count: Int): String {
        return if (count < 10_000) {
            count.toString()
        } else {
            "${DecimalFormat("##.00").format(count.toDouble() / 10_000)}万"
        }
    }

    /** 隐藏（直播中不展示预约按钮） */
    open fun hide(textView: TextView?) {
        // Used by the live branch of bindActionButton; a subclass can override it to leave the
        // button in some other state.
        textView?.visibility = View.GONE
    }

    /** 预约按钮文案 */
    open fun getSubscribeText(): String = "预约"

    /** 精品课图标 */
    open fun getExcellentIconRes(): Int = R.mipmap.home_mall_ic_live_excellent

    /** 峰会课图标 */
    open fun getSummitIconRes(): Int = R.mipmap.home_mall_ic_live_summit

    /** 已预约：不可点击，灰色文案 */
    open fun showBooked(textView: TextView?) {
        textView?.apply {
            // Disabling the button stops it from responding to taps, so an already booked lesson
            // cannot be booked again from the card.
            isEnabled = false
            text = "已预约"
            setTextColor(Color.parseColor("#FF9499A7"))
        }
    }

    /** 未预约：可点击，蓝色文案 */
    open fun showSubscribe(textView: TextView?) {
        textView?.apply {
            isEnabled = true
            // The text comes from getSubscribeText, so a subclass can change the label without
            // overriding this method.
            text = getSubscribeText()
            setTextColor(Color.parseColor("#FF376CE5"))
        }
    }

    /**
     * 精品课程标签。
     *
     * @param textView 标签文本视图
     */
    open fun showExcellentTag(textView: TextView) {
        // Background and text colour are applied only to a CanvasClipTextView, through
        // setCanvasMode 0 with a solid colour and then build; a plain TextView only receives the
        // text and keeps its current colours.
        if (textView is CanvasClipTextView) {
            textView
                .setCanvasMode(0)
                .setSolidColor(Color.parseColor("#FE5745"))
                .build()
            textView.setTextColor(Color.parseColor("#ffffff"))
        }
        textView.text = "精品"
    }

    /** 峰会课标签 */
    open fun showSummitTag(textView: TextView) {
        // Same pattern as the premium tag, but with canvas mode 3 and a start and end colour
        // instead of a solid one.
        if (textView is CanvasClipTextView) {
            textView
                .setCanvasMode(3)
                .setStartColor(Color.parseColor("#FEE2B0"))
                .setEndColor(Color.parseColor("#FEC368"))
                .build()
            textView.setTextColor(Color.parseColor("#74420E"))
        }
        textView.text = "峰会"
    }
}
