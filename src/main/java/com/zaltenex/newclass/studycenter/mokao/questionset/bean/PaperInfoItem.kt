/*
 * A list row for the exam-details adapter, typed by ExamDetailsAdapter.paperInfoType(). It carries
 * one paper's details, its position, selection flag, indexes, status and practice start and end
 * times.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.bean

import com.velrono.data.server.studycenter.response.ExamDetailsRes
import com.zaltenex.newclass.studycenter.mokao.questionset.adapter.ExamDetailsAdapter
import com.lorlanex.android.platform.model.ListItem

class PaperInfoItem : ListItem {
    var paperInfo: ExamDetailsRes.PaperInfoDTO? = null
    var item: ExamDetailsAdapter.ExamDetailsListener? = null
    var position = 0
    var isSelected = false
    var index = 0
    var subIndex = 0
    override fun type(): Int {
        return ExamDetailsAdapter.paperInfoType()
    }

    // 练习开始与结束时间
    var startTime: Long = 0
    var endTime: Long = 0
    var status = 0
}
