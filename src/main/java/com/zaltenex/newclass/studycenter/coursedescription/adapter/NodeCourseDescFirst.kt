/*
 * Wraps one stage bean as an expandable tree node, which the adapter shows with view type 1. The
 * presenter's mapper creates it collapsed, once for each stage.
 */
package com.zaltenex.newclass.studycenter.coursedescription.adapter

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.node.BaseExpandNode as a_2
import com.chad.library.adapter.base.entity.node.BaseNode as b
import com.velrono.data.server.sc.entity.SCCourseDescStageBean

class NodeCourseDescFirst(groupInfo: SCCourseDescStageBean?) : a_2(), Parcelable {

    var groupInfo: SCCourseDescStageBean? = groupInfo

    /**
     * Starts as an empty mutable list, so childNode is never null here; the mapper adds no
     * children to it.
     */
    var children: MutableList<b> = arrayListOf()

    // Child nodes of this node
    override val childNode: MutableList<b>
        get() = children

    /**
     * Nothing is read from the parcel; the node gets a null groupInfo.
     */
    constructor(parcel: Parcel) : this(null)


    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NodeCourseDescFirst> {
        override fun createFromParcel(parcel: Parcel): NodeCourseDescFirst {
            return NodeCourseDescFirst(parcel)
        }

        override fun newArray(size: Int): Array<NodeCourseDescFirst?> {
            return arrayOfNulls(size)
        }
    }
}
