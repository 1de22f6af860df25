/*
 * Declares the HTTP calls the app makes against one backend as a Retrofit interface: each abstract
 * method maps to one GET or POST path, and its annotated parameters become query-string keys, form
 * fields or a multipart body. Each call returns either an RxJava 1 Observable, which sends its
 * request when subscribed, or a retrofit2.Call that the caller executes or enqueues. The response
 * is decoded into the named result type, or handed over raw as ResponseBody. Requests identify the
 * user by passport, zaltenex_token, uid or userId depending on the endpoint, and some send none.
 * The interface holds no state; its one default method just forwards to an annotated call.
 */
package com.velrono.data.server.api2;

import com.velrono.data.ApiConfig;
import com.velrono.data.server.address.SystemAreaRes;
import com.velrono.data.server.coupon.CouponDetailRes;
import com.velrono.data.server.coupon.CouponListRes;
import com.velrono.data.server.cspro.response.CSProCategoryRes;
import com.velrono.data.server.cspro.response.CSProRecentLessonRes;
import com.velrono.data.server.goodsdetail.response.GoodsDetailDistributionRollRes;
import com.velrono.data.server.goodsdetail.response.GoodsPintuanCheckRes;
import com.velrono.data.server.goodsdetail.response.GoodsPintuanGroupRes;
import com.velrono.data.server.integration.share.ShareCrediteRes;
import com.velrono.data.server.invite.reponse.BoughtRes;
import com.velrono.data.server.invite.reponse.InviteInfoRes;
import com.velrono.data.server.invite.reponse.InvitedRes;
import com.velrono.data.server.invite.reponse.UserIntroduceRankRes;
import com.velrono.data.server.invite.reponse.UserIntroduceRes;
import com.velrono.data.server.liveinfo.response.CategoryLiveListItemRes;
import com.velrono.data.server.liveinfo.response.MySubscribeListRes;
import com.velrono.data.server.mall.response.AppCustomTabRes;
import com.velrono.data.server.mall.response.CategoryAndIconListRes;
import com.velrono.data.server.mall.response.FloatWindowRes;
import com.velrono.data.server.mall.response.GoodsGroupIdListRes;
import com.velrono.data.server.mall.response.IconDetailRes;
import com.velrono.data.server.mall.response.RecommendDetailRes;
import com.velrono.data.server.mall.response.RecommendListRes;
import com.velrono.data.server.mall.response.StrategyRes;
import com.velrono.data.server.material.response.MaterialCategoryListRes;
import com.velrono.data.server.material.response.MaterialGroupBeanListRes;
import com.velrono.data.server.material.response.MaterialGroupListRes;
import com.velrono.data.server.newgift.response.GiftCouponRes;
import com.velrono.data.server.newgift.response.GiftEntranceInfoRes;
import com.velrono.data.server.newgift.response.GiftPosterInfoRes;
import com.velrono.data.server.newgift.response.GiftWhetherCanLingquRes;
import com.velrono.data.server.order.HBMiniProAuthorResultRes;
import com.velrono.data.server.order.HBMiniProSignRes;
import com.velrono.data.server.order.HBMonthPayPermissionRes;
import com.velrono.data.server.order.JdIOURes;
import com.velrono.data.server.order.PayDiscountActivityRes;
import com.velrono.data.server.order.ProxySignDetailRes;
import com.velrono.data.server.order.entity.SignServicesEntranceInfoRes;
import com.velrono.data.server.refund.RefundRestudySubmitRes;
import com.velrono.data.server.response.AppCategoryRes;
import com.velrono.data.server.response.BooleanRes;
import com.velrono.data.server.response.CanCommentRes;
import com.velrono.data.server.response.CheckPayRes;
import com.velrono.data.server.response.CountDownRes;
import com.velrono.data.server.response.GoodsCouponListRes;
import com.velrono.data.server.response.GoodsDictRes;
import com.velrono.data.server.response.GoodsGroupRes;
import com.velrono.data.server.response.HomeLiveListRes;
import com.velrono.data.server.response.LongRes;
import com.velrono.data.server.response.NewBannerListRes;
import com.velrono.data.server.response.NewBannerRes;
import com.velrono.data.server.response.StudyCenterBannerRes;
import com.velrono.data.server.response.StudyReportBeanRes;
import com.velrono.data.server.response.SubmitEvaluateRes;
import com.velrono.data.server.response.UploadImageRes;
import com.velrono.data.server.response.UserCategoryRes;
import com.velrono.data.server.response.UserExamAreaListRes;
import com.velrono.data.server.response.UserExamAreaRes;
import com.velrono.data.server.sc.reponse.ExamServiceCenterRes;
import com.velrono.data.server.sc.reponse.ExamServiceRes;
import com.velrono.data.server.sc.reponse.ExamServiceUserLastRestudyRes;
import com.velrono.data.server.sc.reponse.ExamServiceUserRefundRes;
import com.velrono.data.server.sc.reponse.OutDayGoodsRes;
import com.velrono.data.server.sc.reponse.QuestionSetCategoryListRes;
import com.velrono.data.server.sc.reponse.QuestionSetSecondCategoryListRes;
import com.velrono.data.server.sc.reponse.SCHomeLiveCourseRes;
import com.velrono.data.server.sc.reponse.SCLiveCalendarRes;
import com.velrono.data.server.sc.reponse.SCNewCourseCountRes;
import com.velrono.data.server.sc.reponse.SCUserCourseListRes;
import com.velrono.data.server.sc.reponse.SCUserDealInstructRes;
import com.velrono.data.server.sc.reponse.SCWelcomeTipsRes;
import com.velrono.data.server.sc.reponse.UserBuyGoodsSecondCategoryRes;
import com.velrono.data.server.user.CallAuthStateRes;
import com.velrono.data.server.wechatsale.response.BindWechatSaleRes;
import com.velrono.data.server.wechatsale.response.CrmSaleCodeRes;
import com.velrono.data.server.wechatsale.response.WechatSaleEntranceRes;
import com.velrono.data.server.wechatsale.response.WechatSaleRes;
import com.lorlanex.android.platform.server.BaseRes;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

/**
 * Retrofit builds the implementation at runtime from these annotations. A Retrofit instance that
 * creates it needs an RxJava 1 call adapter for the Observable methods, and a converter able to
 * produce the typed result classes; the Call<ResponseBody> methods need neither. Several paths are
 * declared more than once with a different return style or result type, so the same request can be
 * consumed as a stream, as a Call, or as raw bytes.
 */
public interface ApiService2 {

    /**
     * Interface fields are implicitly public static final, so this holds the value
     * ApiConfig.japiBaseUrl had when the interface was initialized, and a later reassignment of
     * that source does not change it. Nothing in this interface reads it. Every path below except
     * the getMultipleAd one begins with a slash, and URL resolution then keeps only the base URL's
     * scheme and host.
     */
    String baseUrl = ApiConfig.japiBaseUrl;

    /**
     * Identifies the user by passport only and sends no paging keys, unlike the token-based
     * getMyIntroduce calls below.
     */
    @GET("/uc/getUserIntroduceRank")
    Observable<UserIntroduceRankRes> getUserIntroduceRank(@Query("passport") String passport);

    /**
     * 邀请信息
     */
    @GET("/uc/getUserIntroduce")
    Observable<UserIntroduceRes> getUserIntroduce(@Query("passport") String passport);

    /**
     * Paged by pageNo and pageSize rather than the from and rows pair most list calls here use.
     * For example, pageNo=2 and pageSize=20 are sent as
     * ?passport=p&secondCategory=s&pageNo=2&pageSize=20.
     */
    @GET("/sales/getCouponDetailListBySecondCategory")
    Observable<CouponListRes> getCouponListBySecondCategory(@Query("passport") String passport,
                                                            @Query("secondCategory") long secondCategory,
                                                            @Query("pageNo") int pageNo,
                                                            @Query("pageSize") int pageSize
    );

    /**
     * All three values are primitives or a String, so goodsId and categoryId are always in the
     * query; a zero is sent as categoryId=0, not left out.
     */
    @GET("/uc/studyReport/getCategoryStudyReport")
    Observable<StudyReportBeanRes> getCategoryStudyReport(@Query("passport") String passport, @Query("goodsId") long goodsId, @Query("categoryId") long categoryId);

