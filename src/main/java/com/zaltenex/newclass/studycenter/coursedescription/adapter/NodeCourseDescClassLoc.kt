/*
 * Wraps one StageExplainBean as an expandable tree node, which the adapter shows with view type 3.
 * Its child list is whatever has been assigned to children.
 */
package com.zaltenex.newclass.studycenter.coursedescription.adapter

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.node.BaseExpandNode as a_2
import com.chad.library.adapter.base.entity.node.BaseNode as b
import com.velrono.data.server.sc.entity.StageExplainBean

class NodeCourseDescClassLoc(stageExplainBean: StageExplainBean) : a_2(), Parcelable {

    val stageExplain: StageExplainBean = stageExplainBean

    /**
     * Stays null until assigned, so childNode reports no list rather than an empty one.
     */
    var children: MutableList<b>? = null

    // Child nodes of this node
    override val childNode: MutableList<b>?
        get() = children

    /**
     * Nothing is read from the parcel; the node is built around a new StageExplainBean from its
     * no-argument constructor.
     */
    constructor(parcel: Parcel) : this(StageExplainBean())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NodeCourseDescClassLoc> {
        override fun createFromParcel(parcel: Parcel): NodeCourseDescClassLoc {
            return NodeCourseDescClassLoc(parcel)
        }

        override fun newArray(size: Int): Array<NodeCourseDescClassLoc?> {
            return arrayOfNulls(size)
        }
    }

}
