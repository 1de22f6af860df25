/*
 * Retrofit interface for two refund form posts, each returning an rx Observable of
 * RefundRestudySubmitRes. Each @Field becomes one form-encoded key, and the relative paths resolve
 * against the base URL of the Retrofit instance that creates the interface. BASE_URL copies
 * ApiConfig.japiBaseUrl as a constant.
 */
package com.velrono.data.server.refund;

import com.velrono.data.ApiConfig;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import rx.Observable;

public interface RefundApi {
    String BASE_URL = ApiConfig.japiBaseUrl;

    /**
     * Takes the token last, while submitRefundApply takes it first; many parameters share a type,
     * so swapped arguments still compile.
     */
    @FormUrlEncoded
    @POST("refund/submitRestudy")
    Observable<RefundRestudySubmitRes> submitRestudy(@Field("goodsId") int goodsId, @Field("orderId") long orderId, @Field("buyType") int buyType, @Field("secondCategoryId") int secondCategoryId, @Field("reportCard") String reportCard, @Field("zaltenex_token") String token);

    /**
     * Retrofit leaves out any form field whose value is null, so a null submitServiceId or a null
     * string is not sent at all, while the primitive ints and longs are always sent.
     */
    @FormUrlEncoded
    @POST("refund/submitRefundApply")
    Observable<RefundRestudySubmitRes> submitRefundApply(@Field("zaltenex_token") String token, @Field("goodsId") int goodsId, @Field("orderId") long orderId, @Field("buyType") int buyType, @Field("applyUserName") String applyUserName, @Field("phone") String phone, @Field("bankAccount") String bankAccount, @Field("bankAccountUser") String bankAccountUser, @Field("bankName") String bankName, @Field("bankAreaProvince") String bankAreaProvince, @Field("bankAreaCity") String bankAreaCity, @Field("refundRemark") String refundRemark, @Field("applyRefundMoney") String applyRefundMoney, @Field("param13") String param13, @Field("param14") String param14, @Field("param15") String param15, @Field("businessType") int businessType, @Field("submitServiceId") Long submitServiceId);
}
