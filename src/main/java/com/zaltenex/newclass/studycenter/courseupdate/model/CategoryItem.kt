/*
 * List model routed to CategoryViewHolder by returning the category layout id as its view type.
 */
package com.zaltenex.newclass.studycenter.courseupdate.model

import com.zaltenex.newclass.studycenter.courseupdate.adapter.CourseUpdateAdapter

class CategoryItem : UpdateItem() {
    override fun type(): Int {
        return CourseUpdateAdapter.viewTypes.categoryType()
    }
}