    /**
     * 邀请列表
     */
    @GET("/uc/getMyIntroduce")
    Observable<InvitedRes> getMyIntroduce(@Query("zaltenex_token") String zaltenex_token,
                                          @Query("from") int from,
                                          @Query("rows") int rows);

    /**
     * 邀请列表
     */
    @GET("/uc/getMyIntroduce")
    Observable<InvitedRes> getMyIntroduceByPassport(@Query("passport") String passport);

    /**
     * 已购列表
     */
    @GET("/uc/getMyIntroduce")
    Observable<BoughtRes> getBoughtList(@Query("zaltenex_token") String zaltenex_token,
                                        @Query("from") int from,
                                        @Query("rows") int rows);

    /**
     * 积分分享次数
     */
    @GET("/sc/uploadMemSubscribeShare")
    Observable<ShareCrediteRes> uploadMemSubscribeShare(@Query("zaltenex_token") String zaltenex_token,
                                                        @Query("type") int type,
                                                        @Query("contentType") int contentType,
                                                        @Query("taskId") int taskId,
                                                        @Query("contentId") long contentId);

    /**
     * 邀请活动信息
     */
    @GET("/saleMan/activity")
    Observable<InviteInfoRes> getInviteActivity(@Query("type") int type);

    /**
     * Both ids are primitive longs, so both keys are always sent. Retrofit binds each argument by
     * its annotation, so swapping gid and id at the call site sends them under the wrong keys
     * without any error.
     */
    @GET("/op/gift/getPosterInfo")
    Observable<GiftPosterInfoRes> getGiftPosterInfo(@Query("zaltenex_token") String zaltenex_token,
                                                    @Query("gid") long gid,
                                                    @Query("id") long id);

    /**
     * Returns a Call, so nothing is sent until the caller runs execute() off the main thread or
     * enqueue(). A Call can be run only once, so a retry needs clone().
     */
    @GET("/goodsController/getSignServicesEntranceInfo")
    retrofit2.Call<SignServicesEntranceInfoRes> fetchSignServicesEntranceInfo(@Query("passport") String passport,
                                                                              @Query("goodsId") long goodsId,
                                                                              @Query("buyOrderId") long buyOrderId);

    /**
     * Takes the same passport, buyOrderId and goodsId as fetchSignServicesEntranceInfo, but with
     * goodsId and buyOrderId in the opposite argument order. Both are long, so the compiler will
     * not catch a swap.
     */
    @GET("/sheetOption/getSheetDetail")
    Observable<ProxySignDetailRes> getProxySignDetail(@Query("passport") String passport,
                                                      @Query("buyOrderId") long buyOrderId,
                                                      @Query("goodsId") long goodsId);

    /**
     * Sent as a GET with both values in the query string, for example ?passport=p&groupId=42. A
     * groupId of 0 is sent as 0, not omitted.
     */
    @GET("/buy/pintuan/insertFlag")
    Observable<GoodsPintuanCheckRes> insertPintuanFlag(@Query("passport") String passport, @Query("groupId") long groupId);

    /**
     * The offset argument is sent under the key from. So offset=20 and rows=10 request
     * ?courseId=c&from=20&rows=10, and the server never sees the Java parameter name.
     */
    @GET("/buy/pintuan/queryBuyOrderGroupVO")
    retrofit2.Call<GoodsPintuanGroupRes> queryPintuanGroupOrders(@Query("courseId") int courseId, @Query("from") int offset, @Query("rows") int rows);

    /**
     * Uses the same path as fetchWechatSaleEntrance below and adds buyOrderId. That is a boxed
     * Long, so null drops the key, and the request then matches the Call-based one apart from the
     * return style. resourceIds and terminalPage are Strings and are also dropped when null.
     */
    @GET("/crm/showQrEntrance")
    Observable<WechatSaleEntranceRes> getSaleQrEntranceWithOrder(@Query("passport") String passport,
                                                                 @Query("resource") int resource,
                                                                 @Query("resourceIds") String resourceIds,
                                                                 @Query("ruleType") int ruleType,
                                                                 @Query("terminalType") int terminalType,
                                                                 @Query("terminalPage") String terminalPage,
                                                                 @Query("secondCategory") int secondCategory,
                                                                 @Query("buyOrderId") Long buyOrderId);

    /**
     * Call-based counterpart of getSaleQrEntranceWithOrder without buyOrderId. The five int keys
     * are always present, and the two String keys are dropped when null.
     */
    @GET("/crm/showQrEntrance")
    retrofit2.Call<WechatSaleEntranceRes> fetchWechatSaleEntrance(@Query("passport") String passport,
                                                                  @Query("resource") int resource,
                                                                  @Query("resourceIds") String resourceIds,
                                                                  @Query("ruleType") int ruleType,
                                                                  @Query("terminalType") int terminalType,
                                                                  @Query("terminalPage") String terminalPage,
                                                                  @Query("secondCategory") int secondCategory);

    /**
     * marketingWechatId and buyOrderId are both boxed Longs, so either can be left out by passing
     * null. For example, marketingWechatId=null with buyOrderId=5 sends ...&buyOrderId=5 and no
     * marketingWechatId key.
     */
    @GET("/crm/getWechatQr")
    retrofit2.Call<CrmSaleCodeRes> fetchWechatSaleQrCode(@Query("passport") String passport,
                                                         @Query("resource") int resource,
                                                         @Query("resourceIds") String resourceIds,
                                                         @Query("ruleType") int ruleType,
                                                         @Query("terminalType") int terminalType,
                                                         @Query("terminalPage") String terminalPage,
                                                         @Query("secondCategory") int secondCategory,
                                                         @Query("marketingWechatId") Long marketingWechatId,
                                                         @Query("buyOrderId") Long buyOrderId);

    /**
     * Observable form of the same /crm/getWechatQr request without marketingWechatId. It builds
     * the same query as fetchWechatSaleQrCode called with a null marketingWechatId.
     */
    @GET("/crm/getWechatQr")
    Observable<CrmSaleCodeRes> getWechatQrCode(@Query("passport") String passport,
                                               @Query("resource") int resource,
                                               @Query("resourceIds") String resourceIds,
                                               @Query("ruleType") int ruleType,
                                               @Query("terminalType") int terminalType,
                                               @Query("terminalPage") String terminalPage,
                                               @Query("secondCategory") int secondCategory,
                                               @Query("buyOrderId") Long buyOrderId);

    /**
     * 推荐详情
     */
    @GET("/app/home/v1/getMoreRecommendDetail")
    retrofit2.Call<RecommendDetailRes> fetchRecommendDetailByIds(@Query("ids") String ids,
                                                                 @Query("type") int type);

    /**
     * 推荐详情
     */
    @GET("/app/home/v1/getMoreRecommendDetail")
    retrofit2.Call<ResponseBody> fetchMoreRecommendDetail(@Query("passport") String passport,
                                                @Query("ids") String ids,
                                                @Query("type") int type);

    /**
     * 最近一次退费申请
     */
    @GET("/uc/study/getLastUserRefundApply")
    Observable<ExamServiceUserRefundRes> getLastUserRefundApply(@Query("zaltenex_token") String zaltenex_token,
                                                                @Query("goodsId") long goodsId,
                                                                @Query("orderId") long orderId);

    /**
     * 中学学习中心服务列表
     */
    @GET("/uc/study/getUserServiceVoList")
    Observable<ExamServiceCenterRes> getUserServiceCenterList(@Query("zaltenex_token") String zaltenex_token,
                                                              @Query("secondCategoryId") int secondCategoryId,
                                                              @Query("from") int from,
                                                              @Query("rows") int rows);

    /**
     * Pages by from and rows with no category key. getUserServiceCenterList calls a different path
     * and adds secondCategoryId.
     */
    @GET("/uc/study/getUserServicesList")
    Observable<ExamServiceCenterRes> getUserServicesList(@Query("zaltenex_token") String zaltenex_token,
                                                         @Query("from") int from,
                                                         @Query("rows") int rows);

    /**
     * Uses the same path as getUserServiceCenterList but has no secondCategoryId parameter, so the
     * server gets no category key at all rather than a zero value.
     */
    @GET("/uc/study/getUserServiceVoList")
    Observable<ExamServiceCenterRes> getUserServiceVoPage(@Query("zaltenex_token") String zaltenex_token,
                                                          @Query("from") int from,
                                                          @Query("rows") int rows);

