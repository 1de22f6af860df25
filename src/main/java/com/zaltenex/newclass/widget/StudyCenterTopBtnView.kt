/*
 * Top bar of study center buttons that forwards each button's click to a HomeListener and manages
 * a calendar badge. setCalendarNewTip shows or hides the badge and, using a click time stored in
 * StudyCenterCache, picks either a full text label or a small dot. A calendar click saves that
 * time, so after the user taps the calendar, the next setCalendarNewTip(true) on the same day
 * shows only the dot.
 */
package com.zaltenex.newclass.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zaltenex.newclass.studycenter.home.HomeListener
import com.zaltenex.newclass.utils.StudyCenterCache
import com.lorlanex.android.platform.utils.DateUtils2
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.studycenter.R
import com.lorlanex.android.studycenter.binding.StudycenterViewHomeTopOperateBtnBinding

class StudyCenterTopBtnView : ConstraintLayout {
    /**
     * Set from initViews during construction, so the non-null assertions in showLiveLabel hold for
     * any constructed view.
     */
    private var context: Context? = null
    private val binding: StudycenterViewHomeTopOperateBtnBinding
    private var listener: HomeListener? = null
    /**
     * Passed to the listener when the calendar is clicked and then cleared. Clearing it does not
     * change the badge's visibility or label.
     */
    private var isCalendarNewTip = false

    constructor(context: Context) : super(context) {
        binding = StudycenterViewHomeTopOperateBtnBinding.inflate(LayoutInflater.from(getContext()), this, true)
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = StudycenterViewHomeTopOperateBtnBinding.inflate(LayoutInflater.from(getContext()), this, true)
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = StudycenterViewHomeTopOperateBtnBinding.inflate(LayoutInflater.from(getContext()), this, true)
        initViews(context)
    }

    fun setCalendarNewTip(ifNeed: Boolean) {
        isCalendarNewTip = ifNeed
        if (ifNeed) {
            binding.hasLiveView.visibility = VISIBLE
            // Compares the stored calendar click time with now. For example, a click saved this
            // morning makes the badge a dot this afternoon, while a click saved yesterday brings
            // back the text label.
            if (DateUtils2.isSameDay(StudyCenterCache.getCalendarClickTime(getContext()), System.currentTimeMillis())) {  //今日已点击过，不显示文字
                showLiveLabel(false)
            } else { //今日未点击过，显示文字
                showLiveLabel(true)
            }
        } else {
            binding.hasLiveView.visibility = GONE
        }
    }

    fun setToolBarMoreClickListener(listener: HomeListener?) {
        this.listener = listener
    }

    /**
     * 是否显示"有直播"内容
     */
    private fun showLiveLabel(ifNeed: Boolean) {
        val layoutParams = binding.hasLiveView.layoutParams
        if (ifNeed) {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.hasLiveView.text = "今日有直播"
        } else {
            // In dot mode the badge is a fixed 7 dp square with empty text, while the label mode
            // uses wrap-content sizing. The params are reassigned afterwards so the new size takes
            // effect.
            layoutParams.width = DensityUtils.dip2px(context!!, 7f)
            layoutParams.height = DensityUtils.dip2px(context!!, 7f)
            binding.hasLiveView.text = ""
        }
        binding.hasLiveView.layoutParams = layoutParams
    }

    private fun initViews(context: Context) {
        this.context = context
        binding.liveCalendarView.setOnClickListener{
            if (listener != null) {
                listener!!.onVisibilityChanged(isCalendarNewTip)
            }
            StudyCenterCache.saveCalendarClickTime(context)
            isCalendarNewTip = false
        }

        binding.downloadManagerView.setOnClickListener {
            if (listener != null) {
                listener!!.onDismiss()
            }
        }

        binding.learnRecordView.setOnClickListener {
            if (listener != null) {
                listener!!.onClickMore()
            }
        }

        binding.studyHelpView.setOnClickListener {
            if (listener != null) {
                listener!!.onRetry()
            }
        }

    }
}
