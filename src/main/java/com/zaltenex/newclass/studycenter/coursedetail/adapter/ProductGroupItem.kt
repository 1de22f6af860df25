package com.zaltenex.newclass.studycenter.coursedetail.adapter

import com.velrono.data.server.entity.ProductGroupBean
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * Node for the expandable group list that subclasses extend with payloads. position, count and
 * selected are plain fields written only by callers.
 */
open class ProductGroupItem : BaseExpandNode() {


    private var position:Int = 0
    private var count:Int = 0
    private var selected:Boolean = false
    private var productType: ProductGroupBean.ProductTypeBean? = null
    /**
     * Starts empty and mutable so child nodes can be appended.
     */
    override var childNode: MutableList<BaseNode> = mutableListOf()

    fun setPosition(position:Int) {
        this.position = position
    }

    fun setSelected(selected:Boolean){
        this.selected = selected
    }

    fun getPosition(): Int {
        return position
    }

    fun getCount(): Int = count

    fun getProductType(): ProductGroupBean.ProductTypeBean? = productType

    fun isSelected():Boolean = selected

    fun setProductType(productType: ProductGroupBean.ProductTypeBean?) {
        this.productType = productType
    }

    fun setCount(count: Int){
        this.count = count
    }



}
