/*
 * Base tree node for course product-group rows. It holds display state shared by subclasses
 * (position, count, selection, last-played lesson, product type) and an initially empty mutable
 * child list.
 */
package com.zaltenex.newclass.studycenter.coursedetail.adapter

import com.velrono.data.server.entity.ProductGroupBean
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

open class ProductGroupItem : BaseExpandNode() {


    var position:Int = 0
    var count:Int = 0
    var isSelected:Boolean = false
    var isLast:Boolean = false
    var lastPlayLessonId:Int = 0
    var productType: ProductGroupBean.ProductTypeBean? = null
    override var childNode: MutableList<BaseNode> = mutableListOf()
}
