/*
 * A tab item view whose inflated layout holds one TextView, whose left margin depends on the tab's
 * position and whose text is set from outside. The Builder stores the text, then build creates the
 * view, applies the margin for the given position and sets the text.
 */
package com.zaltenex.newclass.studycenter.coursedescription.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.studycenter.R

class FrameTextThemeColorTabItemView : ConstraintLayout {
    /**
     * Assigned in init, which every constructor calls, so setLeftMargin can convert dp to pixels
     * with it.
     */
    private lateinit var context: Context
    private var textView: TextView? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private fun init(context: Context) {
        this.context = context
        LayoutInflater.from(context)
            .inflate(R.layout.study_center_frame_text_theme_tab, this)
        textView = findViewById(R.id.text1)
    }

    /**
     * The first tab (position 0) gets a 15dp left margin and every other position gets 8dp. The
     * margin is set only when the TextView's params are ConstraintLayout.LayoutParams. Assigning
     * the params back makes the view take the new margin.
     */
    fun setLeftMargin(position: Int) {
        val layoutParams = textView?.layoutParams
        if (layoutParams is LayoutParams) {
            if (position == 0) {
                layoutParams.leftMargin = DensityUtils.dp2px(context, 15.0f)
            } else {
                layoutParams.leftMargin = DensityUtils.dp2px(context, 8.0f)
            }
            textView?.layoutParams = layoutParams
        }
    }

    fun setText(text: String?) {
        textView?.text = text
    }

    class Builder(private val context: Context) {
        private var text: String? = null
        fun setText(text: String?): Builder {
            this.text = text
            return this
        }

        /**
         * The margin is set before the text, and both are applied before the view is returned to
         * the caller.
         */
        fun build(position: Int): FrameTextThemeColorTabItemView {
            return FrameTextThemeColorTabItemView(context).apply {
                setLeftMargin(position)
                setText(text)
            }
        }
    }
}
