/*
 * Holds the values passed when opening the mall video screen and carries them as a Parcelable.
 * Only articleId and secondCategoryId are required. For example, MallVideoExtra(5, 3) gets null
 * source fields, strategyId 0, strategyTop 0 and scene SCENE_PLAYER, which is 2.
 */
package com.lorlanex.android.service.mall.video

import android.os.Parcel
import android.os.Parcelable

/**
 * 跳转商城视频传递参数
 */
data class MallVideoExtra(
        /**
         * 文章id
         */
        val articleId: Long,
        /**
         * 二级分类 id
         */
        val secondCategoryId : Int,
        /**
         * 来源页
         */
        val belongPage: String? = null,
        /**
         * 来源页区域
         */
        val belongSeat: String? = null,
        /**
         * 区域对应位置
         */
        val seatNum: String? = null,
        /**
         * 策略 id
         */
        val strategyId: Int = 0,
        /**
         * 策略上报标记
         */
        val strategyTop : Int = 0,
        val scene : Int = SCENE_PLAYER
): Parcelable {

    /**
     * Reads a long, an int, three Strings and three ints, the exact order writeToParcel uses. Any
     * mismatch would shift every later field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(articleId)
        parcel.writeInt(secondCategoryId)
        parcel.writeString(belongPage)
        parcel.writeString(belongSeat)
        parcel.writeString(seatNum)
        parcel.writeInt(strategyId)
        parcel.writeInt(strategyTop)
        parcel.writeInt(scene)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Kotlin emits it as the static CREATOR field that Parcelable looks up.
     * It also holds the two scene constants, which callers read as MallVideoExtra.SCENE_HOME.
     */
    companion object CREATOR : Parcelable.Creator<MallVideoExtra> {

        const val SCENE_HOME = 1
        const val SCENE_PLAYER = 2

        override fun createFromParcel(parcel: Parcel): MallVideoExtra {
            return MallVideoExtra(parcel)
        }

        override fun newArray(size: Int): Array<MallVideoExtra?> {
            return arrayOfNulls(size)
        }
    }

}
