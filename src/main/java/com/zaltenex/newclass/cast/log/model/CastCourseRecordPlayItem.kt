/*
 * Extends the base cast item with course-record data and serves it from one object to both
 * CourseVideoLogDelegate.VideoLogProvider and CourseVideoPlayRecordDelegate.PlayRecordProvider.
 * The eight extra constructor values are read-only and returned unchanged. Duration and play
 * position are derived from base getters. writeToParcel appends the eight fields after the base
 * block. The parcel constructor reads the eleven base fields and then the extras with the same
 * types and in the same order.
 */
package com.zaltenex.newclass.cast.log.model

import android.os.Parcel
import android.os.Parcelable
import com.zaltenex.newclass.studycenter.CourseVideoLogDelegate
import com.lorlanex.android.playercontroller.CourseVideoPlayRecordDelegate

class CastCourseRecordPlayItem(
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
        private val courseId: Int,
        private val secondCategoryId: Int,
        private val videoName: String?,
        private val categoryName: String?,
        private val className: String?,
        private val productId: Int
) : CastBasePlayItem(lessonId, resourceId, startPlayTime, playLength, videoLength, currentPosition, startPlayPosition, mdUrl, sdUrl, hdUrl, playRate),
        CourseVideoLogDelegate.VideoLogProvider,
        CourseVideoPlayRecordDelegate.PlayRecordProvider {
    /**
     * getHqProductId is backed by the productId field, which is the last constructor parameter and
     * the last value parceled.
     */
    override fun getHqProductId(): Int = productId

    override fun getGoodsId(): Int = goodsId

    override fun getTaskPlayType(): Int = taskPlayType

    override fun getSecondCategoryId(): Int = secondCategoryId

    override fun getVideoName(): String? = videoName

    override fun getCategoryName(): String? = categoryName

    override fun getClassName(): String? = className

    override fun getCourseId(): Int {
        return courseId
    }

    /**
     * Converts getUploadIntervalSeconds from seconds to milliseconds. toLong is applied before
     * multiplying, so the product cannot overflow Int; 3600 gives 3600000.
     */
    override fun getDuration(): Long {
        return getUploadIntervalSeconds().toLong() * 1000
    }

    /**
     * Not an override; it forwards to the base getCurrentPosition, so the result is already in
     * milliseconds.
     */
    fun getPlayPosition(): Long {
        return getCurrentPosition()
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

    /**
     * The last eight reads match writeToParcel: four Ints (goodsId, taskPlayType, courseId,
     * secondCategoryId), three Strings (videoName, categoryName, className), then productId.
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
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()) {
    }

    /**
     * super must run first so the base block precedes these fields, as the parcel constructor
     * expects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(goodsId)
        parcel.writeInt(taskPlayType)
        parcel.writeInt(courseId)
        parcel.writeInt(secondCategoryId)
        parcel.writeString(videoName)
        parcel.writeString(categoryName)
        parcel.writeString(className)
        parcel.writeInt(productId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CastCourseRecordPlayItem> {
        override fun createFromParcel(parcel: Parcel): CastCourseRecordPlayItem {
            return CastCourseRecordPlayItem(parcel)
        }

        override fun newArray(size: Int): Array<CastCourseRecordPlayItem?> {
            return arrayOfNulls(size)
        }
    }
}
