/*
 * Adds an optional product category to the base course parameters and parcels it after the base
 * fields. A conversion constructor turns plain CourseDescParams into this type, and the
 * StageParams subclass builds on it again.
 */
package com.zaltenex.newclass.studycenter.coursedescription.bean

import android.os.Parcel
import android.os.Parcelable
import com.velrono.data.server.sc.entity.SCGoodsProductCategory

open class CourseDescProductParams : CourseDescParams {
    var category: SCGoodsProductCategory? = null

    constructor() : super()

    /**
     * This mirrors writeToParcel below. The parcel carries the base fields, then category, so
     * both sides must change together.
     */
    constructor(parcel: Parcel) : super(parcel) {
        // The category class's own loader is used, and a null category written by writeParcelable
        // reads back as null.
        category = parcel.readParcelable(SCGoodsProductCategory::class.java.classLoader)
    }
    /**
     * Copies sourceType, courseId, position and classId; category stays null until it is assigned.
     */
    constructor(params: CourseDescParams):this() {
        sourceType = params.sourceType
        courseId = params.courseId
        position = params.position
        classId = params.classId
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(category, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This subclass needs its own CREATOR so that unparcelling builds this type and also reads
     * category.
     */
    companion object CREATOR : Parcelable.Creator<CourseDescProductParams> {
        override fun createFromParcel(parcel: Parcel): CourseDescProductParams {
            return CourseDescProductParams(parcel)
        }

        override fun newArray(size: Int): Array<CourseDescProductParams?> {
            return arrayOfNulls(size)
        }
    }
}
