/*
 * Retrofit declarations for cart, trade, credit-task, discovery-feed, goods-group, live and
 * sales-code endpoints. Most methods return RxJava 1 Observables. getLiveDetail and getCrmSaleCode
 * return Retrofit Calls, and getLiveDetail hands back an unparsed ResponseBody that the caller
 * must read and close. The user token goes out as zaltenex_token: in the query string for GETs and
 * as a form field for POSTs. Two pairs share one path and differ only in parameters: hbfqMoneyDesc
 * takes either a single stage or a stages string, and article/square pages either by systime or by
 * from and rows. Boxed Integer and Long arguments may be null, in which case Retrofit leaves that
 * parameter out of the request.
 */
package com.velrono.data.server.api2;

import com.velrono.data.server.discover.response.HomeDiscoverArticleResponse;
import com.velrono.data.server.integration.response.NotifyCreditTaskRes;
import com.velrono.data.server.order.ApplyRes;
import com.velrono.data.server.order.HBFQMoneyDescRes;
import com.velrono.data.server.order.HBFQSingleStageMoneyDescRes;
import com.velrono.data.server.order.PayMethodListRes;
import com.velrono.data.server.response.GoodsGroupRes;
import com.velrono.data.server.response.PaperContentRes;
import com.velrono.data.server.sc.reponse.SCShareFreeCourseRes;
import com.velrono.data.server.wechatsale.response.CrmSaleCodeRes;
import com.lorlanex.android.platform.server.BaseRes;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

import okhttp3.ResponseBody;

/**
 * No base URL appears here and every path begins with '/', so Retrofit resolves each path against
 * the host root of the base URL the Retrofit instance was built with and drops any path part of
 * that base.
 */
public interface MobileApi {

    /**
     * Fetches one paper's content by paper_id from the qbox_api prefix, the only path here under
     * it; the Deprecated annotation makes each call site raise a compiler warning.
     */
    @GET("/qbox_api/v1/paper/get_paper")
    @Deprecated//不能继续使用
    Observable<PaperContentRes> getPaperContent(@Query("paper_id") int paperId, @Query("zaltenex_token") String token);

    /**
     * Although it adds to the cart, this is a GET, so the token and both goods strings travel in
     * the URL query. Retrofit URL-encodes each one as given, and the caller decides their inner
     * format.
     */
    @GET("/mobile/v2/cart/addToCart")
    Observable<BaseRes> addToCart(@Query("zaltenex_token") String token,
                                  @Query("goods") String goods,
                                  @Query("pairGoods") String pairGoods);

    /**
     * Sends no token. goodsId and cartId are always sent, while couponGoodsSettingId and source
     * drop out when null; for example, getApply(5, 9L, null, null) sends only goodsId=5 and
     * cartId=9.
     */
    @GET("/mobile/v2/cart/getApply")
    Observable<ApplyRes> getApply(@Query("goodsId") int goodsId,
                                  @Query("cartId") long cartId,
                                  @Query("couponGoodsSettingId") Integer couponGoodsSettingId,
                                  @Query("source") Integer source);

    /**
     * Form-encoded POST in which the five int fields are always sent, so an unset int still
     * arrives as 0; only the boxed couponGoodsSettingId and source are omitted when null.
     */
    @POST("/mobile/v2/cart/delCartDetail")
    @FormUrlEncoded
    Observable<BaseRes> deleteCartDetail(@Field("zaltenex_token") String token,
                                         @Field("goodsId") int goodsId,
                                         @Field("parentsId") int parentsId,
                                         @Field("cartId") int cartId,
                                         @Field("buyType") int buyType,
                                         @Field("isDelApply") int isDelApply,
                                         @Field("couponGoodsSettingId") Integer couponGoodsSettingId,
                                         @Field("source") Integer source);

