/*
 * Carries a single integer mode through an Android Parcel. writeToParcel and the Parcel
 * constructor must keep the same field order, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.zaltenex.newclass.studycenter.courseupdate.bean

import android.os.Parcel
import android.os.Parcelable

class CourseUpdateParams() : Parcelable {

    var mode: Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(mode)
    }

    constructor(parcel: Parcel) : this() {
        mode = parcel.readInt()
    }

    override fun describeContents(): Int {
        // Zero means the parcel carries no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourseUpdateParams> {
        override fun createFromParcel(source: Parcel): CourseUpdateParams {
            return CourseUpdateParams(source)
        }

        override fun newArray(size: Int): Array<CourseUpdateParams?> {
            return arrayOfNulls(size)
        }
    }


}
