/*
 * Wraps one ProductListBean from a stage's studyStageProductList as an expandable tree node, which
 * the adapter shows with view type 2. The mapper creates one collapsed node per product.
 */
package com.zaltenex.newclass.studycenter.coursedescription.adapter

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.node.BaseExpandNode as a_2
import com.chad.library.adapter.base.entity.node.BaseNode as b
import com.velrono.data.server.sc.entity.SCCourseDescStageBean.ProductListBean

class NodeCourseDescSecond(productTypeBean: ProductListBean) : a_2(), Parcelable {

    val productType: ProductListBean = productTypeBean

    /**
     * Starts as an empty mutable list, so childNode is never null here.
     */
    var children: MutableList<b> = arrayListOf()

    // Child nodes of this node
    override val childNode: MutableList<b>
        get() = children

    /**
     * Nothing is read from the parcel; the node gets a new ProductListBean from its no-argument
     * constructor.
     */
    constructor(parcel: Parcel) : this(ProductListBean())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NodeCourseDescSecond> {
        override fun createFromParcel(parcel: Parcel): NodeCourseDescSecond {
            return NodeCourseDescSecond(parcel)
        }

        override fun newArray(size: Int): Array<NodeCourseDescSecond?> {
            return arrayOfNulls(size)
        }
    }
}
