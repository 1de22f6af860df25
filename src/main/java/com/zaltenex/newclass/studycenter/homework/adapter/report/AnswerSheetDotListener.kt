/*
 * Forwards a tapped dot number, together with its report item, to the item's option callback; a
 * null option ignores the tap.
 */
package com.zaltenex.newclass.studycenter.homework.adapter.report

import com.zaltenex.newclass.studycenter.homework.bean.report.ReportDetailItem

class AnswerSheetDotListener constructor(private val item: ReportDetailItem) :
    ReportDotAdapter.OnDotClickListener {
    override fun onDotClick(number: Int) {
        item.option?.onQuestionTypeClick(item, number)
    }
}
