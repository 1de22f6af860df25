/*
 * Builds a tab item from an inflated layout that holds a title and a selection indicator group.
 * Each constructor inflates the layout into this view and caches the children, so the setters are
 * no-ops for any id missing from the layout. The Builder creates an instance, then applies the
 * position-based indicator margin and the title in that order.
 */
package com.zaltenex.newclass.download.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.studycenter.R

class CSProAutonomyTabItemView : ConstraintLayout {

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
    private var indicatorGroup: Group? = null

    private fun initView(context: Context) {
        // Passing `this` as root attaches the layout's children directly to this ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.cspro_autonomy_tab, this)
        titleText = findViewById(R.id.text1)
        indicatorView = findViewById(R.id.v_indicator)
        indicatorGroup = findViewById(R.id.indicator_group)
    }

    /**
     * 设置左边间隔
     */
    fun setLeftMargin(position: Int) {
        // The safe cast gives null if the indicator is not laid out by a ConstraintLayout, and
        // then the method does nothing.
        val layoutParams = indicatorView?.layoutParams as? LayoutParams
        // Only position 0 gets 16dp; every other position gets 8dp, for example position 3 gives
        // 8dp converted to pixels.
        layoutParams?.leftMargin = if (position == 0) DensityUtils.dp2px(16.0f) else DensityUtils.dp2px(8.0f)
        // Setting the params back makes the view request a new layout, so the changed margin takes
        // effect.
        layoutParams?.let { indicatorView?.layoutParams = it }
    }

    /**
     * 设置是否选中
     */
    fun setSelect(isSelect: Boolean) {
        // INVISIBLE rather than GONE keeps the indicator's space, so selection does not change the
        // tab's size.
        indicatorGroup?.visibility = if (isSelect) View.VISIBLE else View.INVISIBLE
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
         * The position only decides the left margin; text may be null, which leaves the title
         * empty.
         */
        fun build(position: Int): CSProAutonomyTabItemView {
            val cspropTab = CSProAutonomyTabItemView(context)
            cspropTab.apply {
                setLeftMargin(position)
                setText(text)
            }
            return cspropTab
        }
    }
}
