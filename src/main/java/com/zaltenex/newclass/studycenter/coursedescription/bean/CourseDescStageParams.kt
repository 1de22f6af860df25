/*
 * Adds a list of nodes to the product parameters, parcelled after the category. A conversion
 * constructor upgrades CourseDescProductParams, and items start null there.
 */
package com.zaltenex.newclass.studycenter.coursedescription.bean

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.node.BaseNode as b
class CourseDescStageParams : CourseDescProductParams {
    var items: List<b>? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // readList appends to the list it is given, so the list is created first; a null items
        // written by writeList comes back as an empty list.
        items = mutableListOf<b>()
        parcel.readList(items as MutableList<Any>, b::class.java.classLoader)
    }
    /**
     * Copies the base fields and category from the product params.
     */
    constructor(params: CourseDescProductParams):this() {
        sourceType = params.sourceType
        courseId = params.courseId
        position = params.position
        classId = params.classId
        category = params.category
    }

    /**
     * The product fields are written first, then items, matching the Parcel constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Each element goes through Parcel.writeValue, so every node must be of a type Parcel can
        // write, such as Parcelable.
        parcel.writeList(items)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourseDescStageParams> {
        override fun createFromParcel(parcel: Parcel): CourseDescStageParams {
            return CourseDescStageParams(parcel)
        }

        override fun newArray(size: Int): Array<CourseDescStageParams?> {
            return arrayOfNulls(size)
        }
    }
}
