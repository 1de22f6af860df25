/*
 * Declares the contract through which the app asks its server side for data and submits user
 * actions, covering goods and category listings, lessons and homework, orders and payment,
 * coupons, addresses, live classes, study tasks and e-books. Most methods return an RxJava 1
 * Observable of a response type, so results reach a subscriber. The rest return the response
 * directly, and a few of those also declare a checked Exception. Many calls take a token string
 * alongside their ids. The interface holds no state beyond two int constants.
 */
package com.velrono.data.server;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrono.data.db.entity.DBEBook;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.models.GoodsGroupListData;
import com.velrono.data.models.GoodsListData;
import com.velrono.data.models.ProductGroupData;
import com.velrono.data.models.TaskListData;
import com.velrono.data.models.UserPlanData;
import com.velrono.data.server.api2.ApiService;
import com.velrono.data.server.cspro.response.CSProLiveProductRes;
import com.velrono.data.server.cspro.response.CSProSubmitAnswerRes;
import com.velrono.data.server.cspro.response.CSProTodayLiveRes;
import com.velrono.data.server.discover.response.GoodsAreaRes;
import com.velrono.data.server.entity.GoodsBuyerCountRes;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.velrono.data.server.entity.ReceiptSubmitBean;
import com.velrono.data.server.entity.UserAddressDetailBean;
import com.velrono.data.server.goodsdetail.entity.LiveReferParams;
import com.velrono.data.server.goodsdetail.response.GoodsAllScheduleRes;
import com.velrono.data.server.goodsdetail.response.GoodsPintuanChildGoodsRes;
import com.velrono.data.server.goodsdetail.response.GoodsRelativeRes;
import com.velrono.data.server.material.response.MaterialDetailListRes;
import com.velrono.data.server.material.response.MaterialGroupBeanListRes;
import com.velrono.data.server.material.response.MaterialLessonDetailRes;
import com.velrono.data.server.response.ActivityRes;
import com.velrono.data.server.response.AgreementDetailRes;
import com.velrono.data.server.response.AgreementSignRes;
import com.velrono.data.server.response.AlreadySignUpCategoryRes;
import com.velrono.data.server.response.AppCategoryRes;
import com.velrono.data.server.response.AppListRes;
import com.velrono.data.server.response.AppVersionTypeRes;
import com.velrono.data.server.response.ArticleLiveClassRes;
import com.velrono.data.server.response.ArticleRes;
import com.velrono.data.server.response.AvailableCouponListRes;
import com.velrono.data.server.response.BooleanRes;
import com.velrono.data.server.response.CSCategoryPhaseListBeanRes;
import com.velrono.data.server.response.CSCategoryTotalBeanListRes;
import com.velrono.data.server.response.CSChapterKnowledgeListDownloadListRes;
import com.velrono.data.server.response.CSLastLearnTaskBeanRes;
import com.velrono.data.server.response.CSUnitCheckPointListRes;
import com.velrono.data.server.response.CSWeiKeChapterListRes;
import com.velrono.data.server.response.CSWeiKeKnowledgeCollectionListRes;
import com.velrono.data.server.response.CSWeiKePartTaskListRes;
import com.velrono.data.server.response.CSWeiKeTaskInfoRes;
import com.velrono.data.server.response.CartGroupInfoRes;
import com.velrono.data.server.response.CartGroupPriceRes;
import com.velrono.data.server.response.CategoryGroupRes;
import com.velrono.data.server.response.CategoryRes;
import com.velrono.data.server.response.CheckAuthorityRes;
import com.velrono.data.server.response.CheckPointDetailRes;
import com.velrono.data.server.response.CheckPointLessonWeiKeTaskRes;
import com.velrono.data.server.response.CheckPointPhaseUnitListRes;
import com.velrono.data.server.response.CloudStudyReportBeanListRes;
import com.velrono.data.server.response.CourseFrgRecentTaskRes;
import com.velrono.data.server.response.CourseGroupRes;
import com.velrono.data.server.response.CourseRes;
import com.velrono.data.server.response.CourseServiceBeanRes;
import com.velrono.data.server.response.CreateAddressRes;
import com.velrono.data.server.response.CreateOrderRes;
import com.velrono.data.server.response.DateCalendarPrivateTaskRes;
import com.velrono.data.server.response.DayTotalTasksRes;
import com.velrono.data.server.response.DiscoverCourseRes;
import com.velrono.data.server.response.ExamSubscriptionInfoRes;
import com.velrono.data.server.response.ExamTimeRes;
import com.velrono.data.server.response.FreeGoodsOrderBeanRes;
import com.velrono.data.server.response.GetVideoLogRes;
import com.velrono.data.server.response.GiftCouponBeanRes;
import com.velrono.data.server.response.GoodsDetailRes;
import com.velrono.data.server.response.GoodsEvaluateListRes;
import com.velrono.data.server.response.GoodsGroupDetailRes;
import com.velrono.data.server.response.GoodsGroupMultiSpecificationBeanRes;
import com.velrono.data.server.response.GoodsGroupProductListRes;
import com.velrono.data.server.response.GoodsGroupRes;
import com.velrono.data.server.response.GoodsListRes;
import com.velrono.data.server.response.HomeAdRes;
import com.velrono.data.server.response.HomeBannerRes;
import com.velrono.data.server.response.HomeLiveListRes;
import com.velrono.data.server.response.HomePageActivityRes;
import com.velrono.data.server.response.HomeSpecialTopicRes;
import com.velrono.data.server.response.HomeworkErrorRes;
import com.velrono.data.server.response.HomeworkIdsRes;
import com.velrono.data.server.response.HomeworkListRes;
import com.velrono.data.server.response.IndexRes;
import com.velrono.data.server.response.InvoiceDictTypeRes;
import com.velrono.data.server.response.KnowledgeDetailRes;
import com.velrono.data.server.response.LastLearnUnitTaskRes;
import com.velrono.data.server.response.LastUserGoodsVideoLogRes;
import com.velrono.data.server.response.LessonListRes;
import com.velrono.data.server.response.LiveClassRes;
import com.velrono.data.server.response.NewBannerRes;
import com.velrono.data.server.response.NewLessonListRes;
import com.velrono.data.server.response.OnlineTaskRes;
import com.velrono.data.server.response.OrderDetailRes;
import com.velrono.data.server.response.OrderInfoRes;
import com.velrono.data.server.response.PatternProductListRes;
import com.velrono.data.server.response.PatternStudyListRes;
import com.velrono.data.server.response.PayUrlRes;
import com.velrono.data.server.response.PhaseDetailRes;
import com.velrono.data.server.response.PhaseRes;
import com.velrono.data.server.response.PreListenListRes;
import com.velrono.data.server.response.PrivateSchoolInfoRes;
import com.velrono.data.server.response.PrivateSchoolTaskRes;
import com.velrono.data.server.response.PrivateSchoolTeacherRes;
import com.velrono.data.server.response.ProductGroupBeanListRes;
import com.velrono.data.server.response.ProductSpecTypeBeanListRes;
import com.velrono.data.server.response.QuestionAddRes;
import com.velrono.data.server.response.QuestionCollectResultRes;
import com.velrono.data.server.response.QuestionDetailRes;
import com.velrono.data.server.response.QuestionListRes;
import com.velrono.data.server.response.ReceiptDetailBeanRes;
import com.velrono.data.server.response.RecentLiveListRes;
import com.velrono.data.server.response.RecentTaskRes;
import com.velrono.data.server.response.SaveTaskRes;
import com.velrono.data.server.response.SearchGoodsCategoryRes;
import com.velrono.data.server.response.SearchHotKeywordRes;
import com.velrono.data.server.response.ServiceQQListRes;
import com.velrono.data.server.response.ShareInfoRes;
import com.velrono.data.server.response.ShareKeyRes;
import com.velrono.data.server.response.SpecialGoodsListRes;
import com.velrono.data.server.response.StageDataBeanRes;
import com.velrono.data.server.response.StudyPlanRes;
import com.velrono.data.server.response.SubmitAnswerRes;
import com.velrono.data.server.response.SubmitEvaluateRes;
import com.velrono.data.server.response.SubmitSubscribeExamRes;
import com.velrono.data.server.response.SubmitYunsishuAnswerRes;
import com.velrono.data.server.response.SubscribeExamInfoRes;
import com.velrono.data.server.response.TabScheduleLiveDetailListRes;
import com.velrono.data.server.response.TaskFinishBatchUploadRes;
import com.velrono.data.server.response.TodayTotalTaskRes;
import com.velrono.data.server.response.TrivalRes;
import com.velrono.data.server.response.TutorFeedbackRes;
import com.velrono.data.server.response.UdbTokenRes;
import com.velrono.data.server.response.UserAddressDetailListRes;
import com.velrono.data.server.response.UserAnnounceRes;
import com.velrono.data.server.response.UserCouponBeanListRes;
import com.velrono.data.server.response.UserFeatureRes;
import com.velrono.data.server.response.UserInfoRes;
import com.velrono.data.server.response.UserOrderBeanListRes;
import com.velrono.data.server.response.UserSignStatusRes;
import com.velrono.data.server.response.VideoTagRes;
import com.lorlanex.android.platform.server.BaseRes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import retrofit2.http.Query;

