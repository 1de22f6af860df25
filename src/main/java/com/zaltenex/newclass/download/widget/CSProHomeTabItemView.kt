/*
 * Builds a home tab item whose layout holds a title, an indicator bar and a make-up reminder icon.
 * Each constructor inflates the layout and caches these children. Selection shows the indicator
 * and bolds the title, while the reminder icon is toggled separately. `setLeftMargin` also hides
 * the reminder icon, and the Builder calls it. Call `setShowMakeUpTips` after building, or its
 * effect is lost.
 */
package com.zaltenex.newclass.download.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.studycenter.R

class CSProHomeTabItemView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    private var titleText: TextView? = null
    private var indicatorView: View? = null
    private var makeUpTipsView: ImageView? = null

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.cspro_home_tab, this)
        titleText = findViewById(R.id.text1)
        indicatorView = findViewById(R.id.v_indicator)
        makeUpTipsView = findViewById(R.id.iv_make_up_tips)
    }

    /**
     * 设置左边间隔
     */
    fun setLeftMargin(position: Int) {
        val layoutParams = titleText?.layoutParams as? LayoutParams
        // Position 0 gets a 15dp title margin; any other position gets 0dp, so later tabs sit
        // flush with their neighbours.
        layoutParams?.leftMargin = if (position == 0) DensityUtils.dp2px(15.0f) else DensityUtils.dp2px(0.0f)
        layoutParams?.let { titleText?.layoutParams = it }
        // Side effect that resets the reminder icon to hidden whenever the margin is applied.
        makeUpTipsView?.visibility = INVISIBLE
    }

    /**
     * 设置是否选中
     */
    fun setSelect(isSelect: Boolean) {
        // GONE drops the indicator's space when unselected, unlike the reminder icon, which uses
        // INVISIBLE.
        indicatorView?.visibility = if (isSelect) View.VISIBLE else View.GONE
        // Switches between the platform's default bold and normal typefaces rather than deriving a
        // style from the title's current font.
        titleText?.typeface =
                if (isSelect) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(
                        Typeface.NORMAL
                )
    }

    /**
     * 设置是否显示补学提醒
     */
    fun setShowMakeUpTips(isShow: Boolean) {
        // INVISIBLE keeps the icon's space, so toggling the reminder does not shift the title.
        makeUpTipsView?.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
    }

    /**
     * 设置显示文字
     */
    fun setText(text: String?) {
        titleText?.text = text
    }

    class Builder(private val context: Context) {
        private var text: String? = null

        fun setText(text: String?): Builder {
            this.text = text
            return this
        }

        fun build(position: Int): CSProHomeTabItemView {
            val cspropTab = CSProHomeTabItemView(context)
            cspropTab.apply {
                setLeftMargin(position)
                setText(text)
            }
            return cspropTab
        }
    }
}
