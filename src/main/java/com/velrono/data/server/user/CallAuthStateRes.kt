/*
 * Gson maps this response on top of BaseRes, with a nullable "data" object that holds an integer
 * call-auth state, a uid and an optional long validity; both classes carry @Keep, so shrinking
 * keeps the names that reflection needs.
 */
package com.velrono.data.server.user

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.lorlanex.android.platform.server.BaseRes

@Keep
data class CallAuthStateRes constructor(
    @SerializedName("data")
    val data: CallAuthStateData?
): BaseRes() {

    @Keep
    data class CallAuthStateData constructor (
        @SerializedName("callAuthState")
        val callAuthState: Int, 
        @SerializedName("uid")
        val uid: Int, 
        @SerializedName("callAuthValidity")
        val callAuthValidity: Long?
    )
}
