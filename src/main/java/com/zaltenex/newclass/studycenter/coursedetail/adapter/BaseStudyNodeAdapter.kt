/*
 * Shared binding helpers for the course-detail node providers: each subclass's convert calls these
 * to fill a row's index, progress icon, status toast, tagged title, course-type badge and divider
 * line. The icon and toast helpers use one status code: 0 means in progress, 1 means finished and
 * any other value means not started. A row should pass the same code to setProgressIcon and to
 * bindStatusClick (or to bindVideoProgress, which wraps it). The two date formats and the listener
 * are shared by all rows a provider binds. The listener is public and may be null.
 */
package com.zaltenex.newclass.studycenter.coursedetail.adapter

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zaltenex.newclass.studycenter.coursedetail.callback.LessonActionListener
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView
import com.lorlanex.android.platform.widgets.text.RoundTagSpan
import com.lorlanex.android.studycenter.R
import java.text.SimpleDateFormat

abstract class BaseStudyNodeAdapter: com.chad.library.adapter.base.provider.BaseNodeProvider() {
    /**
     * Uses the default locale and time zone; a start time of 9 March 14:05 becomes "03月09日 14:05",
     * while mHourSimpleDateFormat gives only "14:05" for an end time.
     */
    val mDaySimpleDateFormat = SimpleDateFormat("MM月dd日 HH:mm")
    val mHourSimpleDateFormat = SimpleDateFormat("HH:mm")

    /**
     * May be null, so each use in the subclasses goes through a null check or a safe call.
     */
    var listener: LessonActionListener? = null

    /**
     * Turns a zero-based position into a one-based label, zero-padded to two digits: position 0
     * gives "01", 8 gives "09" and 9 gives "10".
     */
    protected fun formatIndex(position: Int): String {
        return if(position < 9) "0${position + 1}" else "${position + 1}"
    }

    /**
     * 设置播放icon
     */
    protected fun setProgressIcon(iconTv: ImageView, status: Int) {
        // 0 selects the in-progress icon and 1 the completed icon; every other value, including
        // the -1 the subclasses pass, selects the not-started icon.
        when (status) {
            0 -> iconTv.setImageResource(R.drawable.study_center_ic_video_learning)
            1 -> iconTv.setImageResource(R.drawable.study_center_ic_video_completed)
            else -> iconTv.setImageResource(R.drawable.study_center_ic_video_not_start)
        }
    }

    /**
     * 绑定播放进度的点击事件
     */
    protected fun bindVideoProgress(context: Context, mVideoProgressIcon: View, progressRate: Int, status: Int) {
        // Uses the same codes as setProgressIcon; only status 0 appends the percentage, so a
        // progressRate of 45 makes the toast read "学习中 已学45%".
        when (status) {
            0 -> bindStatusClick(context, mVideoProgressIcon,"学习中", " 已学$progressRate%")
            1 -> bindStatusClick(context, mVideoProgressIcon,"已学完", "")
            else -> bindStatusClick(context, mVideoProgressIcon,"未开始", "")
        }
    }

    protected fun bindStatusClick(context: Context, mVideoProgressIcon: View, lessonStatus: String, finishRate: String) {
        // Setting a new listener replaces the one from an earlier bind, so a recycled row toasts
        // its current status text.
        mVideoProgressIcon.setOnClickListener(StatusClickListener(context, lessonStatus, finishRate))
    }

    /**
     * Holds the two strings captured at bind time and shows them joined in a plain toast;
     * finishRate is empty for every state except in progress.
     */
    private class StatusClickListener(private val context: Context, private val lessonStatus: String, private val finishRate: String) : View.OnClickListener {
        override fun onClick(v: View?) {
            ToastUtil.showPlainMessage(context, lessonStatus + finishRate)
        }
    }

