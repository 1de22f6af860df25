/*
 * Gson response model whose data field holds a list of entries, each carrying an order's
 * recipient, address, amount and a nested UserBuyDelivery list.
 */
package com.lorlanex.android.order.data.delivery

import androidx.annotation.Keep
import com.velrono.data.server.entity.UserBuyDelivery
import com.google.gson.annotations.SerializedName
import com.lorlanex.android.platform.server.BaseRes

@Keep
data class UserBuyDeliveryListRes(
    @SerializedName("data")
    val data: List<DataBean>? = null
) : BaseRes() {
    /**
     * Every property has a default, so Kotlin emits a no-arg constructor and Gson keeps the
     * default for any missing key.
     */
    @Keep
    data class DataBean(
        @SerializedName("address")
        val address: String = "",
        @SerializedName("addressConfirmStatus")
        val addressConfirmStatus: Int = 0,
        @SerializedName("addressDetail")
        val addressDetail: String = "",
        @SerializedName("dependOrder")
        val dependOrder: Int = 0,
        @SerializedName("mobile")
        val mobile: String = "",
        @SerializedName("morderId")
        val mOrderId: Long = 0,
        @SerializedName("name")
        val name: String = "",
        @SerializedName("orderId")
        val orderId: Long = 0,
        @SerializedName("orderIdStr")
        val orderIdStr: String = "",
        @SerializedName("orderMoney")
        val orderMoney: Double = 0.0,
        @SerializedName("orderName")
        val orderName: String = "",
        @SerializedName("userBuyDeliveryList")
        val userBuyDeliveryList: List<UserBuyDelivery>? = null
    )
}