    /**
     * Takes the same token, goods, parent and cart identifiers as deleteCartDetail, without
     * buyType and isDelApply, and applies the same null rule to the two boxed fields.
     */
    @POST("/mobile/v2/cart/addPairsToCart")
    @FormUrlEncoded
    Observable<BaseRes> addPairsToCart(@Field("zaltenex_token") String token,
                                       @Field("goodsId") int goodsId,
                                       @Field("parentsId") int parentsId,
                                       @Field("cartId") int cartId,
                                       @Field("couponGoodsSettingId") Integer couponGoodsSettingId,
                                       @Field("source") Integer source);

    /**
     * Attaches an application form to a parent cart line named by parentsCartId and
     * parentsGoodsId. Null strings such as email or examdate are left out of the form, whereas the
     * eight int fields are always sent, so an unknown provinceId goes as 0. price travels as a
     * String, not a number.
     */
    @POST("/mobile/v2/cart/addApplyToCart")
    @FormUrlEncoded
    Observable<BaseRes> addApplyToCart(@Field("zaltenex_token") String token,
                                       @Field("parentsCartId") int parentsCartId,
                                       @Field("parentsGoodsId") int parentsGoodsId,
                                       @Field("goodsId") int goodsId,
                                       @Field("couponGoodsSettingId") Integer couponGoodsSettingId,
                                       @Field("source") Integer source,
                                       @Field("username") String username,
                                       @Field("telephone") String telephone,
                                       @Field("email") String email,
                                       @Field("price") String price,
                                       @Field("province") String province,
                                       @Field("city") String city,
                                       @Field("examdate") String examdate,
                                       @Field("provinceId") int provinceId,
                                       @Field("cityId") int cityId,
                                       @Field("examdateId") int examdateId,
                                       @Field("isEdit") int isEdit,
                                       @Field("serviceType") int serviceType);

    /**
     * 积分任务完成回调
     *
     * @param zalteNexToken
     * @param taskId
     * @param objectId
     * @return
     */
    @GET("/uc/credit/notifyCreditTask")
    Observable<NotifyCreditTaskRes> notifyCreditTask(@Query("zaltenex_token") String zalteNexToken,
                                                     @Query("taskId") int taskId,
                                                     @Query("objectId") Long objectId);

    /**
     * 支付方式列表
     *
     * @param zalteNexToken
     * @return
     */
    @GET("/mobile/v2/trade/payment")
    Observable<PayMethodListRes> getPaymentMethods(@Query("zaltenex_token") String zalteNexToken);

    /**
     * 华呗分期单期申请完成的金额明细等信息
     *
     * @param token
     * @param money
     * @param paymentId
     * @param nper      华呗期数
     * @return
     */
    @GET("/mobile/v2/trade/hbfqMoneyDesc")
    Observable<HBFQSingleStageMoneyDescRes> getHbfqSingleStageMoneyDesc(
            @Query("zaltenex_token") String token,
            @Query("money") double money,
            @Query("payType") String paymentId,
            @Query("stage") Integer nper);

    /**
     * 华呗分期所有可申请期数的金额明细等信息
     *
     * @param token
     * @param money
     * @param paymentId
     * @param allNper
     * @return
     */
    @GET("/mobile/v2/trade/hbfqMoneyDesc")
    Observable<HBFQMoneyDescRes> getHbfqMoneyDesc(
            @Query("zaltenex_token") String token,
            @Query("money") double money,
            @Query("payType") String paymentId,
            @Query("stages") String allNper);

    /**
     * 获取赠送的免费课程信息
     *
     * @param zalteNexToken
     * @param goodsId
     * @return
     */
    @GET("/wxapp/activity/course/gift")
    Observable<SCShareFreeCourseRes> getShareFreeCourse(@Query("zaltenex_token") String zalteNexToken,
                                                        @Query("goods_id") int goodsId);

    /**
     * 根据时间获取发现页列表
     *
     * @param token
     * @param systime
     * @return
     */
    @GET("/mobile/v2/article/square")
    Observable<HomeDiscoverArticleResponse> getArticleSquareBySysTime(@Query("zaltenex_token") String token,
                                                                      @Query("topic_id") long topicId,
                                                                      @Query("intend_id") String intendId,
                                                                      @Query("tab_type") int tabType,
                                                                      @Query("direction") int direction,
                                                                      @Query("systime") long systime);

