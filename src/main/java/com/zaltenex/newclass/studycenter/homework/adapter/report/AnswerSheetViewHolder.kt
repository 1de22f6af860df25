/*
 * Shows a fixed legend of three colored dots for the answer sheet. Each holder builds its own
 * three DotDrawables once in init, with a radius of half of DensityUtil.dpToPx(16f). bind assigns
 * them to the right, error and null views on every call without reading the item or the position,
 * so every answer-sheet row looks the same.
 */
package com.zaltenex.newclass.studycenter.homework.adapter.report

import android.content.Context
import android.graphics.Color
import android.view.View
import com.zaltenex.newclass.studycenter.homework.bean.report.ReportSectionItem
import com.zaltenex.newclass.utils.DensityUtil
import com.zaltenex.newclass.widget.drawable.DotDrawable
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder
import com.lorlanex.android.studycenter.R

class AnswerSheetViewHolder(view: View?) :
    BaseRecycleViewHolder<ReportSectionItem?>(view) {
    var rightView: View?
    var errorView: View?
    var nullView: View?

    private val errorBackground: DotDrawable

    private val nullBackground: DotDrawable

    private val rightBackground: DotDrawable

    init {
        // The colors are #366DE8 for right, #D9001B for error and #D7D7D7 for null.
        // ReportDotAdapter uses the same three colors with dpToPx(32f).
        val radius: Int = DensityUtil.dpToPx(16f) / 2
        this.rightBackground = DotDrawable(Color.parseColor("#366DE8"), radius)
        this.nullBackground = DotDrawable(Color.parseColor("#D7D7D7"), radius)
        this.errorBackground = DotDrawable(Color.parseColor("#D9001B"), radius)

        rightView = view?.findViewById<View?>(R.id.v_right_view)
        errorView = view?.findViewById<View?>(R.id.v_error_view)
        nullView = view?.findViewById<View?>(R.id.v_null_view)
    }

    override fun bind(context: Context?, item: ReportSectionItem?, position: Int) {
        rightView?.background = rightBackground
        errorView?.background = errorBackground
        nullView?.background = nullBackground
    }
}