import rx.Observable;
import com.velrono.data.models.CourseLessonListModel;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailModel;
import com.velrono.data.server.response.SaveVideoLogRes;
import com.velrono.data.server.response.VideoLogBatchUploadRes;
import com.velrono.data.models.CourseServiceModel;
import com.velrono.data.models.ProductLessonsModel;

/**
 * Callers depend only on these signatures. Adding a method forces every implementing class to
 * supply it, and changing a parameter list breaks each caller of that exact overload. Several
 * names are overloaded with different shapes, so an argument list picks its target by type and
 * count alone.
 */
public interface IServerApi {
    /**
     * Interface fields are implicitly public static final. Constant values like these are inlined
     * into calling classes at compile time, so changing 0 or 1 requires recompiling every caller.
     */
    int SAVE_TYPE_DEFAULT = 0;
    int SAVE_TYPE_UPDATE = 1;

    /**
     * Returns the result directly instead of through an Observable, so any work the implementation
     * does runs on the calling thread before the method returns. getGoodsArea further down takes
     * the same (int, boolean, int) parameter types.
     */
    GoodsAreaRes getGoodsAreaSync(int areaId, boolean refresh, int categoryId);

    GoodsRelativeRes getGoodsRelative(String token, int goodsId, boolean containPackage, int parentId);

    LessonListRes getLessonListByIds(@NonNull int[] ids, @NonNull String token);

    /**
     * Returns directly rather than through an Observable. getQuestionCollectResult further down
     * has the same (String, String, int) parameter shape and the same return type.
     */
    QuestionCollectResultRes collectQuestion(String token, String questionIds, int act);

    /**
     * Asynchronous from here on: the response arrives through the returned Observable rather than
     * as a return value.
     */
    Observable<VideoTagRes> getVideoTags(int sort);

    Observable<HomeSpecialTopicRes> getHomeSpecialTopics(int pageIndex, int pageSize, int sort);

    Observable<ArticleRes> getArticles(int channelId, int sort, int pageIndex, int pageSize);

    /**
     * All seven parameters are int. Swapping two arguments, for example pageIndex and pageSize,
     * still compiles and fails silently, so match the declared order position by position.
     */
    Observable<HomeAdRes> getHomeAds(int position, int articleId, int pageIndex, int pageSize, int courseId,
                                     int appId, int sort);

    @Deprecated
    Observable<SubmitEvaluateRes> submitEvaluate(int goodsId, int packageId, int userIsTrueName,
                                                 int star, long orderId, String content,
                                                 int anonymous, String evaluationId, String goodsDetail);

    @Deprecated
    Observable<SubmitEvaluateRes> submitEvaluateWithDetail(int goodsId, int packageId, int userId, int userIsTrueName,
                                                           long orderId, String content, int star, String jsonArray,
                                                           String goodsDetail, int from, int anonymous, String evaluationId,
                                                           int showAllCommentReward);

    /**
     * The token comes last here but first in many later methods. Token position is not uniform
     * across this interface.
     */
    Observable<UserCouponBeanListRes> getUserCoupons(int sort, int type, int page, String token);

