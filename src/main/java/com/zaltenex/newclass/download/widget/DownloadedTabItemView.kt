/*
 * Builds a tab item that holds only a title, inflated from its layout by each constructor. The
 * Builder creates an instance, sets the position-based left margin on the title and then its text.
 */
package com.zaltenex.newclass.download.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.studycenter.R

class DownloadedTabItemView : ConstraintLayout {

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

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.downloaded_tab, this)
        titleText = findViewById(R.id.text1)
    }

    /**
     * 设置左边间隔
     */
    fun setLeftMargin(position: Int) {
        // The title's params are ConstraintLayout.LayoutParams only when its parent is this
        // ConstraintLayout; otherwise the cast yields null and nothing changes.
        val layoutParams = titleText?.layoutParams as? LayoutParams
        // Position 0 gets 15dp and any other position 8dp, so the first tab sits further from the
        // edge.
        layoutParams?.leftMargin = if (position == 0) DensityUtils.dp2px(15.0f) else DensityUtils.dp2px(8.0f)
        // Reassigning the params triggers a new layout so the margin applies.
        layoutParams?.let { titleText?.layoutParams = it }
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

        /**
         * Builds a fresh view on every call, so one Builder can produce several tabs with the same
         * text and different positions.
         */
        fun build(position: Int): DownloadedTabItemView {
            val cspropTab = DownloadedTabItemView(context)
            cspropTab.apply {
                setLeftMargin(position)
                setText(text)
            }
            return cspropTab
        }
    }
}