    /**
     * 中学学习中心指定服务列表
     */
    @GET("/uc/study/getServiceVoList")
    Observable<ExamServiceRes> getServiceVoList(@Query("zaltenex_token") String zaltenex_token,
                                                @Query("goodsId") long goodsId,
                                                @Query("orderId") long orderId,
                                                @Query("buyType") int buyType,
                                                @Query("secondCategoryId") Integer secondCategoryId);

    /**
     * 学习服务
     */
    @GET("/uc/study/getGoodsServicesList")
    Observable<ExamServiceRes> getGoodsServicesList(@Query("zaltenex_token") String zaltenex_token,
                                                    @Query("goodsId") long goodsId,
                                                    @Query("orderId") long orderId,
                                                    @Query("buyType") int buyType);

    /**
     * Sends only the token. It shares the CSProCategoryRes result type with getCSProCategories
     * further down, which calls a different path.
     */
    @GET("/uc/study/getServicesSecondCategoryList")
    Observable<CSProCategoryRes> getServicesSecondCategoryList(@Query("zaltenex_token") String zaltenex_token);

    /**
     * secondCategory is a boxed Integer and is left out when null. goodsType, validType, showType
     * and refresh are primitives and are always sent, and from and rows page the list.
     */
    @GET("/uc/study/getList")
    Observable<SCUserCourseListRes> getUserCourseList(@Query("zaltenex_token") String zaltenex_token,
                                                      @Query("secondCategory") Integer secondCategory,
                                                      @Query("goodsType") int goodsType,
                                                      @Query("validType") int validType,
                                                      @Query("showType") int showType,
                                                      @Query("refresh") int refresh,
                                                      @Query("from") int from,
                                                      @Query("rows") int rows);

    /**
     * Sends only the token. getOutDayGoods further down decodes into the same OutDayGoodsRes but
     * identifies the user by a numeric uid.
     */
    @GET("/uc/study/getExpiringOverGoods")
    Observable<OutDayGoodsRes> getExpiringOverGoods(@Query("zaltenex_token") String zaltenex_token);

    /**
     * 无忧退费申请
     */
    @FormUrlEncoded
    @POST("/uc/study/submitReFundApply")
    Observable<RefundRestudySubmitRes> submitRefundRestudyApply(@Field("zaltenex_token") String zaltenex_token,
                                                                @Field("goodsId") int goodsId,
                                                                @Field("buyOrderId") long buyOrderId,
                                                                @Field("buyType") int buyType,
                                                                @Field("applyUserName") String applyUserName,
                                                                @Field("phone") String phone,
                                                                @Field("bankAccount") String bankAccount,
                                                                @Field("bankAccountUser") String bankAccountUser,
                                                                @Field("bankName") String bankName,
                                                                @Field("bankAreaProvince") String bankAreaProvince,
                                                                @Field("bankAreaCity") String bankAreaCity,
                                                                @Field("refundRemark") String refundRemark,
                                                                @Field("idCardUrl") String idCardUrl,
                                                                @Field("examCardUrl") String examCardUrl,
                                                                @Field("reportCardUrl") String reportCardUrl,
                                                                @Field("actionType") int actionType,
                                                                @Field("serviceId") Long serviceId);

    /**
     * 免费重学校验状态
     */
    @GET("/uc/study/getLastUserFreeRestudyApply")
    Observable<ExamServiceUserLastRestudyRes> getLastFreeRestudyApply(@Query("zaltenex_token") String zaltenex_token,
                                                                @Query("goodsId") long goodsId,
                                                                @Query("orderId") long orderId);

    /**
     * 电子资料分组列表
     */
    @GET("/uc/study/file/getGroupList")
    Observable<MaterialGroupBeanListRes> getMaterialGroupList(@Query("zaltenex_token") String zaltenex_token,
                                                              @Query("goodsId") int goodsId,
                                                              @Query("categoryId") Integer categoryId,
                                                              @Query("from") int from,
                                                              @Query("rows") int rows);

    /**
     * Sends no goodsId or categoryId, unlike getMaterialGroupList: only the token and the
     * from/rows window.
     */
    @GET("/uc/study/file/getCommonGroupList")
    Observable<MaterialGroupBeanListRes> getCommonMaterialGroupList(@Query("zaltenex_token") String zaltenex_token,
                                                                    @Query("from") int from,
                                                                    @Query("rows") int rows);

    /**
     * Has the same token and from/rows shape as getCommonMaterialGroupList, but decodes into
     * MaterialGroupListRes rather than MaterialGroupBeanListRes, so the two results are not
     * interchangeable.
     */
    @GET("/uc/study/file/getUserFileGroupList")
    Observable<MaterialGroupListRes> getUserFileGroupList(@Query("zaltenex_token") String zaltenex_token,
                                                          @Query("from") int from,
                                                          @Query("rows") int rows);

    /**
     * 电子资料分类
     */
    @GET("/uc/study/file/getCategoryList")
    Observable<MaterialCategoryListRes> getMaterialCategoryList(@Query("zaltenex_token") String zaltenex_token,
                                                                @Query("goodsId") Integer goodsId);

    /**
     * Call-based; orderId is a primitive long and always goes into the query.
     */
    @GET("/op/assist/getTeacherAndBind")
    retrofit2.Call<WechatSaleRes> fetchTeacherAndBind(@Query("zaltenex_token") String zaltenex_token,
                                                      @Query("orderId") long orderId);

    /**
     * 教师信息
     */
    @GET("/op/assist/getTeacherById")
    retrofit2.Call<WechatSaleRes> fetchTeacherById(@Query("id") long id);

    /**
     * Call-based counterpart of getCourseTeacher further down. Both send only groupId and carry no
     * user key.
     */
    @GET("/op/assist/getCourseTeacher")
    retrofit2.Call<WechatSaleRes> fetchCourseTeacher(@Query("groupId") long groupId);

    /**
     * secondCategory is a primitive int, so a caller without a category sends 0 rather than
     * omitting the key.
     */
    @GET("/op/assist/getCourseAssist")
    Observable<WechatSaleRes> getCourseAssist(@Query("zaltenex_token") String zaltenex_token,
                                              @Query("secondCategory") int secondCategory);


    /**
     * Observable form; fetchGoodsGroupListByCouponId below sends the identical query and returns a
     * Call.
     */
    @GET("/sales/getGoodsGroupListByCouponId")
    Observable<GoodsGroupRes> getGoodsGroupListByCouponId(@Query("zaltenex_token") String zaltenex_token,
                                                          @Query("couponId") long couponId,
                                                          @Query("from") int from,
                                                          @Query("rows") int rows);

    /**
     * Call form of getGoodsGroupListByCouponId; the caller runs it once, or clones it to repeat.
     */
    @GET("/sales/getGoodsGroupListByCouponId")
    retrofit2.Call<GoodsGroupRes> fetchGoodsGroupListByCouponId(@Query("zaltenex_token") String zaltenex_token,
                                                                @Query("couponId") long couponId,
                                                                @Query("from") int from,
                                                                @Query("rows") int rows);

    /** The sale teacher of a home banner (the add-teacher page opened from it). */
    @GET("/op/assist/getBannerAssist")
    Observable<WechatSaleRes> getSaleByBannerId(@Query("bannerId") long bannerId);

    /** The sale teacher of a home icon. */
    @GET("/op/assist/getIconAssist")
    Observable<WechatSaleRes> getSaleByIconId(@Query("iconId") long iconId);

    /**
     * Needs the token as well as liveId, while the banner and icon variants above send only their
     * id.
     */
    @GET("/op/assist/getLiveAssist")
    Observable<WechatSaleRes> getLiveAssist(@Query("zaltenex_token") String zaltenex_token,
                                            @Query("liveId") long liveId);

    /**
     * The third argument is named endtime in Java but sent as endTime. Both bounds go out as raw
     * long values, so the caller must use whatever unit the server expects.
     */
    @GET("/uc/study/getLiveListByDay")
    Observable<SCLiveCalendarRes> getLiveListByDay(@Query("zaltenex_token") String zaltenex_token,
                                                   @Query("startTime") long startTime,
                                                   @Query("endTime") long endtime);

    /**
     * 中学二级分类下的已购商品
     */
    @GET("/uc/study/getUserBuyGoodsSecondCategory")
    Observable<UserBuyGoodsSecondCategoryRes> getUserBuyGoodsSecondCategory(@Query("zaltenex_token") String zaltenex_token);