    /**
     * Same parameter list as getGoodsListDataSync, but the result is delivered through an
     * Observable instead of being returned directly.
     */
    Observable<GoodsListData> getGoodsListData(int categoryId, int pageIndex, int pageSize, String token, long userId);

    /**
     * getProductGroupData takes the same (int, int, long, int, String) parameter types but emits a
     * different model type.
     */
    Observable<ProductGroupBeanListRes> getProductGroups(int sort, int groupId, long productId, int page, String token);

    Observable<MaterialDetailListRes> getMaterialDetails(int groupId, int page, String token);

    /**
     * Emits a list of database entity rows rather than a server response wrapper. Its parameter
     * order mixes sort and groupId ahead of the token.
     */
    Observable<List<DBUserGoods>> getLocalUserGoods(int sort, int groupId, String token, long userId, int page, int from);

    /**
     * Deprecated, and one of four methods sharing the (int, long, int, String) shape; the others
     * are submitLegacyCode, submitLegacyWithType and submitLegacyByType. Because the types match,
     * calling the wrong one compiles silently.
     */
    @Deprecated
    Observable<BaseRes> submitLegacyRequest(int type, long id, int flag, String token);

    Observable<CourseGroupRes> getCourseGroups(int categoryId, String token, int type);

    Observable<SpecialGoodsListRes> getSpecialGoods(int type, String token, int page, int pageSize);

    /**
     * The order id is a long while the other ids are ints. An int argument widens to long
     * automatically, but a long id cannot be passed to the int slots without a cast.
     */
    Observable<GoodsGroupDetailRes> getGoodsGroupDetail(int goodsGroupId, String token, int packageId, int sort,
                                                        long orderId);

    /**
     * lastId is a boxed Long, so null is a legal argument and is distinct from 0L. An
     * implementation that unboxes it would throw NullPointerException on null.
     */
    Observable<GoodsListData> getUserGoodsListData(int categoryId, String token, long userId, int page, Long lastId);

    /**
     * The ids parameter is declared as ArrayList rather than List, so callers must pass an
     * ArrayList or a subclass of it. This overload differs from the two other getHomeworkList
     * declarations by parameter types and return type.
     */
    Observable<HomeworkListRes> getHomeworkList(int type, String token, long lessonId, ArrayList<Long> homeworkIds);

    /** A course's lessons that carry homework, in groups of one lesson type each. */
    Observable<com.velrono.data.models.HomeworkListRes> getHomeworkList(int courseId, String token, long uid, int productType, Long goodsId);

    /**
     * productIds travels as a single String rather than a collection, so callers build the joined
     * value themselves.
     */
    Observable<PatternProductListRes> getPatternProducts(int type, String token, String productIds);

    /**
     * Same parameters as getSpecificationsByFlagSync. This version delivers through an Observable,
     * the other returns directly.
     */
    Observable<GoodsGroupMultiSpecificationBeanRes> getSpecificationsByFlag(int goodsId, String token,
                                                                            boolean isQuick, int cartId);

    Observable<ExamSubscriptionInfoRes> getExamSubscriptionInfo(long examId);

    /**
     * Differs from getMaterialDetails by taking a long groupId plus a packageId. The two are
     * distinct methods, not overloads, so an int group id can go to either.
     */
    Observable<MaterialDetailListRes> getMaterialDetailsById(long groupId, int packageId, String token);

    /**
     * getLiveClassByCode reaches the same LiveClassRes type from a single non-null code string
     * instead of ids and a token.
     */
    Observable<LiveClassRes> getLiveClass(long goodsId, long lessonId, int from, String token);

    Observable<BaseRes> postActionById(long id, String token);

    /**
     * The request body is a bean object followed by the token, the same shape the address methods
     * below use.
     */
    Observable<BaseRes> submitReceipt(ReceiptSubmitBean receiptSubmitBean, String token);

    /**
     * saveUserAddress, createAddress, addUserAddress, updateUserAddress and setDefaultAddress all
     * take (UserAddressDetailBean, String). Only the method name decides which one runs, so the
     * compiler cannot catch picking the wrong one.
     */
    Observable<BaseRes> saveUserAddress(UserAddressDetailBean userAddressDetailBean, String token);

    Observable<UserSignStatusRes> getUserSignStatus(String token);

    Observable<PatternStudyListRes> getPatternStudies(String token, int groupId);

    /**
     * Three parameters, all ints after the token; pointId comes before lastLearnTaskId.
     */
    Observable<CheckPointPhaseUnitListRes> getCheckPointPhaseUnits(String token, int pointId, int lastLearnTaskId);

    Observable<KnowledgeDetailRes> getKnowledgeDetail(String token, int categoryId, int pkgId, int knowledgeId);

    /**
     * Four int parameters follow the token. Order mistakes among pkgId, taskType, sequence and
     * taskId compile without warning.
     */
    Observable<CSLastLearnTaskBeanRes> getLastLearnTask(String token, int pkgId, int taskType, int sequence, int taskId);

    /**
     * Returns the same SaveTaskRes as saveTaskById, which needs only the token and a task id.
     */
    Observable<SaveTaskRes> saveTask(String token, int taskId, int type, int packageId, int courseId, int studyTime);

    /**
     * Ten-parameter overload of submitYunsishuAnswer. lastStartTime, lastUp and timeStamp are
     * adjacent longs and knowledgeId sits between them, so misordered time values still compile.
     * The thirteen-parameter overload further down differs in types and count.
     */
    Observable<SubmitYunsishuAnswerRes> submitYunsishuAnswer(String token, int pkgId, int taskId, int courseId,
                                                             String heartBeat, long lastStartTime, int knowledgeId,
                                                             long lastUp, long timeStamp, int studySecond);

    Observable<SubmitAnswerRes> submitAnswer(String token, int pkgId, int taskId, int courseId, String heartBeat,
                                             @Nullable Long startTime, @Nullable Long up, @Nullable Long down,
                                             @Nullable Long timestamp);

