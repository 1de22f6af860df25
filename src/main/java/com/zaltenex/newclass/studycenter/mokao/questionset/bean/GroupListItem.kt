/*
 * A list row for the exam-details adapter. Its view type comes from
 * ExamDetailsAdapter.groupListType(), and it carries the group list to show, or null.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.bean

import com.velrono.data.server.studycenter.response.ExamDetailsRes
import com.zaltenex.newclass.studycenter.mokao.questionset.adapter.ExamDetailsAdapter
import com.lorlanex.android.platform.model.ListItem

class GroupListItem : ListItem {
    override fun type(): Int {
        return ExamDetailsAdapter.groupListType()
    }
    var groups: List<ExamDetailsRes.QuestionListDTO.GroupListDTO>? = null
}
