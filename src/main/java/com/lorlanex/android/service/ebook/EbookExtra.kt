/*
 * Carries an e-book's goods id, object id and type, optional name and update marker between
 * screens as a Parcelable. writeToParcel writes a long, a long, an int, a String and an int in
 * that order, and the Parcel constructor reads them back in the same order. Adding or reordering a
 * field therefore means changing both together. CREATOR rebuilds each instance through that
 * constructor.
 */
package com.lorlanex.android.service.ebook

import android.os.Parcel
import android.os.Parcelable

/**
 *  电子书传递信息
 */
data class EbookExtra(
        /**
         * 商品id
         */
        val goodsId: Long,
        /**
         * 对象id
         */
        val objId: Long,
        /**
         * 对象类型
         */
        val objType: Int,

        /**
         * 书箱名称
         */
        val bookName: String? = null,

        /**
         * 判断书籍是否有更新的情况
         */
        val isUpdate: Int = 0
) : Parcelable {

    constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readLong(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(goodsId)
        parcel.writeLong(objId)
        parcel.writeInt(objType)
        parcel.writeString(bookName)
        parcel.writeInt(isUpdate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EbookExtra> {
        override fun createFromParcel(parcel: Parcel): EbookExtra {
            return EbookExtra(parcel)
        }

        override fun newArray(size: Int): Array<EbookExtra?> {
            return arrayOfNulls(size)
        }
    }
}
