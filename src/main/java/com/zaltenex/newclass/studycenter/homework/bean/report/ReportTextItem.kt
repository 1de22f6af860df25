/*
 * Row model that holds one nullable text string, tagged with the adapter's text view type.
 */
package com.zaltenex.newclass.studycenter.homework.bean.report

import com.zaltenex.newclass.studycenter.homework.adapter.ReportAdapter
import com.lorlanex.android.platform.model.ListItem

class ReportTextItem : ListItem {

    var text: String? = null

    override fun type(): Int {
        return ReportAdapter.textType
    }

}
