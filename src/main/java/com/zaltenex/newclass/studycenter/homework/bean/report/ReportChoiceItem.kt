/*
 * Row model for a selectable choice in the report list, with enabled and selected flags and a
 * click listener, tagged with the choice view type.
 */
package com.zaltenex.newclass.studycenter.homework.bean.report

import com.zaltenex.newclass.studycenter.homework.adapter.ReportAdapter
import com.lorlanex.android.platform.model.ListItem

class ReportChoiceItem : ListItem {

    var option : ReportAdapter.OnReportItemClickListener? = null
    var enabled = true
    var selected = false

    override fun type(): Int {
        return ReportAdapter.choiceType
    }

}
