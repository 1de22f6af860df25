package com.zaltenex.newclass.cspro.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 回放-播放信息
 */
class CSProPlayBackVideoParams() : CSProVideoPlayParams() {
    /**
     * videoIds is not written to or read from the parcel.
     */
    var videoIds: ArrayList<Long>? = null
    var playToken: String? = ""
    var playSign: String? = ""
    /**
     * Kept as Int, unlike the Long position and duration fields of the base class.
     */
    var startPosition: Int = 0
    var endPosition: Int = 0

    /** Index into the play list that the playback page builds; 0 plays its first entry. */
    var playIndex: Int = 0

    /** The playback's number, as the "-回放1" titles count it: playSign under its callers' name. */
    var playbackIndex: String?
        get() = playSign
        set(value) {
            playSign = value
        }

    /** The playback resource ids to load (the first, or a comma list): playToken under its callers' name. */
    var playbackResId: String?
        get() = playToken
        set(value) {
            playToken = value
        }

    /** The live lesson the playback belongs to: startPosition under its callers' name. */
    var liveLessonId: Int
        get() = startPosition
        set(value) {
            startPosition = value
        }

    /** Where the plan was opened from: pathSource under its callers' name. */
    var sourceType: Int
        get() = pathSource
        set(value) {
            pathSource = value
        }

    /** The questions to pop up in the playback: videoIds under the name the page reads. */
    val questionIds: ArrayList<Long>?
        get() = videoIds

    /**
     * Reads its own layout, including playSign, startPosition, endPosition and playToken, and
     * never reads extraId.
     */
    constructor(parcel: Parcel) : this() {
        videoId = parcel.readString()
        duration = parcel.readLong()
        position = parcel.readLong()
        playSign = parcel.readString()
        title = parcel.readString()
        quality = parcel.readInt()
        speed = parcel.readInt()
        startPosition = parcel.readInt()
        endPosition = parcel.readInt()
        mode = parcel.readInt()
        lastUpdate = parcel.readLong()
        autoPlay = parcel.readByte() != 0.toByte()
        muted = parcel.readByte() != 0.toByte()
        fullScreen = parcel.readByte() != 0.toByte()
        orientation = parcel.readInt()
        coverUrl = parcel.readString()
        sourceUrl = parcel.readString()
        playToken = parcel.readString()
        timestamp = parcel.readLong()
    }

    /**
     * Replaces the base layout entirely. No super call is made, so extraId is not written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoId)
        parcel.writeLong(duration)
        parcel.writeLong(position)
        parcel.writeString(playSign)
        parcel.writeString(title)
        parcel.writeInt(quality)
        parcel.writeInt(speed)
        parcel.writeInt(startPosition)
        parcel.writeInt(endPosition)
        parcel.writeInt(mode)
        parcel.writeLong(lastUpdate)
        parcel.writeByte(if (autoPlay) 1 else 0)
        parcel.writeByte(if (muted) 1 else 0)
        parcel.writeByte(if (fullScreen) 1 else 0)
        parcel.writeInt(orientation)
        parcel.writeString(coverUrl)
        parcel.writeString(sourceUrl)
        parcel.writeString(playToken)
        parcel.writeLong(timestamp)
    }

    /** Reads the object back through the parcel constructor above, so the play-back fields survive. */
    companion object CREATOR : Parcelable.Creator<CSProPlayBackVideoParams> {
        override fun createFromParcel(parcel: Parcel): CSProPlayBackVideoParams {
            return CSProPlayBackVideoParams(parcel)
        }

        override fun newArray(size: Int): Array<CSProPlayBackVideoParams?> {
            return arrayOfNulls(size)
        }
    }

}
