/*
 * A list row typed by ExamDetailsAdapter.titleType() that carries only a nullable title string.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.bean

import com.zaltenex.newclass.studycenter.mokao.questionset.adapter.ExamDetailsAdapter
import com.lorlanex.android.platform.model.ListItem

class TitleItem : ListItem {
    override fun type(): Int {
        return ExamDetailsAdapter.titleType()
    }
    var title: String? = null
}
