/*
 * Extends the base cast item with the fields a CSPro lesson needs for its video log and exposes
 * them through CSProVideoLogDelegate.CSProVideoPlayerInfo. The primary constructor takes
 * resourceId among the extra fields rather than second, then forwards it to the base constructor.
 * writeToParcel writes the base block first and then seven own fields. The parcel constructor
 * therefore reads the base block, discards the base copy of resourceId, and then reads the extras
 * in the same order.
 */
package com.zaltenex.newclass.cast.log.model

import android.os.Parcel
import android.os.Parcelable
import com.zaltenex.newclass.cspro.activity.video.CSProVideoLogDelegate

class CastCSProPlayItem(
        lessonId: Int,
        startPlayTime: Long,
        playLength: Int,
        videoLength: Int,
        currentPosition: Long,
        startPlayPosition: Long,
        mdUrl: String?,
        sdUrl: String?,
        hdUrl: String?,
        playRate: Float = 1.0f,
        /**
         * 路径来源
         */
        private val pathSource: Int,
        /**
         * 课节的上课时间
         */
        private val planDate: String?,
        /**
         * 资源视频id
         */
        private val resourceId: Long,
        /**
         * 资源类型
         */
        private val resourceType: Int,

        /**
         * 商品id
         */
        private val productId: Long,
        /**
         * 商品分类id
         */
        private val categoryId: Int,
        /**
         * 课程id
         */
        private val goodsId: Long
) : CastBasePlayItem(lessonId, resourceId, startPlayTime, playLength, videoLength, currentPosition, startPlayPosition, mdUrl, sdUrl, hdUrl, playRate), CSProVideoLogDelegate.CSProVideoPlayerInfo {
    /**
     * Returns this class's own resourceId field, which holds the same value that was passed to the
     * base constructor.
     */
    override fun getResourceVideoId(): Long {
        return resourceId
    }

    override fun getPathSource(): Int = pathSource

    override fun getPlanDate(): String? = planDate

    override fun getResourceType(): Int = resourceType

    override fun getProductId(): Long = productId

    override fun getCategoryId(): Int = categoryId

    override fun getGoodsId(): Long = goodsId

    /**
     * After the skipped value, the reads follow the primary constructor's parameter order. The
     * remaining base values come first, ending with playRate, then pathSource through goodsId as
     * writeToParcel appends them (Int, String, Long, Int, Long, Int, Long).
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            // the base class writes resourceId before startPlayTime; resourceId is read again below
            parcel.readLong().let { parcel.readLong() },
            parcel.readInt(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readFloat(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readLong()) {
    }

    /**
     * super must run first because the parcel constructor expects the base block before the extra
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(pathSource)
        parcel.writeString(planDate)
        parcel.writeLong(resourceId)
        parcel.writeInt(resourceType)
        parcel.writeLong(productId)
        parcel.writeInt(categoryId)
        parcel.writeLong(goodsId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Lets unparceling build a CastCSProPlayItem, so the seven extra fields are read back rather
     * than left in the parcel.
     */
    companion object CREATOR : Parcelable.Creator<CastCSProPlayItem> {
        override fun createFromParcel(parcel: Parcel): CastCSProPlayItem {
            return CastCSProPlayItem(parcel)
        }

        override fun newArray(size: Int): Array<CastCSProPlayItem?> {
            return arrayOfNulls(size)
        }
    }
}
