/*
 * Screen parameters carried as a Parcelable: mode, timestamp, position, title and categories as a
 * JSON string. The init block reads them from a parcel in the order writeToParcel writes them, and
 * the category list is parsed from that JSON only when first read.
 */
package com.zaltenex.newclass.studycenter.studyplan.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.velrono.data.server.sc.entity.SCGoodsProductCategory
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

open class PrepareBeforeClassParams(val parcel: Parcel? = null) : Parcelable {

    var mode: Int = 0

    /**
     * 时间戳
     */
    var timestamp: Long = 0

    var position: Int = 0

    /**
     * 标题
     */
    var title: String? = null

    /**
     * 分类列表的json
     */
    var categoriesJson: String? = null

    /**
     * Parsed with Gson on first read if still null and categoriesJson is non-empty, then cached;
     * with null or empty JSON it returns null.
     */
    var categories: List<SCGoodsProductCategory>? = null
        private set
        get() {
            if (field == null && !TextUtils.isEmpty(categoriesJson)) {
                field = Gson().fromJson<List<SCGoodsProductCategory>>(categoriesJson
                        , object : TypeToken<List<SCGoodsProductCategory?>?>() {}.type)
            }
            return field
        }

    /**
     * The read order int, long, int, string, string must match writeToParcel; a null parcel keeps
     * the defaults.
     */
    init {
        parcel?.let {
            mode = it.readInt()
            timestamp = it.readLong()
            position = it.readInt()
            title = it.readString()
            categoriesJson = it.readString()
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(mode)
        parcel.writeLong(timestamp)
        parcel.writeInt(position)
        parcel.writeString(title)
        parcel.writeString(categoriesJson)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PrepareBeforeClassParams> {
        override fun createFromParcel(parcel: Parcel): PrepareBeforeClassParams {
            return PrepareBeforeClassParams(parcel = parcel)
        }

        override fun newArray(size: Int): Array<PrepareBeforeClassParams?> {
            return arrayOfNulls(size)
        }
    }
}