    /**
     * Thirteen parameters. The first four time values are boxed Longs and may be null, while
     * coverStatus, renew, reviewBlockTime and libBlockTime are primitives and always carry a
     * number.
     */
    Observable<SubmitYunsishuAnswerRes> submitYunsishuAnswerWithStatus(String token, int pkgId, int taskId, int courseId,
                                                                       String heartBeat, @Nullable Long startTime,
                                                                       @Nullable Long up, @Nullable Long down,
                                                                       @Nullable Long timestamp, @Nullable int coverStatus,
                                                                       @Nullable int renew, @Nullable long reviewBlockTime,
                                                                       @Nullable long libBlockTime);

    /**
     * goodsType is a boxed Integer, so null is accepted and is distinct from 0.
     */
    Observable<GoodsGroupRes> getGoodsGroupsByCategory(String token, int categoryId, int secondCategoryId,
                                                       Integer goodsType, int page, int pageSize);

    /**
     * Same leading parameters as getGoodsGroupsByCategory plus a boxed subType ahead of the paging
     * ints. Both the goodsType and subType arguments may be null.
     */
    Observable<GoodsGroupRes> getGoodsGroupsByCategoryAndType(String token, int categoryId, int secondCategoryId,
                                                              Integer goodsType, Integer subType, int page,
                                                              int pageSize);

    Observable<BaseRes> submitStringAction(String token, int goodsType, int pkgId, String dataStr);

    Observable<QuestionAddRes> addQuestion(@NonNull String token, int pkgId, int taskId, @NonNull String title,
                                           @NonNull String content, @Nullable String fileKeys);

    Observable<CSProLiveProductRes> getCSProLiveProducts(String authToken, int type, long courseId, int actionType,
                                                         int page);

    /**
     * Deprecated. The answers arrive as a List of HomeworkAnswer together with several long ids,
     * and source and sec come last.
     */
    @Deprecated
    Observable<CSProSubmitAnswerRes> submitCSProAnswerLegacy(@NonNull String authToken, int pkgId, long unionId,
                                                             long lessonId, long taskId, int flag,
                                                             List<HomeworkAnswer> answers, int source, long sec);

    /**
     * Compared with submitAnswersWithIds, this takes sec before the answer list. The two differ in
     * arity, nine against eight parameters, so their argument lists cannot be confused by the
     * compiler.
     */
    Observable<SubmitAnswerRes> submitHomeworkAnswers(@NonNull String authToken, int pkgId, long unionId, long lessonId,
                                                      long taskId, long flag, long sec, List<HomeworkAnswer> score,
                                                      long goodsId);

    Observable<TutorFeedbackRes> getTutorFeedback(String token, int pkgId, long knowId, String teacher);

    Observable<TodayTotalTaskRes> getTodayTotalTask(String token, int pkgId, String taskId);

    /**
     * Eleven parameters. price is a double, and discounts is a boxed Integer that may be null.
     * liveReferParams is passed as an object rather than spread into fields.
     */
    Observable<CreateOrderRes> createOrder(String token, int pkgId, String unionId, double price, String jCodes,
                                           long ccId, long pId, String balance, LiveReferParams liveReferParams,
                                           String coupon, Integer discounts);

    /**
     * endDate comes before startDate in the parameter list. Both are long, so passing them as
     * (start, end) compiles and reverses the range.
     */
    Observable<DateCalendarPrivateTaskRes> getDateCalendarTasks(String token, int pkgId, String date, long endDate,
                                                                long startDate, int lessonTab);

    /**
     * goodsIds is a single String, and LiveReferParams travels alongside it as an object.
     */
    Observable<CartGroupInfoRes> getCartGroupInfo(String token, int pkgId, String goodsIds,
                                                  LiveReferParams liveReferParams);

    Observable<PrivateSchoolTaskRes> getPrivateSchoolTasks(String token, int pkgId, String platForms, String typeIds);

    /**
     * limit and isMobile are boxed Integers, so null is accepted and differs from 0.
     */
    Observable<HomeworkListRes> getHomeworkListByPage(String token, long wkTaskId, int src, String groupIds,
                                                      Integer limit, Integer isMobile);

    Observable<BaseRes> submitIdPair(String token, long pkgId, long courseBoxIds);

    /**
     * Deprecated, as is getRecentLiveListByToken. Both emit RecentLiveListRes.
     */
    @Deprecated
    Observable<RecentLiveListRes> getRecentLiveListLegacy(String token, long pkgId, long courseId, int lessonTime);

    Observable<SubmitAnswerRes> submitAnswersWithIds(@NonNull String authToken, long pkgId, long unionId, long lessonId,
                                                     long taskId, long flag, List<HomeworkAnswer> answers,
                                                     long goodsId);

    /**
     * The varargs classId must come last. Calling with no trailing ids hands the implementation an
     * empty long array, not null.
     */
    Observable<HomeworkListRes> getHomeworkListVarargs(@NonNull String token, long src, long groupIds,
                                                       long courseBoxIds, String wkTaskId, Integer limit,
                                                       Integer isMobile, long... classId);

    /**
     * Varargs overload of getHomeworkListByIds; the other overload takes eight parameters ending
     * in an explicit long[]. getHomeworkListByIds(token, 1L, 2L) matches this one with an empty
     * classId array.
     */
    Observable<HomeworkListRes> getHomeworkListByIds(@NonNull String token, long src, long groupIds, long... classId);

    /**
     * Nine parameters. classId is a double while bundleId and payway are ints, so argument types
     * differ by position and need care when reordering.
     */
    Observable<PayUrlRes> getPayUrl(String token, long pkgId, String classes, int bundleId, double classId,
                                    String teacherId, String memo, int payway, String subCode);

    /**
     * ccId is a String here, while createOrder takes a long ccId. Values must be converted between
     * the two calls.
     */
    Observable<CartGroupPriceRes> getCartGroupPrice(String token, long pkgId, String classes, String jCodes,
                                                    long prodcpsVer, String ccId);

    @Deprecated
    Observable<BaseRes> submitLegacyInfo(String token, long id, String type, String content, String extra,
                                         String source);

    Observable<HomeworkErrorRes> getHomeworkErrors(@NonNull String token, @Nullable Long paperIds);

    /**
     * bizCodePr is a double. jCodes and platForms are both Strings, so swapping them compiles.
     */
    Observable<AvailableCouponListRes> getAvailableCoupons(String token, String jCodes, double bizCodePr,
                                                           String platForms);