    /**
     * 绑定title，包括标签(新)、位置(上次学到)的显示
     */
    open fun bindTitle(context: Context, titleView: TextView, title: String?, isChosenLive: Boolean, isLatest: Boolean) {
        // The result is at most one tag followed by the title. isChosenLive wins over isLatest, so
        // when both are true only the "新" tag shows. A tag is drawn over one space, and a second
        // plain space separates it from the text.
        val spannableString = SpannableStringBuilder()
        // 新标签
        if (isChosenLive) {
            // The builder is still empty, so start is 0 and the span covers just the space
            // appended next.
            val start = spannableString.length
            spannableString.append(" ")
            val span = RoundTagSpan(context, 0, "新", DensityUtils.dp2px(context, 16f).toFloat(), R.color.sc_new_course_text_color, R.color.sc_new_course_text_color)
            span.setRightMarginDpValue(2)
            span.setRadius(DensityUtils.dp2px(context, 3f))
            // Exclusive on both ends, so the separator space and the title appended later do not
            // grow the tag span.
            spannableString.setSpan(span, start, start + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.append(" ")
        } else if(isLatest) {
            // 如果是上次学到
            spannableString.append(" ")
            val span = RoundTagSpan(context, R.color.sc_last_study_bg_color,"上次学到", DensityUtils.dp2px(context, 16f).toFloat(), R.color.sc_last_study_text_color, Color.WHITE)
            span.setRightMarginDpValue(2)
            span.setRadius(DensityUtils.dp2px(context, 3f))
            // Covers index 0 to 1, the same single space as the start-based span above, because
            // the builder is empty here too.
            spannableString.setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.append(" ")
        }
        // A null or empty title leaves only the tag, if any, and its trailing space.
        spannableString.append(if(TextUtils.isEmpty(title)) "" else title)
        titleView.text = spannableString
    }


    /**
     * 绑定课程类型：主干课、专题课
     */
    open fun bindCourseType(context: Context, mProgressView: TextView, mIconView: CanvasClipTextView, courseType: Int) {
        // Made visible first because the else branch below may have hidden it on a recycled row.
        mIconView.visibility = View.VISIBLE
        val params = mProgressView.layoutParams as ViewGroup.MarginLayoutParams
        // 6dp gap while a badge shows; the else branch sets it to 0 when the badge is hidden.
        params.leftMargin = DensityUtils.dp2px(context, 6f)
        // courseType 1 shows "主干课" in the orange color and 2 shows "专题课" in the common color. Any
        // other value hides the badge.
        when (courseType) {
            1 -> {
                mIconView.text = "主干课"
                mIconView.setCanvasColor(context.resources.getColor(R.color.sc_orange_color1)).commit()
                mIconView.setTextColor(context.resources.getColor(R.color.sc_orange_color1))
            }
            2 -> {
                mIconView.text = "专题课"
                mIconView.setCanvasColor(context.resources.getColor(R.color.sc_commom_color1)).commit()
                mIconView.setTextColor(context.resources.getColor(R.color.sc_commom_color1))
            }
            else -> {
                mIconView.visibility = View.GONE
                params.leftMargin = 0
                mProgressView.layoutParams = params
            }
        }
        // Reassigning layoutParams makes the view apply the changed margin; editing the params
        // object alone does not request a new layout.
        mProgressView.layoutParams = params
    }

    /**
     * Position 0 gets a full-width line; every later row's line is inset by 12dp on both sides.
     */
    fun setLineMargin(lineView: View, position: Int) {
        val lp = lineView.layoutParams as ViewGroup.MarginLayoutParams
        if (position == 0) {
            lp.leftMargin = 0
            lp.rightMargin = 0
        } else {
            // Uses the provider's own context property, not a parameter.
            lp.leftMargin = DensityUtils.dp2px(context, 12f)
            lp.rightMargin = lp.leftMargin
        }
        lineView.layoutParams = lp
    }

    /**
     * GONE rather than INVISIBLE, so a hidden line takes no space in the row.
     */
    fun setLineVisible(lineView: View, isTopLine: Boolean) {
        if (isTopLine) {
            lineView.visibility = View.VISIBLE
        } else {
            lineView.visibility = View.GONE
        }
    }
}
