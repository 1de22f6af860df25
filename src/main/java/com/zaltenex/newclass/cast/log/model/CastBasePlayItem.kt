/*
 * Carries the playback state of a video cast from phone to TV and exposes it through
 * VideoPlayPresenter.VideoPlayInfo. Parcelable lets it be passed between components. Constructor
 * values are kept as fields. Five of them can be updated through setters while the cast runs, and
 * the getters read them back, converting second-based positions to milliseconds. The parcel
 * constructor reads fields in exactly the order writeToParcel writes them. Subclasses append their
 * own fields after calling super.writeToParcel.
 */
package com.zaltenex.newclass.cast.log.model

import android.os.Parcel
import android.os.Parcelable
import com.velrono.data.db.entity.DBUploadVideoLog
import com.zaltenex.newclass.video.VideoPlayPresenter

/**
 * 手机投屏，传递到TV端的模型，仅作为基类
 *
 * @param lessonId 课节id
 * @param resourceId 资源id
 * @param startPlayTime 开始播放时间
 * @param playLength 播放时长
 * @param videoLength 视频总时长
 * @param currentPosition 当前播放进度，单位：s
 * @param startPlayPosition 开始播放进度
 * @param mdUrl 标清视频地址
 * @param sdUrl 高清视频地址
 * @param hdUrl 超清视频地址
 * @param playRate 播放速率
 */
open class CastBasePlayItem(
        private val lessonId: Int,
        private val resourceId: Long,
        private var startPlayTime: Long,
        private var playLength: Int,
        private var videoLength: Int,
        private var currentPosition: Long,
        private val startPlayPosition: Long,
        val mdUrl: String?,
        val sdUrl: String?,
        val hdUrl: String?,
        private var playRate: Float = 1.0f
) : VideoPlayPresenter.VideoPlayInfo, Parcelable {

    override fun getVideoUrl(): String {
        return ""
    }

    /**
     * Upload is reported as disabled for every cast item; none of the subclasses here override
     * this.
     */
    override fun isUploadEnabled(): Boolean {
        return false
    }

    override fun getPlayState(): Int {
        return 0
    }

    /**
     * Setters change only the live object; a copy already written to a Parcel keeps the values it
     * had when written.
     */
    fun setPlayLength(playLength: Int) {
        this.playLength = playLength
    }

    fun setStartPlayTime(startPlayTime: Long) {
        this.startPlayTime = startPlayTime
    }

    fun setVideoLength(videoLength: Int) {
        this.videoLength = videoLength
    }

    fun setCurrentPosition(currentPosition: Long) {
        this.currentPosition = currentPosition
    }

    fun setPlayRate(playRate: Float) {
        this.playRate = playRate
    }

    override fun getResourceVideoId(): Long {
        return resourceId
    }

    override fun getCurrentPlayRate(): Float {
        return playRate
    }

    override fun getVideoType(): Int {
        return videoLength
    }

    override fun getLastUploadTime(): Long {
        return startPlayTime
    }

    /**
     * currentPosition is stored in seconds and returned in milliseconds, so a stored 90 yields
     * 90000.
     */
    override fun getCurrentPosition(): Long {
        return currentPosition * 1000
    }

    override fun getLessonId(): Int {
        return lessonId
    }

    override fun getTotalDuration(): Long {
        return startPlayPosition * 1000
    }

    override fun getUploadIntervalSeconds(): Int {
        return videoLength
    }

    /**
     * The same DBUploadVideoLog instance is returned on every call, so every caller that modifies
     * it shares those changes.
     */
    override fun getUploadLog(): DBUploadVideoLog {
        return uploadVideoLog
    }

    /**
     * Created new for each instance and never written to the parcel, so an item rebuilt from a
     * Parcel gets its own new log object instead of the sender's.
     */
    private val uploadVideoLog = DBUploadVideoLog()

    /**
     * Reads the eleven fields with the same types and in the same order that writeToParcel writes
     * them. Changing one without the other shifts every later value. Subclass parcel constructors
     * repeat this sequence before reading their own fields.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readFloat()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(lessonId)
        parcel.writeLong(resourceId)
        parcel.writeLong(startPlayTime)
        parcel.writeInt(playLength)
        parcel.writeInt(videoLength)
        parcel.writeLong(currentPosition)
        parcel.writeLong(startPlayPosition)
        parcel.writeString(mdUrl)
        parcel.writeString(sdUrl)
        parcel.writeString(hdUrl)
        parcel.writeFloat(playRate)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can find it when unparceling. Each subclass declares
     * its own, so the subclass type and its extra fields are restored instead of a bare base item.
     */
    companion object CREATOR : Parcelable.Creator<CastBasePlayItem> {
        override fun createFromParcel(parcel: Parcel): CastBasePlayItem {
            return CastBasePlayItem(parcel)
        }

        override fun newArray(size: Int): Array<CastBasePlayItem?> {
            return arrayOfNulls(size)
        }
    }
}