    /**
     * submitLiveOrder further down takes LiveReferParams last as well but starts with two Strings
     * and an int id, so the two are not interchangeable.
     */
    Observable<BaseRes> submitLiveReferOrder(String token, String goodsIds, int type, int source, long orderId,
                                             long userId, long lessonId, LiveReferParams liveReferParams);

    /**
     * goodsId and application are both Strings, so swapping them compiles. tradeSource is an int,
     * and LiveReferParams comes last.
     */
    Observable<FreeGoodsOrderBeanRes> getFreeGoodsOrder(
            String token, String goodsId, String application, int tradeSource, LiveReferParams liveReferParams);

    /**
     * Five String parameters in a row. Only the names tell them apart, so order errors go
     * unnoticed by the compiler.
     */
    Observable<ShareKeyRes> getShareKey(String token, String courseId, String lessonId, String lessonName,
                                        String url, int hint);

    /**
     * Seven Strings including the token. Argument order must match the declaration exactly.
     */
    Observable<AgreementSignRes> getAgreementSign(String token, String lessonId, String courseId, String option,
                                                  String part, String aId, String agreementId);

    /**
     * Varargs example: getHomeworkIds(token) passes an empty int array, and getHomeworkIds(token,
     * 3, 5) passes {3, 5}. An explicit null cast to int[] passes null.
     */
    Observable<HomeworkIdsRes> getHomeworkIds(String token, int... homeworkIds);

    /**
     * Synchronous twin of getGoodsListData, with the same parameters and the same model type,
     * returned directly.
     */
    GoodsListData getGoodsListDataSync(int categoryId, int pageIndex, int pageSize, String token, long userId);

    /**
     * Declares a checked Exception, so callers must catch or rethrow it. Failure arrives as an
     * exception rather than through a response object.
     */
    GoodsPintuanChildGoodsRes getPintuanChildGoods(String token, int parentId) throws Exception;

    /**
     * Returns directly and shares its parameter list with getSpecificationsByFlag.
     */
    GoodsGroupMultiSpecificationBeanRes getSpecificationsByFlagSync(int goodsId, String token,
                                                                    boolean isQuick, int cartId);

    /**
     * Takes no arguments and no token. getCategoryGroup further down has the same empty signature
     * and emits the same type.
     */
    Observable<CategoryGroupRes> getCategoryGroups();

    /**
     * getNewBannersByToken adds a token and a position, and getNewBannersByPosition takes a
     * String, an int and a limit. All three emit NewBannerRes.
     */
    Observable<NewBannerRes> getNewBanners(int platform);

    Observable<HomeBannerRes> getHomeBanners(int from, int bannerId, int limit);

    /**
     * Four ints precede the token, so nopage, page and status must stay in order.
     */
    Observable<UserOrderBeanListRes> getUserOrders(int nopage, int page, int status, String token);

    Observable<CourseServiceBeanRes> getCourseServices(int source, int page, long goodsId, int pageSize, String token);

    /**
     * Emits a model type, GoodsGroupListData, rather than a raw response class.
     */
    Observable<GoodsGroupListData> getGoodsGroupListData(int categoryId, int type, String token, int page,
                                                         int pageSize);

    @Deprecated
    Observable<BaseRes> submitLegacyCode(int type, long id, int flag, String token);

    Observable<CheckAuthorityRes> checkAuthority(int goodsId, String token);

    Observable<LastLearnUnitTaskRes> getLastLearnUnitTask(int categoryId, String token, String goodsIds);

    /**
     * Takes no token, unlike most detail lookups here.
     */
    Observable<QuestionDetailRes> getQuestionDetail(long questionId);

    Observable<ReceiptDetailBeanRes> getReceiptDetail(long orderId, String token);

    Observable<CreateAddressRes> createAddress(UserAddressDetailBean data, String token);

    /**
     * Deprecated, and takes only the token.
     */
    @Deprecated
    Observable<CSCategoryTotalBeanListRes> getCSCategoryTotals(String token);

    /**
     * key and hasEvaluated are both ints, so an order slip compiles.
     */
    Observable<BaseRes> submitIntAction(String token, int key, int hasEvaluated);

    Observable<CSWeiKeTaskInfoRes> getWeiKeTaskInfo(String token, int areaId, int type, int councilId);

    Observable<QuestionListRes> getQuestionList(@NonNull String token, int questionType, int knowId, int page,
                                                int pageSize);

    /**
     * startTime is a String while the other values are ints, so a numeric time must be formatted
     * before the call.
     */
    Observable<RecentTaskRes> getRecentTasks(String token, int packageId, int courseId, int studyTime
            , int totalTime, int pageIndex, String startTime);

    Observable<PhaseDetailRes> getPhaseDetail(String token, int pkgId, int phaseId, String materialId);

    /**
     * authToken is followed by a long categoryId between int values, so categoryId must be passed
     * as a long.
     */
    Observable<CSProTodayLiveRes> getCSProTodayLive(String authToken, int dateStatus, long categoryId, int schemeType,
                                                    int liveNum);

    /**
     * appIds is a single String.
     */
    Observable<PhaseRes> getPhases(String token, int pkgId, String appIds);

    /**
     * submitLongAction and submitLongStringAction take a long id after the token. The second adds
     * a content String.
     */
    Observable<BaseRes> submitLongAction(String token, long id);

    /**
     * cancelSubscribeExam further down takes an int scheduleId and emits BaseRes, not
     * SubmitSubscribeExamRes.
     */
    Observable<SubmitSubscribeExamRes> submitSubscribeExam(String token, long examId, long categoryId, int type);

    Observable<BaseRes> submitLongStringAction(String token, long id, String content);

    /**
     * orderId is a String here, while getOrderDetail, cancelOrder and modifyOrderAddress take it
     * as a long.
     */
    Observable<OrderInfoRes> getOrderInfo(String token, String orderId);

    /**
     * date is a String, and pkgId comes after it rather than right after the token as in most
     * calls.
     */
    Observable<DayTotalTasksRes> getDayTotalTasks(String token, String date, int pkgId);

    Observable<SearchHotKeywordRes> getSearchHotKeywords();

    Observable<ExamTimeRes> getExamTime(@NonNull int categoryId);

