/*
 * Row model carrying the question groups for the introduce row. type() returns the introduce
 * layout id, which the adapter maps to IntroduceViewHolder, and null groups leave that row's
 * container empty.
 */
package com.zaltenex.newclass.cspro.activity.question.paperdetail.item

import com.velrono.data.server.studycenter.response.ExamDetailsRes
import com.zaltenex.newclass.cspro.activity.question.paperdetail.PaperDetailsAdapter
import com.lorlanex.android.platform.model.ListItem

class IntroduceItem : ListItem {
    var groups: List<ExamDetailsRes.QuestionListDTO.GroupListDTO>? = null
    override fun type(): Int {
        return PaperDetailsAdapter.introduceLayout
    }
}
