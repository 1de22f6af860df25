/*
 * Row model for the report list that holds one exam report's details, with an expanded flag,
 * tagged with the adapter's exam report view type.
 */
package com.zaltenex.newclass.studycenter.homework.bean.report

import com.velrono.data.server.studycenter.response.ExamReportDetailsRes
import com.zaltenex.newclass.studycenter.homework.adapter.ReportAdapter
import com.lorlanex.android.platform.model.ListItem

class ExamReportItem : ListItem {

    var expanded = false
    var examReport: ExamReportDetailsRes? = null

    override fun type(): Int {
        return ReportAdapter.examReportType
    }

}
