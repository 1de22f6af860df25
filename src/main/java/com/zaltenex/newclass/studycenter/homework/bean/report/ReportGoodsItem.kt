/*
 * Row model for a goods group taken from an exam report's learning advice, with checked and
 * expanded flags and a click listener, tagged with the adapter's goods view type.
 */
package com.zaltenex.newclass.studycenter.homework.bean.report

import com.velrono.data.server.studycenter.response.ExamReportDetailsRes
import com.zaltenex.newclass.studycenter.homework.adapter.ReportAdapter
import com.lorlanex.android.platform.model.ListItem

class ReportGoodsItem : ListItem {

    var goodsGroup : ExamReportDetailsRes.EpaperLearningAdviceDTO.GoodsGroupListDTO? = null
    var option : ReportAdapter.OnReportItemClickListener? = null
    var checked = false
    var expanded = false

    override fun type(): Int {
        return ReportAdapter.goodsType
    }

}