    /**
     * 根据已购商品二级分类id获取问题集分类
     */
    @GET("/study/file/getCategoryList")
    Observable<QuestionSetCategoryListRes> getQuestionSetCategoryList(@Query("zaltenex_token") String zaltenex_token,
                                                                      @Query("secondCategory") Integer secondCategory);

    /**
     * Uses the same path as getQuestionSetCategoryList with no secondCategory key, which is the
     * same request as passing null there. The response is decoded into
     * QuestionSetSecondCategoryListRes instead.
     */
    @GET("/study/file/getCategoryList")
    Observable<QuestionSetSecondCategoryListRes> getQuestionSetSecondCategoryList(@Query("zaltenex_token") String zaltenex_token);

    /**
     * The accountType argument is sent under the key type. getOfficialAccount below calls the same
     * path without a type key and returns a Call.
     */
    @GET("/uc/study/getOfficialAccount")
    Observable<WechatSaleRes> getOfficialAccountList(@Query("zaltenex_token") String zaltenex_token,
                                                     @Query("secondCategory") int secondCategory,
                                                     @Query("type") int accountType);

    /**
     * Despite the get prefix this returns a Call, which sends nothing until executed or enqueued.
     * It omits the type key that getOfficialAccountList sends.
     */
    @GET("/uc/study/getOfficialAccount")
    retrofit2.Call<WechatSaleRes> getOfficialAccount(@Query("zaltenex_token") String zaltenex_token,
                                                     @Query("secondCategory") int secondCategory);

    /**
     * 绑定课程顾问
     */
    @GET("/app/home/v1/bindCourseAssist")
    Observable<BindWechatSaleRes> bindCourseAssistByModule(@Query("zaltenex_token") String zaltenex_token,
                                                           @Query("secondCategory") int secondCategory,
                                                           @Query("module") String module);

    /**
     * 绑定课程顾问
     */
    @GET("/op/assist/bindCourseAssist")
    Observable<BindWechatSaleRes> bindCourseAssist(@Query("zaltenex_token") String zaltenex_token,
                                                   @Query("secondCategory") int secondCategory,
                                                   @Query("module") String module);

    /**
     * Sends only the token. No time bounds go out, unlike getLiveListByDay, which passes startTime
     * and endTime explicitly.
     */
    @GET("/uc/study/next7DaysList")
    Observable<SCHomeLiveCourseRes> getNext7DaysLiveList(@Query("zaltenex_token") String zaltenex_token);

    /**
     * 欢迎提示语
     */
    @GET("/uc/study/getWelcomeInfo")
    Observable<SCWelcomeTipsRes> getWelcomeInfo(@Query("zaltenex_token") String zaltenex_token);

    /**
     * orderId and originId are both longs under separate keys; fetchUserUpgradeList below sends
     * the same query as a Call.
     */
    @GET("/uc/study/getUserUpgradeList")
    Observable<GoodsGroupRes> getUserUpgradeList(@Query("zaltenex_token") String zaltenex_token,
                                                 @Query("orderId") long orderId,
                                                 @Query("originId") long originId);

    /**
     * Call form of getUserUpgradeList; identical query keys.
     */
    @GET("/uc/study/getUserUpgradeList")
    retrofit2.Call<GoodsGroupRes> fetchUserUpgradeList(@Query("zaltenex_token") String zaltenex_token,
                                                       @Query("orderId") long orderId,
                                                       @Query("originId") long originId);

    /**
     * 学习中心新用户商品数
     */
    @GET("/uc/study/getNewCourseCount")
    Observable<SCNewCourseCountRes> getNewCourseCount(@Query("zaltenex_token") String token);

    /**
     * secondCategoryId is a boxed Integer, so null leaves the key out of the query entirely.
     */
    @GET("/userexam/getUserExamAreaByUid")
    Observable<UserExamAreaRes> getUserExamAreaByUid(@Query("zaltenex_token") String zaltenex_token,
                                                     @Query("secondCategoryId") Integer secondCategoryId);

    /**
     * Takes the same token and optional secondCategoryId as getUserExamAreaByUid, on a different
     * path and result type.
     */
    @GET("/userexam/getExamAreaList")
    Observable<UserExamAreaListRes> getExamAreaList(@Query("zaltenex_token") String zaltenex_token,
                                                    @Query("secondCategoryId") Integer secondCategoryId);

    /**
     * 设置地区
     */
    @FormUrlEncoded
    @POST("/userexam/saveUserExamArea")
    Observable<BooleanRes> saveUserExamArea(@Field("zaltenex_token") String zaltenex_token,
                                            @Field("areaId") String areaIds,
                                            @Field("secondCategoryId") Integer secondCategoryId);

    /**
     * Sends no user key, only type, for example ?type=1.
     */
    @GET("/api/getSysArea")
    Observable<SystemAreaRes> getSysArea(@Query("type") int type);

    /**
     * This declares GoodsGroupRes as its result; fetchGoodsGroupByIdsRaw below sends the identical
     * request but declares ResponseBody. goodsGroupIds is one string parameter, so several ids must already
     * be joined by the caller.
     */
    @GET("/app/home/v1/getGoodsGroupByIds")
    retrofit2.Call<GoodsGroupRes> fetchGoodsGroupByIds(@Query("goodsGroupIds") String goodsGroupIds);

    /**
     * The body is not converted, so the caller parses it itself and must close the ResponseBody to
     * release the connection.
     */
    @GET("/app/home/v1/getGoodsGroupByIds")
    retrofit2.Call<ResponseBody> fetchGoodsGroupByIdsRaw(@Query("goodsGroupIds") String goodsGroupIds);

    /**
     * Returns the unconverted body, which the caller must close after reading. ids is one query
     * value, so several ids are joined by the caller before the call.
     */
    @GET("/course/getCommonCourseByIds")
    retrofit2.Call<ResponseBody> fetchCommonCoursesByIds(@Query("ids") String ids);

    /**
     * ids is a single query value; Retrofit percent-encodes it but never splits it into repeated
     * keys.
     */
    @GET("/live/getRecentLessonClassByClassIds")
    Observable<CSProRecentLessonRes> getRecentLessonClassByClassIds(@Query("ids") String ids);

    /**
     * Observable form; fetchRecommendListByGoodsId below sends the same token and goodsId as a
     * Call.
     */
    @GET("/uc/study/getRecommendListByGoodsId")
    Observable<GoodsGroupRes> getRecommendListByGoodsIdRx(@Query("zaltenex_token") String zaltenex_token,
                                                          @Query("goodsId") long goodsId);

    /**
     * Call form of getRecommendListByGoodsIdRx, with the same two query keys.
     */
    @GET("/uc/study/getRecommendListByGoodsId")
    retrofit2.Call<GoodsGroupRes> fetchRecommendListByGoodsId(@Query("zaltenex_token") String zaltenex_token,
                                                              @Query("goodsId") long goodsId);


    /**
     * This sends passport, while getRecommendListByServiceType below sends zaltenex_token. The two
     * calls take different identifiers.
     */
    @GET("/uc/study/getRecommendListBySecondCategory")
    Observable<GoodsGroupRes> getRecommendListBySecondCategory(@Query("passport") String passport,
                                                               @Query("secondCategory") int secondCategory,
                                                               @Query("type") int type);

    /**
     * type is a long here, while the neighbouring recommendation call takes an int type; either
     * way it is written as decimal text in the query.
     */
    @GET("/uc/study/getRecommendListByServiceType")
    Observable<GoodsGroupRes> getRecommendListByServiceType(@Query("zaltenex_token") String zaltenex_token,
                                                            @Query("type") long type,
                                                            @Query("secondCategory") int secondCategory);

    /**
     * studentId is sent as a long next to the passport; the result is decoded into LongRes.
     */
    @GET("/assistSys/teacher/getTeacherIdByStudyId")
    retrofit2.Call<LongRes> fetchTeacherIdByStudyId(@Query("passport") String passport,
                                                    @Query("studentId") long studentId);

    /**
     * goodsGroupId is an int here although several other calls carry ids as long, so a wider id
     * has to fit in an int before this call.
     */
    @GET("/shop/promote/v1/getRandomAmbassadorList")
    Observable<GoodsDetailDistributionRollRes> getRandomAmbassadorList(@Query("passport") String passport,
                                                                       @Query("goodsGroupId") int goodsGroupId,
                                                                       @Query("limit") int limit);

