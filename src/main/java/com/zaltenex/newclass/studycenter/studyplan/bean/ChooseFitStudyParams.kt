/*
 * Parcelable parameters that reuse the parent's parcel layout unchanged, plus copyFrom to fill one
 * instance from an existing parent instance.
 */
package com.zaltenex.newclass.studycenter.studyplan.bean

import android.os.Parcel
import android.os.Parcelable

class ChooseFitStudyParams(parcel: Parcel? = null) : PrepareBeforeClassParams(parcel) {
    private val parcel2 = parcel

    /**
     * Copies mode, position, title and categoriesJson; timestamp keeps its value, and a null
     * argument changes nothing.
     */
    fun copyFrom(params: PrepareBeforeClassParams?) {
        params?.run {
            this@ChooseFitStudyParams.mode = params.mode
            this@ChooseFitStudyParams.position = params.position
            this@ChooseFitStudyParams.title = params.title
            this@ChooseFitStudyParams.categoriesJson = params.categoriesJson
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Makes unparceling produce this subclass instead of the parent type; the fields it reads are
     * the parent's.
     */
    companion object CREATOR : Parcelable.Creator<ChooseFitStudyParams> {
        override fun createFromParcel(parcel: Parcel): ChooseFitStudyParams {
            return ChooseFitStudyParams(parcel)
        }

        override fun newArray(size: Int): Array<ChooseFitStudyParams?> {
            return arrayOfNulls(size)
        }
    }
}