    /**
     * No token. getGoodsGroupsByPage takes the same three ints plus a token.
     */
    Observable<GoodsListRes> getGoodsList(int categoryId, int page, int pageSize);

    Observable<GoodsGroupRes> getGoodsGroupsByPage(int categoryId, int page, int pageSize, String token);

    /**
     * Same parameter types as getProductGroups but emits the ProductGroupData model.
     */
    Observable<ProductGroupData> getProductGroupData(int categoryId, int groupId, long productId, int page,
                                                     String token);

    @Deprecated
    Observable<BaseRes> submitLegacyWithType(int type, long id, int flag, String token);

    /**
     * The token comes after lessonId here.
     */
    Observable<MaterialLessonDetailRes> getMaterialLessonDetail(int lessonId, String token);

    Observable<BaseRes> submitLongString(long bizCode, String token);

    /**
     * Takes no token. getPrivateSchoolTeachers takes a token before the same typeIds String.
     */
    Observable<PrivateSchoolInfoRes> getPrivateSchoolInfo(String typeIds);

    Observable<CheckPointLessonWeiKeTaskRes> getCheckPointLessonWeiKeTasks(String token, int checkPointId,
                                                                           int lessonId);

    Observable<HomeLiveListRes> getHomeLives(String token, int lessonId, int parentId, int modelType);

    /**
     * Same parameters as getGoodsGroupsSync, with the result delivered through an Observable.
     */
    Observable<GoodsGroupRes> getGoodsGroups(String goodsGroupId, int bindCategoryId, int from, int pageIndex,
                                             int pageSize);

    /**
     * ccId is a String here.
     */
    Observable<StageDataBeanRes> getStageData(String token, int monId, String ccId);

    /**
     * packageId and categoryId are longs, and the result is the UserPlanData model.
     */
    Observable<UserPlanData> getUserPlanData(String token, long packageId, long categoryId, int type);

    Observable<BaseRes> submitStringPair(String token, String ids);

    /**
     * categoryId is passed as a String here, while most calls take it as an int.
     */
    Observable<CSCategoryPhaseListBeanRes> getCSCategoryPhases(String token, String categoryId, int updataPlan);

    /**
     * Synchronous twin of getGoodsGroups, returned directly.
     */
    GoodsGroupRes getGoodsGroupsSync(String goodsGroupId, int bindCategoryId, int from, int pageIndex, int pageSize);

    Observable<CategoryRes> getCategories();

    /**
     * getGiftCoupon further down has the same single int parameter and the same return type.
     */
    Observable<GiftCouponBeanRes> getGiftCoupons(int goodsId);

    /**
     * getGoodsEvaluationsSync, getGoodsEvaluationsByPage and getGoodsEvaluateList share the (int,
     * int, int) shape and return directly. Only getGoodsEvaluateList declares Exception.
     */
    Observable<GoodsEvaluateListRes> getGoodsEvaluations(int goodsId, int page, int pageSize);

    Observable<MaterialGroupBeanListRes> getMaterialGroups(int categoryId, int page, int pageSize, String token);

    @Deprecated
    Observable<BaseRes> submitLegacyByType(int type, long id, int flag, String token);

    /**
     * Named like a String action, but it takes an int id and the token.
     */
    Observable<BaseRes> submitIntStringAction(int id, String token);

    @Deprecated
    Observable<RecentLiveListRes> getRecentLiveListByToken(String token);

    /**
     * getChapterKnowledgeDownloadsSync takes the same parameters and returns directly.
     */
    Observable<CSChapterKnowledgeListDownloadListRes> getChapterKnowledgeDownloads(String token, int unionId);

    Observable<StudyPlanRes> getStudyPlan(String authToken, int packageId, int taskId);

    /**
     * isComponent is an int, not a boolean.
     */
    Observable<AppListRes> getAppList(String token, int pageIndex, int pageSize, int isComponent);

    Observable<OrderDetailRes> getOrderDetail(String token, long orderId);

    /**
     * cancelOrder and modifyOrderAddress take the order id as a long, unlike getOrderInfo.
     */
    Observable<BaseRes> cancelOrder(String token, long orderId);

    Observable<BaseRes> modifyOrderAddress(String token, long orderId, long addressId);

    Observable<PrivateSchoolTeacherRes> getPrivateSchoolTeachers(String token, String typeIds);

    /**
     * Returns directly and takes no token.
     */
    TrivalRes getTrival(int categoryId, int page, int pageSize);

    Observable<ActivityRes> getActivities();

    /**
     * Takes only a category id.
     */
    Observable<NewLessonListRes> getNewLessons(int categoryId);

    Observable<ProductSpecTypeBeanListRes> getProductSpecTypes(int goodsId, int page, int pageSize, String token);

    Observable<BaseRes> submitIdAction(int id, String token);

    /**
     * Takes only a search key String.
     */
    Observable<SearchGoodsCategoryRes> getSearchGoodsCategories(String key);

    /**
     * A separately named method, getHomePageActivity, emits the same type from a token and a
     * category int. The names differ by one letter.
     */
    Observable<HomePageActivityRes> getHomePageActivities(String authToken, int client);

    /** The activity popup that home shows for the given exam category. */
    Observable<HomePageActivityRes> getHomePageActivity(String passport, int secondCategory);

    /** Asks for a newer version; the request is the JSON of an UpgradeReq. */
    Observable<com.velrono.data.server.upgrade.entity.UpgradeRes> upgrade(String upgradeReq);

    /**
     * Adds a token and a position to getNewBanners' platform argument.
     */
    Observable<NewBannerRes> getNewBannersByToken(String token, int platform, int position);

    Observable<InvoiceDictTypeRes> getInvoiceDictTypes(String token, long orderId);

    /**
     * Finished tasks are sent as a single String. batchUploadVideoLog takes the same (String,
     * String) shape, so the two cannot be told apart by argument types.
     */
    Observable<TaskFinishBatchUploadRes> uploadFinishedTasks(String token, String tasks);

    /**
     * Direct return, with the same shape as getGoodsEvaluations.
     */
    GoodsEvaluateListRes getGoodsEvaluationsSync(int goodsId, int page, int pageSize);

    Observable<AppCategoryRes> getAppCategories();