    /**
     * Paged by from and rows within one secondCategory, with passport as the user key.
     */
    @GET("/app/live/v1/getLive")
    Observable<CategoryLiveListItemRes> getCategoryLiveList(@Query("passport") String passport,
                                                            @Query("secondCategory") int secondCategory,
                                                            @Query("from") int from,
                                                            @Query("rows") int rows);

    /**
     * goodsGroupId and secondCategoryId are boxed Integers and drop out of the query when null.
     * The typeList argument is sent under the key adTypeList as one string, so several ad types
     * are joined by the caller.
     */
    @GET("/bannar/getPatchAd")
    Observable<NewBannerListRes> getPatchAdBanners(@Query("passport") String passport,
                                                   @Query("goodsGroupId") Integer goodsGroupId,
                                                   @Query("secondCategoryId") Integer secondCategoryId,
                                                   @Query("adTypeList") String typeList,
                                                   @Query("from") int from,
                                                   @Query("rows") int rows);

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's own path
     * instead of the host root. The ids argument is sent under the key secondCategoryId as a
     * String, unlike the numeric secondCategoryId keys elsewhere.
     */
    @GET("content/ad/getMultipleAd")
    Observable<NewBannerListRes> getMultipleAdBanners(@Query("secondCategoryId") String ids,
                                                      @Query("zaltenex_token") String zaltenex_token,
                                                      @Query("terminal") int terminal,
                                                      @Query("from") int from,
                                                      @Query("rows") int rows);

    /**
     * strategyId and strategyTop are boxed Integers and are dropped when null, so a request
     * without a strategy sends only passport, secondCategory, from and rows.
     */
    @GET("/app/home/v1/getLiveCourseList")
    Observable<HomeLiveListRes> getLiveCourseList(@Query("passport") String passport,
                                                  @Query("secondCategory") int secondCategory,
                                                  @Query("from") int from,
                                                  @Query("rows") int rows,
                                                  @Query("strategyId") Integer strategyId,
                                                  @Query("strategyTop") Integer strategyTop);

    /** The live lessons of every second category, the target category's group first. */
    @GET("/app/live/v1/getAllCategoryLive")
    Observable<com.velrono.data.server.liveinfo.response.TotalAuditoriumLiveListRes> getTotalAuditoriumLiveList(
            @Query("passport") String passport, @Query("targetSecondCategoryId") String targetSecondCategoryId);

    /**
     * Paged by from and rows, with passport as the only user key.
     */
    @GET("/app/live/v1/getMySubscribe")
    Observable<MySubscribeListRes> getMySubscribeList(@Query("passport") String passport,
                                                      @Query("from") int from,
                                                      @Query("rows") int rows);

    /**
     * Form POST, so every argument travels as a field in the request body. The strategy keys here
     * are strategId, strategName, strategBelongExam and strategSortNum, which differ from the
     * strategyId-style keys that subscribeLive sends.
     */
    @FormUrlEncoded
    @POST("/app/home/v1/subscribeLiveLesson")
    Observable<WechatSaleRes> subscribeLiveLesson(@Field("passport") String passport,
                                                  @Field("liveSubscribeLessonId") long liveSubscribeLessonId,
                                                  @Field("source") int source,
                                                  @Field("templateTerminalType") int templateTerminalType,
                                                  @Field("belongPage") String belongPage,
                                                  @Field("seatNum") String seatNum,
                                                  @Field("strategId") int strategId,
                                                  @Field("strategName") String strategName,
                                                  @Field("strategBelongExam") String strategBelongExam,
                                                  @Field("strategSortNum") int strategSortNum);

    /**
     * 根据商品id获取优惠券列表
     */
    @GET("/sales/getCouponByGoods")
    Observable<GoodsCouponListRes> getCouponByGoods(@Query("passport") String passport,
                                                    @Query("goodsIds") String goodsId,
                                                    @Query("amount") Double amount,
                                                    @Query("terminalType") String terminalType);

    /**
     * goodsIds is one string, so several goods ids are joined by the caller before the call.
     */
    @GET("/sales/getGreatSaleCoupon")
    Observable<CouponDetailRes> getGreatSaleCoupon(@Query("zaltenex_token") String zaltenex_token,
                                                   @Query("goodsIds") String goodsIds);

    /**
     * The result is the bare BaseRes with no payload type of its own, and the coupon code is
     * percent-encoded into the query.
     */
    @GET("/uc/coupon/codeExchangeCoupon")
    Observable<BaseRes> codeExchangeCoupon(@Query("zaltenex_token") String zaltenex_token,
                                           @Query("couponCode") String couponCode);

    /**
     * The token is the only value sent, and the response decodes into the plain BaseRes.
     */
    @GET("/content/recordUserUpdateFaceUrl")
    Observable<BaseRes> recordUserFaceUrl(@Query("zaltenex_token") String zaltenex_token);

    /**
     * Form POST; examIds is a single field, so several ids arrive as one joined string.
     */
    @FormUrlEncoded
    @POST("/uc/saveUserRelatedExam")
    Observable<BooleanRes> saveUserRelatedExams(@Field("passport") String passport,
                                                @Field("type") int type,
                                                @Field("examIds") String examIds);

    /**
     * A read sent as a form POST. intentionSortId is a primitive int and is always present in the
     * body.
     */
    @FormUrlEncoded
    @POST("/uc/getUserRelatedExams")
    Observable<UserCategoryRes> getUserRelatedExams(@Field("passport") String passport,
                                                    @Field("type") int type,
                                                    @Field("intentionSortId") int intentionSortId);

    /**
     * Arguments go out under their annotation keys, not their Java names: secondCategoryId is sent
     * as adType, positionId as type, and categoryId as id. getAdBannerByToken calls the same path
     * with a different set of keys.
     */
    @GET("/content/ad/getAd")
    Observable<StudyCenterBannerRes> getAdBanner(@Query("adType") int secondCategoryId,
                                                 @Query("type") int positionId,
                                                 @Query("id") long categoryId);

    /**
     * Uses the same path as getAdBanner but sends adType, zaltenex_token and secondCategoryId
     * instead of type and id.
     */
    @GET("/content/ad/getAd")
    Observable<StudyCenterBannerRes> getAdBannerByToken(@Query("adType") int adType,
                                                        @Query("zaltenex_token") String zaltenex_token,
                                                        @Query("secondCategoryId") long secondCategoryId);

    /**
     * Sends only the banner id and no user key.
     */
    @GET("/content/ad/getBannerById")
    Observable<StudyCenterBannerRes> getBannerById(@Query("id") long id);

    /**
     * couponInstId is sent under its own name here, whereas getCouponDetailById sends the same
     * argument as couponId on another path.
     */
    @GET("/uc/coupon/detail")
    Observable<CouponDetailRes> getCouponDetail(@Query("zaltenex_token") String zaltenex_token,
                                                @Query("couponInstId") long couponInstId);

    /**
     * The eduToken argument is sent as zaltenex_token, and couponInstId is sent as couponId.
     */
    @GET("/sales/couponDetail")
    Observable<CouponDetailRes> getCouponDetailById(@Query("zaltenex_token") String eduToken,
                                                    @Query("couponId") long couponInstId);

    /**
     * Has no parameters, so the request is just the path with no query string.
     */
    @GET("/app/home/v1/getAppCustomTab")
    Observable<AppCustomTabRes> getAppCustomTab();

    /**
     * Sends only secondCategory, with no user key.
     */
    @GET("/goodsController/getAIAppCategoryList")
    Observable<AppCategoryRes> getAiAppCategoryList(@Query("secondCategory") int secondCategory);

    /**
     * Form POST of two int fields and no user key, for example strategyId=3&strategyType=1 in the
     * body.
     */
    @FormUrlEncoded
    @POST("/app/home/v1/uploadStrategyClick")
    Observable<BooleanRes> uploadStrategyClick(@Field("strategyId") int strategyId,
                                               @Field("strategyType") int strategyType);


    /**
     * All three keys are primitive ints and are always sent.
     */
    @GET("/goodsController/getFloatWindow")
    Observable<FloatWindowRes> getFloatWindow(@Query("secondCategoryId") int secondCategoryId,
                                              @Query("status") int status,
                                              @Query("terminal") int terminal);

