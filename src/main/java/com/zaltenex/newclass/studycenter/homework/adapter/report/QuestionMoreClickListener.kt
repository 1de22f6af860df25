/*
 * Relays a click on the expand/collapse control to the item's option as onSuggestionClick; a null
 * option ignores the click.
 */
package com.zaltenex.newclass.studycenter.homework.adapter.report

import android.view.View
import com.zaltenex.newclass.studycenter.homework.bean.report.ReportChoiceItem

internal class QuestionMoreClickListener constructor(private val item: ReportChoiceItem) :
    View.OnClickListener {
    override fun onClick(v: View) {
        item.option?.onSuggestionClick(item)
    }
}
