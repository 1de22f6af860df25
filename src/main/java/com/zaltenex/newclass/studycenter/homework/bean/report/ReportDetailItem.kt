/*
 * Row model for a report detail line that holds a title, a count, an id list, a flagged state and
 * a click listener, tagged with the detail view type.
 */
package com.zaltenex.newclass.studycenter.homework.bean.report

import com.zaltenex.newclass.studycenter.homework.adapter.ReportAdapter
import com.lorlanex.android.platform.model.ListItem

class ReportDetailItem : ListItem {

    var title: String? = null
    var count: Int = 0
    var ids: List<Int?>? = null
    var option : ReportAdapter.OnReportItemClickListener? = null
    var flagged = false

    override fun type(): Int {
        return ReportAdapter.detailType
    }

}