    /**
     * Keyed by passport and goodsId. getAlCountDown on the neighbouring path asks by
     * secondCategory, year, productId and categoryId instead, and both decode into CountDownRes.
     */
    @GET("/al/v3/getAlCountDownNew")
    Observable<CountDownRes> getAlCountDownNew(@Query("passport") String passport,
                                               @Query("goodsId") long goodsId);

    /**
     * All five values are primitives or a String, so a caller with no value still sends 0 for the
     * numeric keys.
     */
    @GET("/al/v3/getAlCountDown")
    Observable<CountDownRes> getAlCountDown(@Query("passport") String passport,
                                            @Query("secondCategory") int secondCategory,
                                            @Query("year") int year,
                                            @Query("productId") long productId,
                                            @Query("categoryId") int categoryId);

    /**
     * 获取倒计时
     */
    @GET("/tiku/getCountdown")
    Observable<CountDownRes> getExamCountdown(@Query("secondCategory") int secondCategory,
                                              @Query("year") int year);

    /**
     * 直播标签页列表
     */
    @GET("/app/home/v1/getLiveTabList")
    Observable<RecommendListRes> getLiveTabList(@Query("passport") String passport,
                                                @Query("pageNo") int pageNo,
                                                @Query("pageSize") int pageSize,
                                                @Query("strategyId") Integer strategyId,
                                                @Query("strategyTop") Integer strategyTop);

    /**
     * strategyId and strategyTop are boxed and left out when null, matching the optional strategy
     * keys of getLiveTabList.
     */
    @GET("/app/home/v1/getMoreRecommendList")
    Observable<RecommendListRes> getMoreRecommendList(@Query("passport") String passport, @Query("secondCategory") int secondCategory, @Query("strategyId") Integer strategyId, @Query("strategyTop") Integer strategyTop);

    /**
     * terminal is a String here while other calls send terminal as an int. status and
     * secondCategory are always sent, and the two strategy keys are dropped when null.
     */
    @GET("/app/home/v1/getBannerList")
    Observable<NewBannerRes> getBannerList(@Query("terminal") String terminal,
                                           @Query("status") int status,
                                           @Query("secondCategory") int secondCategory,
                                           @Query("strategyId") Integer strategyId,
                                           @Query("strategyTop") Integer strategyTop);


    /**
     * Sends no user key; strategyId and strategyTop drop out when null.
     */
    @GET("/app/home/v1/getAppIconList")
    Observable<CategoryAndIconListRes> getAppIconList(@Query("secondCategory") int secondCategory,
                                                      @Query("strategyId") Integer strategyId,
                                                      @Query("strategyTop") Integer strategyTop);

    /**
     * Sends only passport and secondCategory, without the optional strategy keys the home list
     * calls around it take.
     */
    @GET("/app/home/v1/getStrategyList")
    Observable<StrategyRes> getStrategyList(@Query("passport") String passport,
                                            @Query("secondCategory") int secondCategory);


    /**
     * Decodes into GoodsGroupIdListRes, not the GoodsGroupRes that getTrialGoodsGroupList uses on
     * the same v2 prefix.
     */
    @GET("/app/home/v2/getChosenGoodsGroupList")
    Observable<GoodsGroupIdListRes> getChosenGoodsGroupList(@Query("passport") String passport,
                                                            @Query("secondCategory") int secondCategory,
                                                            @Query("type") int type,
                                                            @Query("strategyId") Integer strategyId,
                                                            @Query("strategyTop") Integer strategyTop);

    /**
     * Paged by from and rows within secondCategory.
     */
    @GET("/app/home/v2/getTrialGoodsGroupList")
    Observable<GoodsGroupRes> getTrialGoodsGroupList(@Query("passport") String passport,
                                                     @Query("secondCategory") int secondCategory,
                                                     @Query("from") int from,
                                                     @Query("rows") int rows);


    /**
     * Sends only the passport.
     */
    @GET("/app/home/v1/getCouponList")
    Observable<GiftCouponRes> getGiftCouponList(@Query("passport") String passport);

    /**
     * 可获取体验课列表
     */
    @GET("/uc/study/experienceWithSecondCategory")
    retrofit2.Call<GoodsGroupRes> getExperienceCourseList(@Query("passport") String passport,
                                                          @Query("secondCategory") int secondCategory,
                                                          @Query("from") int from,
                                                          @Query("rows") int rows);

    /**
     * 可获取体验课列表
     */
    @GET("/uc/study/experienceWithSecondCategory")
    Observable<GoodsGroupRes> getExperienceGoodsList(@Query("passport") String passport,
                                                     @Query("secondCategory") int secondCategory,
                                                     @Query("from") int from,
                                                     @Query("rows") int rows);

    //=====================赠品抽奖中心========================
    /**
     * 获取抽奖入口
     */
    @GET("/op/gift/getEntranceInfo")
    Observable<GiftEntranceInfoRes> getGiftEntranceInfo();

    /**
     * 获取是否能抽奖
     */
    @GET("/op/gift/canDraw")
    Observable<GiftWhetherCanLingquRes> canDrawGift(@Query("zaltenex_token") String eduToken);

    /**
     * 获取是否能抽奖
     */
    @GET("/op/gift/canDraw")
    Observable<BaseRes> canDrawGiftStatus(@Query("zaltenex_token") String eduToken);

    /**
     * 上传图片
     */
    @POST("/api/upload/form/images")
    retrofit2.Call<UploadImageRes> uploadFormImages(@Body MultipartBody uploadBody);

    /**
     * Observable counterpart of uploadFormImages. The MultipartBody is sent as the request body
     * unchanged, carrying its own multipart content type and boundary, so the caller builds all
     * parts.
     */
    @POST("/api/upload/form/images")
    Observable<UploadImageRes> uploadFormImagesRx(@Body MultipartBody uploadBody);

    //===================HUA BEI PRO ================================

    /**
     * 获取海贝小程序授权情况
     */
    @GET("/buy/hasPayAuthor")
    Observable<HBMiniProAuthorResultRes> hasPayAuthor(@Query("passport") String passport,
                                                      @Query("chId") String chId,
                                                      @Query("payMethod") String payMethod,
                                                      @Query("platform") String platform,
                                                      @Query("catgIds") Integer[] catgIds);

    /**
     * 海贝小程序授权
     */
    @GET("/buy/payAuthor")
    Observable<HBMiniProAuthorResultRes> payAuthor(@Query("passport") String passport,
                                                   @Query("chId") String chId,
                                                   @Query("payMethod") String payMethod,
                                                   @Query("platform") String platform,
                                                   @Query("catgIds") Integer[] catgIds,
                                                   @Query("authCode") String authCode);

    /**
     * 获取海贝小程序签约信息
     */
    @GET("/buy/getAuthorSign")
    Observable<HBMiniProSignRes> getAuthorSign(@Query("passport") String passport,
                                               @Query("chId") String chId,
                                               @Query("payMethod") String payMethod,
                                               @Query("platform") String platform,
                                               @Query("catgIds") Integer[] catgIds);

    /**
     * 海贝是否能用分期
     */
    @GET("/buy/canUseFq")
    Observable<HBMonthPayPermissionRes> canUseInstallment(@Query("passport") String passport,
                                                          @Query("chId") String chId,
                                                          @Query("payMethod") String payMethod,
                                                          @Query("platform") String platform,
                                                          @Query("catgIds") Integer[] catgIds,
                                                          @Query("money") double money,
                                                          @Query("stageCount") int stageCount);

    //===================HUA BEI PRO ================================

    @GET("/sales/getJdIouActivity")
    Observable<JdIOURes> getJdIouActivity(@Query("orderCode") String orderCode,
                                          @Query("paymentAmount") double paymentAmount);

    /**
     * goodsList is one query string. paymentAmount is a double written in Java's decimal form, so
     * 199.5 becomes paymentAmount=199.5.
     */
    @GET("/sales/getIouActivityList")
    Observable<PayDiscountActivityRes> getIouActivityList(@Query("orderCode") String orderCode,
                                                          @Query("type") int type,
                                                          @Query("paymentAmount") double paymentAmount,
                                                          @Query("goodsList") String goodsList);

