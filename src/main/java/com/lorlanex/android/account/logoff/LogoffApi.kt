/*
 * Declares a Retrofit call that form-POSTs the phone argument as the passport field and emits a
 * BooleanRes answering whether that user can log off.
 */
package com.lorlanex.android.account.logoff

import com.lorlanex.android.repository.base.BooleanRes
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface LogoffApi {

    @POST("/uc/userCanLogoff")
    @FormUrlEncoded
    fun canLogoff(@Field("passport") phone: String): Observable<BooleanRes>

}