    Observable<GoodsAllScheduleRes> getGoodsAllSchedule(int goodsId);

    /**
     * getGoodsGroupProductsSync and getGoodsGroupProductsByType take the same (int, String) shape
     * and return directly. getGoodsProductList does too but declares Exception.
     */
    Observable<GoodsGroupProductListRes> getGoodsGroupProducts(int goodsGroupId, String token);

    /**
     * code must be non-null.
     */
    Observable<LiveClassRes> getLiveClassByCode(@NonNull String code);

    Observable<GoodsDetailRes> getGoodsDetail(int goodsId);

    /**
     * getCloudStudyReportList has the same (int, String) shape and the same return type.
     */
    Observable<CloudStudyReportBeanListRes> getCloudStudyReports(int categoryId, String token);

    /**
     * getUserAddressList takes the same single String and emits the same type.
     */
    Observable<UserAddressDetailListRes> getUserAddresses(String token);

    Observable<BooleanRes> getBooleanFlag(String token, int upSet);

    /**
     * Returns directly. getIndexByType takes an int and emits the same IndexRes type through an
     * Observable.
     */
    IndexRes getIndex();

    Observable<UserInfoRes> getUserInfo(@Query("zaltenex_token") String token);

    /**
     * getGoodsConfig also returns ApiService. Nothing in the signatures separates what the two
     * hand back.
     */
    ApiService getApiService();

    Observable<PreListenListRes> getPreListenList(int goodsId);

    Observable<TabScheduleLiveDetailListRes> getTabScheduleLiveDetails(int goodsId, String token);

    Observable<LastUserGoodsVideoLogRes> getLastUserGoodsVideoLog(String token);

    Observable<AgreementDetailRes> getAgreementDetail(String token, int agreementId);

    Observable<ServiceQQListRes> getServiceQQs(int sourceId);

    Observable<UserAnnounceRes> getUserAnnounces(@Query("zaltenex_token") String token);

    Observable<OnlineTaskRes> getOnlineTasks(String token, int pkgId);

    Observable<IndexRes> getIndexByType(int index);

    Observable<SubscribeExamInfoRes> getSubscribeExamInfo(String token);

    Observable<CSUnitCheckPointListRes> getUnitCheckPoints(String token, int unitId);

    /**
     * Returns directly, with the same parameters as getGoodsGroupProducts.
     */
    GoodsGroupProductListRes getGoodsGroupProductsSync(int goodsGroupId, String token);

    Observable<ArticleLiveClassRes> getArticleLiveClasses(int start);

    Observable<CourseFrgRecentTaskRes> getCourseRecentTasks(String token);

    Observable<CSWeiKeChapterListRes> getWeiKeChapters(String token, int categoryId);

    Observable<ShareInfoRes> getShareInfo(String token, String params);

    /**
     * Two-argument overload of getLessonList. The five-argument overload returns its result
     * directly and does not use an Observable.
     */
    Observable<LessonListRes> getLessonList(int goodsId, String token);

    /** Blocking: the lessons of one course under a category and goods, with the header and last lesson; null on failure. */
    com.velrono.data.models.LessonListResult getLessonList(int courseId, int categoryId, int goodsId, String token, long uid);

    /** The lessons of one course under a category and goods, grouped, with the course header. */
    Observable<com.velrono.data.models.LessonListData> getCourseLessonList(int courseId, int categoryId, int goodsId, String token, long uid);

    /**
     * goodsIds is a single String rather than a list.
     */
    Observable<GoodsBuyerCountRes> getGoodsBuyerCount(String goodsIds);

    Observable<CSWeiKePartTaskListRes> getWeiKePartTasks(String token, int partId);

    Observable<UdbTokenRes> getUdbToken(String token);

    Observable<CSWeiKeKnowledgeCollectionListRes> getWeiKeKnowledgeCollections(String token, int areaId);

    Observable<AppVersionTypeRes> getAppVersionType(String version);

    Observable<DiscoverCourseRes> getDiscoverCourses(String token);

    /**
     * Shorter call returning the same SaveTaskRes as saveTask.
     */
    Observable<SaveTaskRes> saveTaskById(String token, int taskId);

    /**
     * getAllCourses has the same (String) signature and the same return type, so only the name
     * selects between them.
     */
    Observable<CourseRes> getCourse(@NonNull String token);

    Observable<BaseRes> submitTokenAction(String token, int id);

    Observable<AlreadySignUpCategoryRes> getSignedUpCategories(String token);

    Observable<CheckPointDetailRes> getCheckPointDetail(String token, int checkPointId);

    /**
     * getUserEBookList takes the same (String, long) parameters and emits the same list type.
     */
    Observable<List<DBEBook>> getEBooks(String token, long userId);

    /**
     * The user's e-books from the server, stored locally; a book already stored keeps its local
     * row and download id.
     */
    Observable<List<DBEBook>> getUserEBookList(String token, long userId);

    Observable<UserFeatureRes> getUserFeatures(String token);

    Observable<GetVideoLogRes> getVideoLog(String token, int videoId);

    /**
     * Returns directly and shares its parameters with getWeiKePartTasks.
     */
    CSWeiKePartTaskListRes getWeiKePartTasksSync(String token, int partId);

    /**
     * Emits the TaskListData model rather than a response class.
     */
    Observable<TaskListData> getTaskListData(String token, int pkgId);

    /**
     * Returns directly and shares its parameters with getChapterKnowledgeDownloads.
     */
    CSChapterKnowledgeListDownloadListRes getChapterKnowledgeDownloadsSync(String token, int unionId);

    Observable<CourseRes> getAllCourses(String token);

    /**
     * Emits a plain String rather than a parsed response type, so the subscriber handles any
     * parsing.
     */
    Observable<String> getRawResponse(String token, int id);

    /**
     * Source-retained, so the compiler drops it and it leaves no trace in class files or for
     * reflection. Nothing here links it to the two constants above.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SaveType {}


    /**
     * Seven Strings including the token. Argument order decides which field each value fills, and
     * the compiler cannot catch swaps.
     */
    Observable<AgreementSignRes> signAgreement(String token, String userNameInput, String idCardInput, String addressInput, String phoneNumberInput, String email, String aid);