    /**
     * 班级支付成功支付校验接口
     */
    @FormUrlEncoded
    @POST("/buy/queryPayResultAndProcessOrder")
    Observable<CheckPayRes> queryPayResultAndProcess(@Field("passport") String passport,
                                                     @Field("appOrderId") String appOrderId,
                                                     @Field("payAppId") String payAppId,
                                                     @Field("orderCode") String orderCode,
                                                     @Field("orderId") long orderId);

    /**
     * Observable counterpart of fetchCourseTeacher, sending only groupId.
     */
    @GET("/op/assist/getCourseTeacher")
    Observable<WechatSaleRes> getCourseTeacher(@Query("groupId") long groupId);

    /**
     * Sends only the icon id.
     */
    @GET("/goodsController/getIconById")
    Observable<IconDetailRes> getIconById(@Query("id") long id);

    /**
     * 判断当前用户是否可对指定课程进行评论
     */
    @GET("/comment/v1/canComment")
    Observable<CanCommentRes> canComment(@Query("passport") String passport,
                                         @Query("goodsId") int goodsId,
                                         @Query("platform") String platform);

    /**
     * Form POST. Each field declared as Object is sent as its value's toString() text and is left
     * out when null, so a caller drops productId, goodsId, goodsGroupId or any teacher field by
     * passing null. A list passed as teacherIds goes out as its toString text, not as repeated
     * fields. objId, objType, isPublish and star are primitives and always sent.
     */
    @FormUrlEncoded
    @POST("/comment/v1/submit")
    Observable<SubmitEvaluateRes> submitEvaluation(@Field("passport") String passport,
                                                   @Field("objId") int objId,
                                                   @Field("objType") int objType,
                                                   @Field("objName") String objName,
                                                   @Field("isPublish") int isPublish,
                                                   @Field("productId") Object productId,
                                                   @Field("goodsId") Object goodsId,
                                                   @Field("goodsGroupId") Object goodsGroupId,
                                                   @Field("star") int star,
                                                   @Field("content") String content,
                                                   @Field("teacherId") Object teacherId,
                                                   @Field("teacherName") Object teacherName,
                                                   @Field("teacherStar") Object teacherStar,
                                                   @Field("teacherIds") Object teacherIds,
                                                   @Field("teacherNames") Object teacherNames,
                                                   @Field("teacherStars") Object teacherStars);

    /**
     * 同意协议，标记状态
     */
    @FormUrlEncoded
    @POST("/userPrivacyAgreement/updateCallAuthState")
    Observable<BooleanRes> updateCallAuthState(@Field("passport") String passport,
                                               @Field("callAuthState") int callAuthState);

    /**
     * 获取拨号授权状态
     */
    @GET("/userPrivacyAgreement/getCallAuthStateByUid")
    Observable<CallAuthStateRes> getCallAuthStateByUid(@Query("passport") String passport);

    /**
     * 商品机制字典表
     */
    @GET("/goodsController/getGoodsDict")
    Observable<GoodsDictRes> getGoodsDict(@Query("dictKey") String dictKey);

    /**
     * Sends only the token.
     */
    @GET("/uc/study/getUserDealInstruct")
    Observable<SCUserDealInstructRes> getUserDealInstruct(@Query("zaltenex_token") String zaltenex_token);

    // Calls the app makes that the first list lacked; paths follow this service's prefix.

    @FormUrlEncoded
    @POST("/mobile/v2/subscribeLive")
    Observable<WechatSaleRes> subscribeLive(@Field("zaltenex_token") String token, @Field("liveId") int liveId, @Field("param2") int param2, @Field("param3") int param3, @Field("belongPage") String belongPage, @Field("seatNum") String seatNum, @Field("strategyId") int strategyId, @Field("strategyName") String strategyName, @Field("strategyBelongExam") String strategyBelongExam, @Field("strategySortNum") int strategySortNum);

    /**
     * Reuses GoodsDictRes, the result type of getGoodsDict, for a different path keyed by key.
     */
    @GET("/mobile/v2/getAppVersionType")
    Observable<GoodsDictRes> getAppVersionType(@Query("key") String key);

    /**
     * Sends only the token; the response decodes into the bare BaseRes.
     */
    @GET("/mobile/v2/getCSCategoryTotals")
    Observable<BaseRes> getCSCategoryTotals(@Query("zaltenex_token") String token);

    /**
     * Token, type and param2 are always sent, and the result shares WechatSaleRes with the assist
     * calls above.
     */
    @GET("/mobile/v2/getWechatSale")
    Observable<WechatSaleRes> getWechatSale(@Query("zaltenex_token") String token, @Query("type") int type, @Query("param2") int param2);

    /**
     * Form POST with no user key. The field key CategoryId starts with a capital C and is sent
     * exactly that way.
     */
    @FormUrlEncoded
    @POST("/mobile/v2/updateUserCategory")
    Observable<BooleanRes> updateUserCategory(@Field("CategoryId") String CategoryId, @Field("groupType") int groupType, @Field("categoryName") String categoryName);

    /**
     * Uses the same CategoryId field key as updateUserCategory, but decodes into UserCategoryRes
     * rather than BooleanRes.
     */
    @FormUrlEncoded
    @POST("/mobile/v2/deleteUserCategory")
    Observable<UserCategoryRes> deleteUserCategory(@Field("CategoryId") String CategoryId, @Field("groupType") int groupType, @Field("param2") int param2);

    /**
     * Call form decoded into GoodsPintuanGroupRes, the same type that queryPintuanGroupOrders and
     * getPintuanGroupList use.
     */
    @GET("/mobile/v2/getHomeSpecialTopics")
    retrofit2.Call<GoodsPintuanGroupRes> getHomeSpecialTopics(@Query("goodsId") int goodsId, @Query("param1") int param1, @Query("param2") int param2);

    /**
     * Same parameter shape and result type as getHomeSpecialTopics, on a different path.
     */
    @GET("/mobile/v2/getPintuanGroupList")
    retrofit2.Call<GoodsPintuanGroupRes> getPintuanGroupList(@Query("goodsId") int goodsId, @Query("param1") int param1, @Query("param2") int param2);

    /**
     * goodsId is an int here but a long in getLastUserRefundApply, which decodes into the same
     * ExamServiceUserRefundRes from another path.
     */
    @GET("/mobile/v2/getUserRefund")
    Observable<ExamServiceUserRefundRes> getUserRefund(@Query("zaltenex_token") String token, @Query("goodsId") int goodsId, @Query("orderId") long orderId);

    /**
     * Parallels getLastFreeRestudyApply on the mobile/v2 path, with goodsId as an int.
     */
    @GET("/mobile/v2/getUserLastRestudy")
    Observable<ExamServiceUserLastRestudyRes> getUserLastRestudy(@Query("zaltenex_token") String token, @Query("goodsId") int goodsId, @Query("orderId") long orderId);

