/*
 * Row model with no data that only reports the adapter's section view type.
 */
package com.zaltenex.newclass.studycenter.homework.bean.report

import com.zaltenex.newclass.studycenter.homework.adapter.ReportAdapter
import com.lorlanex.android.platform.model.ListItem

class ReportSectionItem : ListItem {

    override fun type(): Int {
        return ReportAdapter.sectionType
    }

}
