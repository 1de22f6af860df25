/*
 * Declares the HTTP endpoints for agreement lists, saving and checking agreement, fund-oversight
 * checks on goods, and the latest signing details. All arguments are sent as query parameters.
 * Most methods return RxJava 1 Observables. The last method returns a Call and posts to the same
 * save endpoint as its Observable twin, so it can run synchronously.
 */
package com.zaltenex.newclass.protocol.funsupervision.data.api

import com.velrono.data.server.response.BooleanRes
import com.zaltenex.newclass.protocol.funsupervision.data.response.FundSuperVisionProtocolListRes
import com.zaltenex.newclass.protocol.funsupervision.data.response.ProtocolSignInfoRes
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable

interface IFundSupervisionJApi {
    @GET("/agreement/getAgreementList")
    fun getProtocolListIncludeFundSupervision(@Query("passport") passport: String, @Query("orderId") orderId: Long?, @Query("goodsIdList") goodsIdList: List<Int>?): Observable<FundSuperVisionProtocolListRes>

    @POST("/agreement/saveAgreed")
    fun saveOrderFundSupervisionProtocolAgreement(@Query("passport") passport: String, @Query("orderId") orderId: Long): Observable<BooleanRes>


    @GET("/agreement/isAgreed")
    fun isAgreedProtocol(@Query("passport") passport: String,
                         @Query("orderId") orderId: Long): Observable<BooleanRes>

    /**
     * The default null orderId lets Kotlin callers omit it. Retrofit drops null query values and
     * sends each list element as a repeated parameter.
     */
    @GET("/goods/isFundOversee")
    fun isFundOverseeGoods(@Query("secondCategoryList") secondCategoryList : List<Int>?,
                           @Query("goodsIdList") goodsIdList: List<Int>?,
                           @Query("orderId") orderId: Long? = null): Observable<BooleanRes>

    //获取最近的一次签署信息
    @GET("/agreement/getLatest")
    fun getLatestProtocolSignInfo(@Query("passport") passport : String ): Observable<ProtocolSignInfoRes>

    /**
     * Builds the same request as the Observable save, but nothing is sent until the caller runs
     * execute or enqueue.
     */
    @POST("/agreement/saveAgreed")
    fun saveOrderFundSupervisionProtocolAgreementSyn(@Query("passport") passport: String, @Query("orderId") orderId: Long): Call<BooleanRes>
}