    /**
     * Paged by page and pageSize, not from and rows.
     */
    @GET("/mobile/v2/getCategoryExamServiceCenter")
    Observable<ExamServiceRes> getCategoryExamServiceCenter(@Query("zaltenex_token") String token, @Query("categoryId") int categoryId, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * Same as getCategoryExamServiceCenter without the categoryId key.
     */
    @GET("/mobile/v2/getExamServiceCenter")
    Observable<ExamServiceRes> getExamServiceCenter(@Query("zaltenex_token") String token, @Query("page") int page, @Query("pageSize") int pageSize);

    /**
     * param4 is a String and is omitted when null; the other keys are always sent. This
     * five-argument overload is separate from the four-argument default getExamServiceList below,
     * which sends a different path.
     */
    @GET("/mobile/v2/getExamServiceList")
    Observable<ExamServiceRes> getExamServiceList(@Query("zaltenex_token") String token, @Query("goodsId") long goodsId, @Query("categoryId") long categoryId, @Query("type") int type, @Query("param4") String param4);

    /**
     * Sends only the token; the result type is the same as getServicesSecondCategoryList.
     */
    @GET("/mobile/v2/getCSProCategories")
    Observable<CSProCategoryRes> getCSProCategories(@Query("zaltenex_token") String token);

    /**
     * type is a long, as in getRecommendListByServiceType, and all three keys are always sent.
     */
    @GET("/mobile/v2/getServiceGoodsGroups")
    Observable<GoodsGroupRes> getServiceGoodsGroups(@Query("zaltenex_token") String token, @Query("type") long type, @Query("secondCategoryId") int secondCategoryId);

    /**
     * Form POST of token, deviceId and hqProductId; a null deviceId leaves that field out of the
     * body.
     */
    @FormUrlEncoded
    @POST("/mobile/v2/updateUserExamArea")
    Observable<BooleanRes> updateUserExamArea(@Field("zaltenex_token") String token, @Field("deviceId") String deviceId, @Field("hqProductId") int hqProductId);

    /**
     * hqProductId is a primitive int and is always sent.
     */
    @GET("/mobile/v2/getUserExamArea")
    Observable<UserExamAreaRes> getUserExamArea(@Query("zaltenex_token") String token, @Query("hqProductId") int hqProductId);

    /**
     * Sends the token plus an int userExamAreaId.
     */
    @GET("/mobile/v2/getUserExamAreaList")
    Observable<UserExamAreaListRes> getUserExamAreaList(@Query("zaltenex_token") String token, @Query("userExamAreaId") int userExamAreaId);

    /**
     * Identified by a numeric uid instead of a token.
     */
    @GET("/mobile/v2/getOutDayGoods")
    Observable<OutDayGoodsRes> getOutDayGoods(@Query("uid") long uid);

    /**
     * userId is a String and drops out of the query when null.
     */
    @GET("/mobile/v2/getWelcomeTips")
    Observable<SCWelcomeTipsRes> getWelcomeTips(@Query("userId") String userId);

    /**
     * param0 and themeResId are ints and always sent; userId is left out when null.
     */
    @GET("/mobile/v2/getStudyCenterBanner")
    Observable<StudyCenterBannerRes> getStudyCenterBanner(@Query("param0") int param0, @Query("userId") String userId, @Query("themeResId") int themeResId);

    /**
     * liveId is a String key here and, like param2, is dropped when null.
     */
    @GET("/mobile/v2/getCanComment")
    Observable<CanCommentRes> getCanComment(@Query("liveId") String liveId, @Query("resType") int resType, @Query("param2") String param2);

    /**
     * Pages with loadedCount and nextPageSize instead of the from and rows keys that
     * getCommonMaterialGroupList sends for the same result type.
     */
    @GET("/mobile/v2/getCommonGroupList")
    Observable<MaterialGroupBeanListRes> getCommonGroupList(@Query("zaltenex_token") String token, @Query("loadedCount") int loadedCount, @Query("nextPageSize") int nextPageSize);

    /**
     * Sends no user key; all three values are primitives and always sent.
     */
    @GET("/mobile/v2/getBanner")
    Observable<StudyCenterBannerRes> getBanner(@Query("param0") int param0, @Query("param1") int param1, @Query("articleId2") long articleId2);

    /** A bought goods' study services: what getGoodsServicesList asks the server for. */
    default Observable<ExamServiceRes> getExamServiceList(String token, long goodsId, long orderId, int buyType) {
        // The compiler picks this four-argument method over the five-argument annotated
        // getExamServiceList by arity. As a default method it runs as plain Java, so
        // getExamServiceList(t, 10, 20, 1) sends GET
        // /uc/study/getGoodsServicesList?zaltenex_token=t&goodsId=10&orderId=20&buyType=1 and
        // never reaches /mobile/v2/getExamServiceList.
        return getGoodsServicesList(token, goodsId, orderId, buyType);
    }

    /**
     * Same result type as getRecentLessonClassByClassIds, but keyed by liveClsId instead of ids.
     */
    @GET("/mobile/v2/getRecentLessons")
    Observable<CSProRecentLessonRes> getRecentLessons(@Query("liveClsId") String liveClsId);

    /**
     * Sends the token, with param1 and param2 always sent as ints.
     */
    @GET("/mobile/v2/getUserCategory")
    Observable<UserCategoryRes> getUserCategory(@Query("zaltenex_token") String token, @Query("param1") int param1, @Query("param2") int param2);

    /**
     * Form POST; param2 is a String field and is left out when null.
     */
    @FormUrlEncoded
    @POST("/mobile/v2/saveUserCategory")
    Observable<BooleanRes> saveUserCategory(@Field("zaltenex_token") String token, @Field("param1") int param1, @Field("param2") String param2);

    /**
     * Sends no user key. id is boxed and omitted when null, while strategyTop is a primitive and
     * always sent, unlike the boxed strategyTop of getAppIconList.
     */
    @GET("/mobile/v2/getCategoryAndIconList")
    Observable<CategoryAndIconListRes> getCategoryAndIconList(@Query("areaId") int areaId, @Query("id") Integer id, @Query("strategyTop") int strategyTop);

    /**
     * id drops out when null, and every other key is always present.
     */
    @GET("/mobile/v2/getHomeLiveList")
    Observable<HomeLiveListRes> getHomeLiveList(@Query("passport") String passport, @Query("areaId") int areaId, @Query("param2") int param2, @Query("param3") int param3, @Query("id") Integer id, @Query("strategyTop") int strategyTop);

    /**
     * All four keys are primitives or the passport string, so all are sent.
     */
    @GET("/mobile/v2/getIntentionGoodsGroup")
    Observable<GoodsGroupRes> getIntentionGoodsGroup(@Query("passport") String passport, @Query("areaId") int areaId, @Query("param2") int param2, @Query("param3") int param3);

    /**
     * id is optional via null, and strategyTop is always sent.
     */
    @GET("/mobile/v2/getGoodsGroupIdList")
    Observable<GoodsGroupIdListRes> getGoodsGroupIdList(@Query("passport") String passport, @Query("areaId") int areaId, @Query("param2") int param2, @Query("id") Integer id, @Query("strategyTop") int strategyTop);

    /**
     * One of two getRecommendList overloads on the same path. This one takes a passport string and
     * a boxed param2 that is omitted when null; the other takes five arguments starting with a
     * long uid. The compiler picks between them by argument count and types.
     */
    @GET("/mobile/v2/getRecommendList")
    Observable<RecommendListRes> getRecommendList(@Query("passport") String passport, @Query("areaId") int areaId, @Query("param2") Integer param2, @Query("param3") int param3);

    /**
     * Returns the raw body, which the caller parses and then closes.
     */
    @GET("/mobile/v2/getGoodsGroupDetail")
    retrofit2.Call<ResponseBody> getGoodsGroupDetail(@Query("dataId") String dataId);

    /**
     * Returns a raw body, like getGoodsGroupDetail; recommendId is a String and is dropped when
     * null.
     */
    @GET("/mobile/v2/getRecommendDetail")
    retrofit2.Call<ResponseBody> getRecommendDetail(@Query("zaltenex_token") String token, @Query("recommendId") String recommendId, @Query("type") int type);

    /**
     * The five-argument getRecommendList overload: uid is a long, and only strategyTop can be left
     * out by passing null.
     */
    @GET("/mobile/v2/getRecommendList")
    Observable<RecommendListRes> getRecommendList(@Query("uid") long uid, @Query("pageNum") int pageNum, @Query("param2") int param2, @Query("id") int id, @Query("strategyTop") Integer strategyTop);

    // Calls the app makes that the first list lacked; paths follow this service's prefix.

    @GET("/mobile/v2/getStudyReport")
    Observable<StudyReportBeanRes> getStudyReport(@Query("zaltenex_token") String token, @Query("courseId") long courseId, @Query("reportType") long reportType);

    /**
     * price is written in Java's decimal form, so 99.0 becomes price=99.0.
     */
    @GET("/mobile/v2/getJdIouInfo")
    Observable<JdIOURes> getJdIouInfo(@Query("productClassList") String productClassList, @Query("price") double price);

    /**
     * param3 is a String and is omitted when null; the other three keys are always sent.
     */
    @GET("/mobile/v2/getPayDiscountActivity")
    Observable<PayDiscountActivityRes> getPayDiscountActivity(@Query("productClassList") String productClassList, @Query("param1") int param1, @Query("price") double price, @Query("param3") String param3);

    /**
     * money is a long here, unlike the double amounts of getJdIouInfo and getPayDiscountActivity,
     * so the caller passes a whole number.
     */
    @GET("/mobile/v2/checkPay")
    Observable<CheckPayRes> checkPay(@Query("userId") String userId, @Query("orderId") String orderId, @Query("productClassList") String productClassList, @Query("payNo") String payNo, @Query("money") long money);
}
