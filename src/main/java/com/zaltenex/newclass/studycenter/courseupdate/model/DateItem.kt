/*
 * List model that reports the date layout id, so its rows get a DateViewHolder.
 */
package com.zaltenex.newclass.studycenter.courseupdate.model

import com.zaltenex.newclass.studycenter.courseupdate.adapter.CourseUpdateAdapter

class DateItem : UpdateItem() {
    override fun type(): Int {
        return CourseUpdateAdapter.viewTypes.dateType()
    }
}
