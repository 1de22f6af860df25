/*
 * Row model for the paper summary, holding the paper data, the tap listener and whether an attempt
 * has started. The holder uses started to choose which buttons appear, and type() returns the
 * details layout id.
 */
package com.zaltenex.newclass.cspro.activity.question.paperdetail.item

import com.velrono.data.server.studycenter.response.ExamDetailsRes
import com.zaltenex.newclass.cspro.activity.question.paperdetail.PaperDetailsAdapter
import com.lorlanex.android.platform.model.ListItem

class PaperInfoItem : ListItem {
    var paperInfo: ExamDetailsRes.PaperInfoDTO? = null
    var listener: PaperDetailsAdapter.EmptyClickListener? = null
    var started = false
    override fun type(): Int {
        return PaperDetailsAdapter.detailsLayout
    }
}
