/*
 * Carries the identifiers that open a course description screen, and parcels them in a fixed
 * order: sourceType, courseId, position, classId, title. Subclasses call super first and then add
 * their own fields.
 */
package com.zaltenex.newclass.studycenter.coursedescription.bean

import android.os.Parcel
import android.os.Parcelable

open class CourseDescParams() : Parcelable {
    var sourceType: Int = 0
    var courseId: Long = 0L
    var position: Int = 0
    var classId: Long = 0L
    var title: String? = null

    /**
     * Fields must be read in the same order writeToParcel writes them; reordering either side
     * shifts every later field.
     */
    constructor(parcel: Parcel) : this() {
        sourceType = parcel.readInt()
        courseId = parcel.readLong()
        position = parcel.readInt()
        classId = parcel.readLong()
        title = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(sourceType)
        parcel.writeLong(courseId)
        parcel.writeInt(position)
        parcel.writeLong(classId)
        parcel.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static CREATOR field, and a companion object named CREATOR supplies it.
     */
    companion object CREATOR : Parcelable.Creator<CourseDescParams> {
        override fun createFromParcel(parcel: Parcel): CourseDescParams {
            return CourseDescParams(parcel)
        }

        override fun newArray(size: Int): Array<CourseDescParams?> {
            return arrayOfNulls(size)
        }
    }
}
