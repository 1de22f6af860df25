package com.zaltenex.newclass.studycenter.coursedetail.adapter

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * Header node placed ahead of each category group's products.
 */
class GroupHeaderItem(val groupId: Int, val groupName: String?) : BaseNode() {
    override val childNode: MutableList<BaseNode>? = null
}