    /**
     * 分页获取发现页列表
     *
     * @param token
     * @param from
     * @param rows
     * @return
     */
    @GET("/mobile/v2/article/square")
    Observable<HomeDiscoverArticleResponse> getArticleSquare(@Query("zaltenex_token") String token,
                                                             @Query("topic_id") long topicId,
                                                             @Query("intend_id") String intendId,
                                                             @Query("tab_type") int tabType,
                                                             @Query("direction") int direction,
                                                             @Query("from") int from,
                                                             @Query("rows") int rows);

    /**
     * 获取分组商品信息
     *
     * @param groupIds
     * @return
     */
    @GET("/web/goods/batchGetGoodsGroupCard")
    Observable<GoodsGroupRes> getGoodsGroupCards(@Query("groupIds") String groupIds, @Query("terminalType") String terminalType);

    /**
     * 获取直播详情
     *
     * @param token
     * @param liveClassId
     * @return
     */
    @GET("/live/live/getLiveDetail")
    retrofit2.Call<ResponseBody> getLiveDetail(@Query("zaltenex_token") String token, @Query("id") long liveClassId);

    /**
     * 获取用于营销的tutor的Code
     *
     * @param token
     * @param orderId
     * @return
     */
    @GET("/wxapp/v1/train/crmSaleCode")
    retrofit2.Call<CrmSaleCodeRes> getCrmSaleCode(@Query("zaltenex_token") String token, @Query("order_id") long orderId);

    // Calls the app makes that the first list lacked; paths follow this service's prefix.

    @GET("/mobile/getGoodsGroupList")
    Observable<GoodsGroupRes> getGoodsGroupList(@Query("groupId") String groupId, @Query("param1") String param1);

    // Calls the app makes that the first list lacked; paths follow this service's prefix.

    @GET("/mobile/getPayMethodList")
    Observable<PayMethodListRes> getPayMethodList(@Query("userId") String userId);

    /**
     * Unlike in deleteCartDetail, couponGoodsSettingId here is a primitive int and so is always
     * sent, while source still drops out when null; parentGoodsId and cartId are longs.
     */
    @FormUrlEncoded
    @POST("/mobile/deleteCartGoods")
    Observable<BaseRes> deleteCartGoods(@Field("zaltenex_token") String token, @Field("id") int id, @Field("parentGoodsId") long parentGoodsId, @Field("cartId") long cartId, @Field("couponGoodsSettingId") int couponGoodsSettingId, @Field("source") Integer source);

    /**
     * Carries the same identifiers and the same coupon and source rules as deleteCartGoods, plus
     * type and checked, both of which are always sent as ints.
     */
    @FormUrlEncoded
    @POST("/mobile/updateCartGoodsCheck")
    Observable<BaseRes> updateCartGoodsCheck(@Field("zaltenex_token") String token, @Field("id") int id, @Field("parentGoodsId") long parentGoodsId, @Field("cartId") long cartId, @Field("type") int type, @Field("checked") int checked, @Field("couponGoodsSettingId") int couponGoodsSettingId, @Field("source") Integer source);

    /**
     * Sends the cart line identifiers plus personal fields. Any null String field from name to
     * emergencyPhone is omitted, while certificateType, gender, educationId, checked and type are
     * sent as ints even when 0.
     */
    @FormUrlEncoded
    @POST("/mobile/updateCartGoods")
    Observable<BaseRes> updateCartGoods(@Field("zaltenex_token") String token, @Field("cartId") long cartId, @Field("parentGoodsId") long parentGoodsId, @Field("id") int id, @Field("couponGoodsSettingId") int couponGoodsSettingId, @Field("source") Integer source, @Field("name") String name, @Field("phone") String phone, @Field("email") String email, @Field("idCard") String idCard, @Field("school") String school, @Field("emergencyName") String emergencyName, @Field("emergencyPhone") String emergencyPhone, @Field("certificateType") int certificateType, @Field("gender") int gender, @Field("educationId") int educationId, @Field("checked") int checked, @Field("type") int type);
}
