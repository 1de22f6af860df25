/*
 * Carries a resource's identifiers, URL, token, title and playback fields across Android Parcels.
 * The constructor either keeps the defaults when given no Parcel or reads every field back in the
 * exact order writeToParcel writes them. The CREATOR object sends Parcel reconstruction through
 * that same constructor.
 */
package com.zaltenex.newclass.studycenter.resource.bean

import android.os.Parcel
import android.os.Parcelable

class ResourseUrlParams(val parcel: Parcel? = null) : Parcelable {

    var type = 0
    var id = 0
    var sourceType = 0
    var name: String? = ""
    var sort = 0
    var status = 0
    var sourceId: Int? = 0
    var url: String? = ""
    var title: String? = ""
    var sectionId: Int? = 0
    var token: String? = ""
    var position: Int? = 0
    var duration: Int? = 0
    var extra: String? = ""

    /**
     * Reads must mirror writeToParcel field for field, since Parcel data has no names; adding,
     * removing or reordering a field on one side alone shifts every later read.
     */
    init {
        if (parcel != null) {
            type = parcel.readInt()
            id = parcel.readInt()
            sourceType = parcel.readInt()
            name = parcel.readString()
            sort = parcel.readInt()
            status = parcel.readInt()
            sourceId = parcel.readInt()
            url = parcel.readString()
            title = parcel.readString()
            sectionId = parcel.readInt()
            token = parcel.readString()
            position = parcel.readInt()
            duration = parcel.readInt()
            extra = parcel.readString()
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        dest.writeInt(id)
        dest.writeInt(sourceType)
        dest.writeString(name)
        dest.writeInt(sort)
        dest.writeInt(status)
        // Nullable Ints are flattened to 0 because writeInt takes no null, so a null sourceId
        // comes back as 0 rather than null after a round trip.
        dest.writeInt(sourceId ?: 0)
        dest.writeString(url)
        dest.writeString(title)
        dest.writeInt(sectionId ?: 0)
        dest.writeString(token)
        dest.writeInt(position ?: 0)
        dest.writeInt(duration ?: 0)
        dest.writeString(extra)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a plain static field, which is the form Android's Parcelable
         * lookup expects.
         */
        @JvmField
        val CREATOR = ResourseUrlParamsCreator()
    }

    class ResourseUrlParamsCreator : Parcelable.Creator<ResourseUrlParams> {
        override fun createFromParcel(parcel: Parcel) = ResourseUrlParams(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ResourseUrlParams>(size)
    }
}
