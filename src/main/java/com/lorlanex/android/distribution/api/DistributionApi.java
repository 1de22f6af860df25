/*
 * Declares the distribution HTTP endpoints as a Retrofit interface: form-encoded POST methods send
 * each @Field in the request body, and GET methods send each @Query in the URL. Most methods
 * return an RxJava 1 Observable, so nothing is sent until it is subscribed; the two that return a
 * Retrofit Call are sent only when executed or enqueued. Every request carries a passport
 * parameter.
 */
package com.lorlanex.android.distribution.api;

import com.velrono.data.server.wechatsale.response.CrmSaleCodeRes;
import com.lorlanex.android.distribution.data.response.DistributionAccountInfoRes;
import com.lorlanex.android.distribution.data.response.DistributionAmbassadorRes;
import com.lorlanex.android.distribution.data.response.DistributionApplyCommissionRes;
import com.lorlanex.android.distribution.data.response.DistributionCommissionBeanRes;
import com.lorlanex.android.distribution.data.response.DistributionProfitDetailRes;
import com.lorlanex.android.distribution.data.response.DistributionPromoteGoodsGroupRes;
import com.lorlanex.android.distribution.data.response.DistributionRealApplyRes;
import com.lorlanex.android.distribution.data.response.DistributionRealApplyStatusRes;
import com.lorlanex.android.distribution.data.response.DistributionRegisterPromoteAmbassadorRes;
import com.lorlanex.android.distribution.data.response.DistributionTabRes;
import com.lorlanex.android.distribution.data.response.DistributionTradeSumInfoRes;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Boxed or String parameters such as secondCategory and cashState are left out of the request by
 * Retrofit when null, while primitive pageNo, pageSize and sex are always sent. The
 * getPromoteAmbassadorAssistance path and the realApplySave path are each declared twice, once as
 * Observable and once as Call; the Call variant of the save also sends a nationality field the
 * Observable one lacks. Paths begin with "/", so Retrofit resolves them from the host root of the
 * base URL.
 */
public interface DistributionApi {
    // 保存实名申请
    @FormUrlEncoded
    @POST("/buy/fenxiao/realApplySave")
    Observable<DistributionRealApplyRes> saveRealApply(
            @Field("passport") String passport,
            @Field("name") String name,
            @Field("cardId") String cardId,
            @Field("bankCardId") String bankCardId,
            @Field("phone") String phone,
            @Field("sex") int sex,
            @Field("address") String address,
            @Field("cardFront") String cardFront,
            @Field("cardBack") String cardBack);

    // 实名申请状态
    @GET("/buy/fenxiao/getRealApplyStateByUid")
    Observable<DistributionRealApplyStatusRes> getRealApplyStateByUid(@Query("passport") String passport);

    // 获取个人信息
    @GET("/shop/promote/v1/getPromoteAmbassador")
    Observable<DistributionAmbassadorRes> getPromoteAmbassador(@Query("passport") String passport);

    // 申请提现
    @GET("/buy/fenxiao/applyCommission")
    Observable<DistributionApplyCommissionRes> applyCommission(@Query("passport") String passport, @Query("amount") float amount);

    // 获取课程商品列表
    @GET("/shop/promote/v1/getPromoteGoodsGroupList")
    Observable<DistributionPromoteGoodsGroupRes> getPromoteGoodsGroupList(@Query("passport") String passport,
                                                                          @Query("secondCategory") Integer secondCategory,
                                                                          @Query("pageNo") int pageNo,
                                                                          @Query("pageSize") int pageSize);

    // 佣金列表
    @GET("/buy/fenxiao/getCommissionList")
    Observable<DistributionCommissionBeanRes> getCommissionList(
            @Query("passport") String passport,
            @Query("cashState") Integer cashState,
            @Query("cashStates") String cashStates,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    // 获取余额信息
    @FormUrlEncoded
    @POST("/member/getAccountByType")
    Observable<DistributionAccountInfoRes> getAccountByType(
            @Field("passport") String passport,
            @Field("type") String type);

    // 更新身份证信息
    @GET("/buy/fenxiao/updateCommissionApplyCardId")
    Observable<DistributionRealApplyRes> updateCommissionApplyCardId(
            @Query("passport") String passport,
            @Query("cardId") String cardId,
            @Query("requestId") String requestId);

    // 收益明细
    @FormUrlEncoded
    @POST("/member/getTradeOrderListByType")
    Observable<DistributionProfitDetailRes> getTradeOrderListByType(
            @Field("passport") String passport,
            @Field("type") String type,
            @Field("tradeTypeList") String tradeTypeList,
            @Field("stateList") String stateList,
            @Field("pageNo") int pageNo,
            @Field("pageSize") int pageSize);

    // 总佣金查询
    @FormUrlEncoded
    @POST("/member/getTradeSumByType")
    Observable<DistributionTradeSumInfoRes> getTradeSumByType(
            @Field("passport") String passport,
            @Field("type") String type,
            @Field("tradeTypeList") String tradeTypeList,
            @Field("stateList") String stateList,
            @Field("startTime") String startTime,
            @Field("endTime") String endTime);

    // 用户考试品类
    @GET("/shop/promote/v1/getUserRelatedExams")
    Observable<DistributionTabRes> getUserRelatedExams(@Query("passport") String passport);

    // 小助手二维码
    @GET("/shop/promote/v1/getPromoteAmbassadorAssistance")
    Observable<CrmSaleCodeRes> getPromoteAmbassadorAssistance(@Query("passport") String passport);

    // 注册成为大使
    @FormUrlEncoded
    @POST("/shop/promote/v1/registerPromoteAmbassador")
    Observable<DistributionRegisterPromoteAmbassadorRes> registerPromoteAmbassador(@Field("passport") String passport);

    // 小助手二维码
    @GET("/shop/promote/v1/getPromoteAmbassadorAssistance")
    Call<CrmSaleCodeRes> getPromoteAmbassadorAssistanceCall(@Query("passport") String passport);

    // 保存实名申请
    @FormUrlEncoded
    @POST("/buy/fenxiao/realApplySave")
    retrofit2.Call<DistributionRealApplyRes> saveRealApplyWithCallback(
            @Field("passport") String passport,
            @Field("name") String name,
            @Field("cardId") String cardId,
            @Field("bankCardId") String bankCardId,
            @Field("phone") String phone,
            @Field("sex") int sex,
            @Field("address") String address,
            @Field("nationality") String nationality,
            @Field("cardFront") String cardFront,
            @Field("cardBack") String cardBack);

}