    /**
     * Returns directly. rows comes last after from.
     */
    GoodsGroupRes getGoodsGroupList(String token, int secondCategoryId, int lessonType, int from, int rows);

    /**
     * Declares Exception, so callers must handle it.
     */
    GoodsGroupProductListRes getGoodsProductList(int goodsId, String token) throws Exception;

    Observable<BaseRes> takeCoupon(int i, String token);

    /**
     * Overloads the five-argument getCourseLessonList, but the token is second here and fourth
     * there. A call whose second argument is a String resolves to this one. lessonId is a boxed
     * Integer, so null is accepted.
     */
    Observable<CourseLessonListModel> getCourseLessonList(Integer lessonId, String token, long userId, int param3, Long param4);

    Observable<HomeworkErrorRes> getHomeworkErrorList(String token, Long param1);

    /**
     * Direct-return counterpart to collectQuestion with the same parameter types.
     */
    QuestionCollectResultRes getQuestionCollectResult(String token, String homeworkId, int param2);

    Observable<VideoLogBatchUploadRes> batchUploadVideoLog(String token, String uploadJson);

    /**
     * Nineteen parameters mixing ints, longs and Strings. position, startTime and startPosition
     * are longs, and classes and param13 are Strings. The int slots accept each other's values
     * silently, so check every position against the declaration.
     */
    Observable<SaveVideoLogRes> saveVideoLog(String token, int lessonId, int length, int status, int tutorType, long position, long startTime, int video_src, int type, int goods_id, long startPosition, String classes, int product_id, String param13, int play_length, int course_id, int resourceId, int logBusinessType, int groupId);

    /**
     * saveUserRelatedExam has the same (String, int) shape and the same BooleanRes return type.
     */
    Observable<BooleanRes> saveUserIntention(String token, int intentExamId);

    Observable<CategoryGroupRes> getCategoryGroup();


    Observable<BooleanRes> saveUserRelatedExam(String token, int param1);

    /**
     * Direct return, with the same shape as getGoodsGroupProductsSync.
     */
    GoodsGroupProductListRes getGoodsGroupProductsByType(int goodsId, String token);

    GoodsEvaluateListRes getGoodsEvaluationsByPage(int goodsId, int param1, int param2);

    /**
     * Same parameter types as getGoodsAreaSync.
     */
    GoodsAreaRes getGoodsArea(int goodsId, boolean flag, int tabIndex);

    /**
     * Three trailing longs sit between ints and LiveReferParams. Order errors among param4, param5
     * and param6 compile.
     */
    Observable<BaseRes> submitLiveOrder(String typeText, String productIds, int goodsGroupId, int param3, long param4, long param5, long param6, LiveReferParams liveReferParams);

    /**
     * Declares Exception, unlike the other evaluation lookups with the same shape.
     */
    GoodsEvaluateListRes getGoodsEvaluateList(int goodsId, int from, int rows) throws Exception;

    /**
     * Declares Exception. Its first three parameter types match getSpecificationsByFlag, and a
     * fourth int follows.
     */
    GoodsGroupMultiSpecificationBeanRes getGoodsMultiSpecification(int goodsId, String token, boolean isTemplate, int templateId) throws Exception;

    Observable<CloudStudyReportBeanListRes> getCloudStudyReportList(int goodsId, String token);

    /**
     * goodsOrderId is a long between int values, so it must be passed as a long.
     */
    Observable<CourseServiceModel> getCourseServiceModel(int goodsId, int secondCategoryId, long goodsOrderId, int buyType, String token);

    Observable<BaseRes> cancelSubscribeExam(String token, int scheduleId);

    /**
     * Two longs for the start and submit times are followed by the answer list and another long.
     * courseId and lessonId are ints here.
     */
    Observable<SubmitAnswerRes> submitHomeworkAnswer(String token, int courseId, int lessonId, long recentParagraphId, long startTime, long submitTime, List<HomeworkAnswer> answers, long param7);

    /**
     * pid is a boxed Integer and may be null. The last parameter is a String.
     */
    Observable<ProductLessonsModel> getProductLessons(Integer pid, String token, long userId, int productType, String param4);

    Observable<GiftCouponBeanRes> getGiftCoupon(int param0);

    Observable<UserAddressDetailListRes> getUserAddressList(String userToken);

    ApiService getGoodsConfig();

    /**
     * The order id is a long followed by a String.
     */
    Observable<BaseRes> submitIdWithText(String token, long orderId, String param2);

    /**
     * deleteUserAddress and setDefaultAddressById share the (long, String) shape, so only the name
     * chooses between removing an address and making it the default.
     */
    Observable<BaseRes> deleteUserAddress(long addressId, String token);

    Observable<BaseRes> setDefaultAddressById(long addressId, String token);

    Observable<BaseRes> setDefaultAddress(UserAddressDetailBean address, String token);

    Observable<BaseRes> updateUserAddress(UserAddressDetailBean addressDetailBean, String token);

    Observable<CreateAddressRes> addUserAddress(UserAddressDetailBean addressDetailBean, String token);

    /**
     * The String comes first here, unlike getNewBannersByToken, which also starts with a String
     * but follows it with two ints in a different role order.
     */
    Observable<NewBannerRes> getNewBannersByPosition(String param0, int param1, int limit);

    /**
     * The String comes last after three ints.
     */
    Observable<GoodsGroupRes> getGoodsGroupsByText(int pageNav, int page, int pageSize, String param3);


    /** The homework of a lesson that the user answers. */
    Observable<HomeworkListRes> getHomeworkList(String token, long uid, long lessonId, Long paragraphId, Long goodsId, Long productId);

    /** The questions with the given ids. */
    Observable<HomeworkListRes> getHomeworkListByIds(String token, long uid, int courseId, int lessonId, Long paragraphId,
                                                     Long goodsId, Long productId, long[] ids);

    /** Hands in the answers (a JSON list of HomeworkAnswer) of a lesson's or a paragraph's homework. */
    Observable<SubmitYunsishuAnswerRes> submitYunsishuAnswer(String token, int taskId, int groupId, int uiSource,
                                                             String answers, Long courseId, Long lessonId,
                                                             Long paragraphId, Long classId, int isEndHomework,
                                                             int subType, long startTime, long submitTime);
}
