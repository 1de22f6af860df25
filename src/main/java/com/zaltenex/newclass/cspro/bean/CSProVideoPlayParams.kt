/*
 * Holds the state a video play page starts from and carries it between components as a Parcelable.
 * The parcel constructor reads the fields back in exactly the order writeToParcel writes them, and
 * CREATOR builds objects through that constructor. Only the playback fields and extraId go into
 * the parcel, so a copy made from a parcel has the launch fields from name to isFromDetail at
 * their defaults. CSProPlayBackVideoParams overrides writeToParcel with its own field order, so
 * each class must be read back by its own CREATOR.
 */
package com.zaltenex.newclass.cspro.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
open class CSProVideoPlayParams() : Parcelable {
    var videoId: String? = ""
    var duration: Long = 0
    var position: Long = 0
    var title: String? = ""
    var quality: Int = 0
    var speed: Int = 0
    var mode: Int = 0
    var lastUpdate: Long = 0
    var muted: Boolean = false
    var fullScreen: Boolean = false
    var orientation: Int = 0
    var coverUrl: String? = ""
    var timestamp: Long = 0
    var sourceUrl: String? = ""
    var autoPlay: Boolean = false


    /** The play page's launch fields, as CSProVideoPlayActivity.startWithParams reads them. */
    var name: String? = null
    var downloadedFilePath: String? = null
    var resourceId: Long = 0
    var objId: Long = 0
    var objName: String? = null
    var categoryId: Int = 0
    var resourceType: Int = 0
    var goodsId: Int = 0
    var productId: Long = 0
    var isShowNextTask: Boolean = false
    var isShowFAQQuestionButton: Boolean = false
    var isShowHomework: Boolean = false
    var deadline: Long = 0
    var pathSource: Int = 0
    var planDate: String? = null
    var pathId: Long = 0
    /** Set by the self-task rows with the launch fields; the play page reads none of them. */
    var secondCategoryId: Int = 0
    var isLocalVideo: Boolean = false
    var isFromDetail: Boolean = false

    /**
     * 附加ID，可为空
     */
    var extraId:Long? = null
    /**
     * Gives a non-null extraId: a null extraId reads as 0. Setting it stores the value, so after
     * setting 0, extraId is 0 rather than null.
     */
    var extraIdOrZero:Long
     get() = extraId ?: 0L
     set(value) {
         extraId = value
     }

    constructor(parcel: Parcel) : this() {
        videoId = parcel.readString()
        duration = parcel.readLong()
        position = parcel.readLong()
        title = parcel.readString()
        quality = parcel.readInt()
        speed = parcel.readInt()
        mode = parcel.readInt()
        lastUpdate = parcel.readLong()
        autoPlay = parcel.readByte() != 0.toByte()
        muted = parcel.readByte() != 0.toByte()
        fullScreen = parcel.readByte() != 0.toByte()
        orientation = parcel.readInt()
        coverUrl = parcel.readString()
        timestamp = parcel.readLong()
        sourceUrl = parcel.readString()
        // Paired with writeValue below, so a null written there reads back as null. The as? cast
        // turns anything that is not a Long into null instead of throwing.
        extraId = parcel.readValue(Long::class.java.classLoader) as? Long
    }

    /**
     * Any field added here needs a matching read at the same position in the parcel constructor. A
     * parcel has no field names, so one shift misreads every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoId)
        parcel.writeLong(duration)
        parcel.writeLong(position)
        parcel.writeString(title)
        parcel.writeInt(quality)
        parcel.writeInt(speed)
        parcel.writeInt(mode)
        parcel.writeLong(lastUpdate)
        parcel.writeByte(if (autoPlay) 1 else 0)
        parcel.writeByte(if (muted) 1 else 0)
        parcel.writeByte(if (fullScreen) 1 else 0)
        parcel.writeInt(orientation)
        parcel.writeString(coverUrl)
        parcel.writeLong(timestamp)
        parcel.writeString(sourceUrl)
        parcel.writeValue(extraId)
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CSProVideoPlayParams> {
        override fun createFromParcel(parcel: Parcel): CSProVideoPlayParams {
            return CSProVideoPlayParams(parcel)
        }

        override fun newArray(size: Int): Array<CSProVideoPlayParams?> {
            return arrayOfNulls(size)
        }
    }

}
