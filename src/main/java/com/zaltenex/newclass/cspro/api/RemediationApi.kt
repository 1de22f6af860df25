/*
 * Declares three GET endpoints that reject, fetch or accept a remediation, each returning an
 * RxJava Observable of SCBaseResponseRes. Reject and accept take a remediation id and goods id and
 * report a Boolean. The fetch takes category, goods and product ids and yields an SCStudyItem.
 */
package com.zaltenex.newclass.cspro.api

import com.velrono.data.server.sc.reponse.SCBaseResponseRes
import com.zaltenex.newclass.studycenter2.data.entity.SCStudyItem

import retrofit2.http.GET
import retrofit2.http.Query

import rx.Observable

/**
 * Every argument is sent as a query parameter. Retrofit drops a query parameter whose value is
 * null, so a null passport sends the request without it. Instances are obtained through
 * SCServiceHub.remediationApi.
 */
interface RemediationApi {

    /**
     * 拒绝补救
     */
    @GET("/al/v5/remediation/reject")
    fun rejectRemediation(
        @Query("passport") passport: String?,
        @Query("id") remediationId: Int,
        @Query("goodsId") goodsId: Int
    ): Observable<SCBaseResponseRes<Boolean>>

    /**
     * 获取用户补救信息
     */
    @GET("/al/v5/remediation/getAlUserRemediationInfo")
    fun getRemediationInfo(
        @Query("passport") passport: String?,
        @Query("categoryId") categoryId: Int,
        @Query("goodsId") goodsId: Int,
        @Query("productId") productId: Int
    ): Observable<SCBaseResponseRes<SCStudyItem>>

    /**
     * 接受补救
     */
    @GET("/al/v5/remediation/accept")
    fun acceptRemediation(
        @Query("passport") passport: String?,
        @Query("id") remediationId: Int,
        @Query("goodsId") goodsId: Int
    ): Observable<SCBaseResponseRes<Boolean>>
}
