/*
 * Extends the base cast item with course-schedule data and serves it from one object to both
 * CourseScheduleVideoLogDelegate.VideoLogHost and CourseScheduleRecordDelegate.PlayRecordHost.
 * Several getters expose a field under another name. The watch type comes from taskPlayType, the
 * lesson name from videoName, the course id and getHqProductId both from productId, and
 * getHqLessonId from the base lessonId. writeToParcel appends nine fields after the base block,
 * and the parcel constructor reads them back with the same types and in the same order.
 */
package com.zaltenex.newclass.cast.log.model

import android.os.Parcel
import android.os.Parcelable
import com.zaltenex.newclass.studycenter.courseschedule.video.CourseScheduleRecordDelegate
import com.zaltenex.newclass.studycenter.courseschedule.video.CourseScheduleVideoLogDelegate

class CastScheduleLessonPlayItem(
        lessonId: Int,
        resourceId: Long,
        startPlayTime: Long,
        playLength: Int,
        videoLength: Int,
        currentPosition: Long,
        startPlayPosition: Long,
        mdUrl: String?,
        sdUrl: String?,
        hdUrl: String?,
        playRate: Float = 1.0f,
        private val goodsId: Int,
        private val taskPlayType: Int,
        private val secondCategoryId: Int,
        private val videoName: String?,
        private val productId: Int,
        private val scheduleId: Int,
        private val stageGroupId: Int,
        private val stageId: Int,
        private val categoryName: String?
) : CastBasePlayItem(lessonId, resourceId, startPlayTime, playLength, videoLength, currentPosition, startPlayPosition, mdUrl, sdUrl, hdUrl, playRate),
        CourseScheduleVideoLogDelegate.VideoLogHost,
        CourseScheduleRecordDelegate.PlayRecordHost {
    /**
     * The watch type is taken directly from taskPlayType.
     */
    override fun getWatchType(): Int {
        return taskPlayType
    }

    override fun getGoodsId(): Int = goodsId

    override fun getSecondCategoryId(): Int = secondCategoryId

    override fun getStageGroupId(): Int = stageGroupId

    override fun getStageId(): Int = stageId

    override fun getCategoryName(): String? = categoryName

    /**
     * getHqProductId and getCourseId both return productId, so the two hosts always see the same
     * number.
     */
    override fun getHqProductId(): Int {
        return productId
    }

    override fun getLessonName(): String? {
        return videoName
    }

    /**
     * Converts getUploadIntervalSeconds from seconds to milliseconds; toLong comes first so the
     * product cannot overflow Int; 5400 gives 5400000.
     */
    override fun getDuration(): Long {
        return getUploadIntervalSeconds().toLong() * 1000
    }

    override fun getCourseId(): Int {
        return productId
    }

    /**
     * Video source and tutor type are both fixed at 0 for cast items.
     */
    override fun getVideoSrc(): Int {
        return 0
    }

    override fun getTutorType(): Int {
        return 0
    }

    override fun getCourseScheduleId(): Int {
        return scheduleId
    }

    /**
     * Not an override; it forwards to the base getCurrentPosition, so the value is in
     * milliseconds.
     */
    fun getPlayPosition(): Long {
        return getCurrentPosition()
    }

    /**
     * Reuses the base lessonId, so the schedule hosts see the same lesson id as the base
     * interface.
     */
    override fun getHqLessonId(): Int {
        return getLessonId()
    }

    /**
     * After the eleven base reads come goodsId, taskPlayType and secondCategoryId as Ints, then
     * videoName as a String. Four Ints follow (productId, scheduleId, stageGroupId, stageId), with
     * categoryName read last.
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
            parcel.readFloat(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()) {
    }

    /**
     * super must run first so the base block precedes these nine fields, as the parcel constructor
     * expects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(goodsId)
        parcel.writeInt(taskPlayType)
        parcel.writeInt(secondCategoryId)
        parcel.writeString(videoName)
        parcel.writeInt(productId)
        parcel.writeInt(scheduleId)
        parcel.writeInt(stageGroupId)
        parcel.writeInt(stageId)
        parcel.writeString(categoryName)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lets unparceling build a CastScheduleLessonPlayItem, so the nine extra fields are read back
     * rather than left in the parcel.
     */
    companion object CREATOR : Parcelable.Creator<CastScheduleLessonPlayItem> {
        override fun createFromParcel(parcel: Parcel): CastScheduleLessonPlayItem {
            return CastScheduleLessonPlayItem(parcel)
        }

        override fun newArray(size: Int): Array<CastScheduleLessonPlayItem?> {
            return arrayOfNulls(size)
        }
    }
}
