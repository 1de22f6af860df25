/*
 * Relays a click on the audition text to the goods item's option as onRecommendCourseClick; a null
 * option ignores the click.
 */
package com.zaltenex.newclass.studycenter.homework.adapter.report

import android.view.View
import com.zaltenex.newclass.studycenter.homework.bean.report.ReportGoodsItem

internal class RecommendClickListener constructor(private val item: ReportGoodsItem) :
    View.OnClickListener {
    override fun onClick(v: View) {
        item.option?.onRecommendCourseClick(item)
    }
}
