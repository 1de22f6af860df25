/*
 * Declares the HTTP endpoints the app uses for study plans, study paths, reports, review, homework
 * and paper answers, study settings, assessments and opinion feedback. Retrofit builds the
 * implementation: each annotated abstract method maps one call to a path, and each parameter
 * becomes a query value or a form field. Methods returning rx Observable send nothing until
 * subscribed and need an RxJava call adapter on the Retrofit instance, while those returning Call
 * are executed by the caller. The default methods near the end keep no state: each is one
 * forwarding call that passes its arguments, by position, to an annotated method.
 */
package com.velrono.data.server.api;

import com.velrono.data.ApiConfig;
import com.velrono.data.server.cspro.entity.CSProBaseResponse;
import com.velrono.data.server.cspro.response.CSProAssistKitRes;
import com.velrono.data.server.cspro.response.CSProCategoryRes;
import com.velrono.data.server.cspro.response.CSProCategoryTips;
import com.velrono.data.server.cspro.response.CSProChapterKnowledgeRes;
import com.velrono.data.server.cspro.response.CSProCheckStudyResultRes;
import com.velrono.data.server.cspro.response.CSProCompleteInfoRes;
import com.velrono.data.server.cspro.response.CSProEvaluateRecordRes;
import com.velrono.data.server.cspro.response.CSProEvaluateReportRes;
import com.velrono.data.server.cspro.response.CSProFeedbackCommitRes;
import com.velrono.data.server.cspro.response.CSProFeedbackInfoRes;
import com.velrono.data.server.cspro.response.CSProKnowledgeHistoryRes;
import com.velrono.data.server.cspro.response.CSProKnowledgeListRes;
import com.velrono.data.server.cspro.response.CSProMasteryRes;
import com.velrono.data.server.cspro.response.CSProPaperRecordListRes;
import com.velrono.data.server.cspro.response.CSProPaperSubmitResultRes;
import com.velrono.data.server.cspro.response.CSProParagraphInfoRes;
import com.velrono.data.server.cspro.response.CSProParagraphListRes;
import com.velrono.data.server.cspro.response.CSProPlanInfoListRes;
import com.velrono.data.server.cspro.response.CSProQuestionListRes;
import com.velrono.data.server.cspro.response.CSProResourceDetailBatchRes;
import com.velrono.data.server.cspro.response.CSProResourceDetailRes;
import com.velrono.data.server.cspro.response.CSProReviewListRes;
import com.velrono.data.server.cspro.response.CSProReviewQuestionReportRes;
import com.velrono.data.server.cspro.response.CSProReviewQuestionRes;
import com.velrono.data.server.cspro.response.CSProReviewReportByChapterRes;
import com.velrono.data.server.cspro.response.CSProSaveVideoRecordRes;
import com.velrono.data.server.cspro.response.CSProSelfTabsRes;
import com.velrono.data.server.cspro.response.CSProSelfTskRes;
import com.velrono.data.server.cspro.response.CSProStudyLogChapterRes;
import com.velrono.data.server.cspro.response.CSProStudyLogDetailRes;
import com.velrono.data.server.cspro.response.CSProStudyLogRes;
import com.velrono.data.server.cspro.response.CSProStudyPathRes;
import com.velrono.data.server.cspro.response.CSProStudyPlanAddToTodayRes;
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailPreRes;
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes;
import com.velrono.data.server.cspro.response.CSProStudyPlanRes;
import com.velrono.data.server.cspro.response.CSProStudyReportDailyRes;
import com.velrono.data.server.cspro.response.CSProStudyReportRes;
import com.velrono.data.server.cspro.response.CSProStudyReportStatisticsRes;
import com.velrono.data.server.cspro.response.CSProStudyReportWeekRes;
import com.velrono.data.server.cspro.response.CSProStudyResourceRes;
import com.velrono.data.server.cspro.response.CSProStudyReviewInfoRes;
import com.velrono.data.server.cspro.response.CSProStudyScheduleEffectiveRes;
import com.velrono.data.server.cspro.response.CSProStudyScheduleRes;
import com.velrono.data.server.cspro.response.CSProStudyScheduleUploadResultRes;
import com.velrono.data.server.cspro.response.CSProStudySettingEffectiveRes;
import com.velrono.data.server.cspro.response.CSProStudySettingRes;
import com.velrono.data.server.cspro.response.CSProStudySettingUploadResultRes;
import com.velrono.data.server.cspro.response.CSProStudyStatusRes;
import com.velrono.data.server.cspro.response.CSProSubmitAnswerRes;
import com.velrono.data.server.cspro.response.CSProSubmitEvaluatePaperRes;
import com.velrono.data.server.cspro.response.CSProSubmitEvaluatePaperResultRes;
import com.velrono.data.server.cspro.response.CSProTargetRes;
import com.velrono.data.server.cspro.response.CSProTeacherPlanDetailRes;
import com.velrono.data.server.cspro.response.CSProTodayStudyDataRes;
import com.velrono.data.server.cspro.response.CSProTodayStudyReportRes;
import com.velrono.data.server.cspro.response.CSProUnCompleteDayRes;
import com.velrono.data.server.cspro.response.DoubleRes;
import com.velrono.data.server.cspro.response.CSProParagraphListRes;
import com.velrono.data.server.response.AnswerListRes;
import com.velrono.data.server.response.BooleanRes;
import com.velrono.data.server.response.CSProKnowledgeMasterRes;
import com.velrono.data.server.response.CSProPlanTipsRes;
import com.velrono.data.server.response.CommonRes;
import com.velrono.data.server.response.HomeworkAnswerDetailRes;
import com.velrono.data.server.response.HomeworkListRes;
import com.velrono.data.server.response.PaperContentRes;
import com.velrono.data.server.response.PaperQuestionAnswerDetailListRes;
import com.velrono.data.server.response.UserQuestionLogRes;
import com.velrono.data.server.sc.reponse.SCBaseResponseRes;
import com.lorlanex.android.platform.server.BaseRes;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * 学习计划接口
 */
public interface StudyApiService {
    /**
     * Implicitly public static final, like every interface field, so it keeps the value
     * ApiConfig.japiBaseUrl had when this interface was initialized. Nothing in this interface
     * reads it: Retrofit resolves the paths below against whatever base URL its builder was given.
     * Paths that start with a slash replace any path part of that base URL. The few paths without
     * a leading slash are appended to it instead.
     */
    String baseUrl = ApiConfig.japiBaseUrl;

    //查询资源段落详情
    @GET("/al/v3/resourceParagraphInfo")
    Observable<CSProParagraphInfoRes> fetchParagraphInfo(@Query("passport") String passport,
                                                         @Query("categoryId") long categoryId,
                                                         @Query("productId") long productId,
                                                         @Query("paragraphId") long paragraphId);

    //某个资源下所有段落列表
    @GET("/al/v3/resourceParagraphs")
    Call<CSProParagraphListRes> fetchResourceParagraphs(@Query("passport") String passport,
                                                        @Query("categoryId") long categoryId,
                                                        @Query("productId") long productId,
                                                        @Query("resourceId") long resourceId);

    //我的目标接口
    @GET("/al/userKnowledge/target")
    Observable<CSProTargetRes> fetchKnowledgeTarget(@Query("passport") String passport,
                                                    @Query("categoryId") long categoryId,
                                                    @Query("productId") long productId,
                                                    @Query("date") String date);

    //查询所有计划的学习进度
    @GET("/al/userKnowledge/getUserAllPlanLearningProgress")
    Observable<CSProTargetRes> fetchAllPlanLearningProgress(@Query("passport") String passport,
                                                            @Query("categoryId") long categoryId,
                                                            @Query("productId") long productId);

    //学习前检查
    @FormUrlEncoded
    @POST("/al/v2/userKnowledge/checkBeforeStudy")
    Observable<CSProCheckStudyResultRes> checkBeforeStudy(@Field("passport") String passport,
                                                          @Field("categoryId") long categoryId,
                                                          @Field("productId") long productId);

    //查询日报接口
    @GET("/al/v3/studyReport/daily")
    Observable<CSProStudyReportDailyRes> fetchDailyReport(@Query("passport") String passport,
                                                          @Query("categoryId") long categoryId,
                                                          @Query("productId") long productId,
                                                          @Query("goodsId") long goodsId);

    //查询周报接口
    @GET("/al/v3/studyReport/weekly")
    Observable<CSProStudyReportDailyRes> fetchWeeklyReport(@Query("passport") String passport,
                                                           @Query("categoryId") long categoryId,
                                                           @Query("productId") long productId,
                                                           @Query("goodsId") long goodsId,
                                                           @Query("startDate") String startDate,
                                                           @Query("endDate") String endDate);

    //查询章节树接口
    @GET("/al/v3/userKnowledge/chapterTree")
    Observable<CSProChapterKnowledgeRes> fetchChapterTree_V3(@Query("passport") String passport,
                                                             @Query("goodsId") long goodsId,
                                                             @Query("categoryId") long categoryId,
                                                             @Query("productId") long productId);

    /**
     * The signature orders its parameters categoryId, id, type, productId, unlike most neighbours,
     * so positional callers must follow this order exactly. Retrofit turns primitive ints and
     * longs into decimal strings, so a 0 id is sent as "0" rather than omitted; only null object
     * values are dropped from a query.
     */
    @GET("/al/v3/studyPath/getByChapterId")
    Observable<CSProKnowledgeListRes> fetchKnowledgeListByChapterV3(@Query("passport") String passport,
                                                                    @Query("categoryId") long categoryId,
                                                                    @Query("id") long id,
                                                                    @Query("type") int type,
                                                                    @Query("productId") long productId);

    //查询积累汇资源接口
    @GET("al/v3/getStudyPathResource")
    Observable<CSProStudyResourceRes> fetchStudyPathResource(@Query("passport") String passport,
                                                             @Query("categoryId") long categoryId,
                                                             @Query("pathId") long pathId,
                                                             @Query("productId") long productId);

    /**
     * Same parameters and response type as the deprecated fetchStudyPlanList, but under the v3
     * path. The two date strings go out unchanged, so the caller owns their format, and a null
     * date drops that query key altogether.
     */
    @GET("/al/v3/userKnowledge/studyPlan/list")
    Observable<CSProStudyPlanRes> fetchStudyPlanListV3(@Query("passport") String passport,
                                                       @Query("categoryId") long categoryId,
                                                       @Query("startDate") String startDate,
                                                       @Query("endDate") String endDate,
                                                       @Query("productId") long productId);

    //查询学习计划接口
    @Deprecated
    @GET("/al/userKnowledge/studyPlan/list")
    Observable<CSProStudyPlanRes> fetchStudyPlanList(@Query("passport") String passport,
                                                     @Query("categoryId") long categoryId,
                                                     @Query("startDate") String startDate,
                                                     @Query("endDate") String endDate,
                                                     @Query("productId") long productId);

    //将学习计划加入到今日
    @GET("/al/v2/studyPlan/addToToday")
    Observable<CSProStudyPlanAddToTodayRes> addPlanToToday(@Query("passport") String passport,
                                                           @Query("categoryId") long categoryId,
                                                           @Query("planDetailId") String planDetailId,
                                                           @Query("productId") long productId);

    //获取某一天学习计划的详细信息
    @Deprecated
    @GET("/al/userKnowledge/studyPlan/detail")
    Observable<CSProStudyPlanDetailRes> fetchStudyPlanDetail(@Query("passport") String passport,
                                                             @Query("categoryId") long categoryId,
                                                             @Query("date") String date,
                                                             @Query("productId") long productId);

    /**
     * Returns the same CSProStudyPlanDetailRes as the unversioned variant. fetchStudyPlanDetailV5,
     * by contrast, wraps that type in SCBaseResponseRes, so moving callers to V5 means unwrapping
     * the envelope first.
     */
    @Deprecated
    @GET("/al/v3/userKnowledge/studyPlan/detail")
    Observable<CSProStudyPlanDetailRes> fetchStudyPlanDetailV3(@Query("passport") String passport,
                                                               @Query("categoryId") long categoryId,
                                                               @Query("date") String date,
                                                               @Query("productId") long productId);

    //学习周报/月报
    @GET("/al/dailyStatistics/get")
    Observable<CSProStudyReportStatisticsRes> fetchDailyStatistics(@Query("passport") String passport,
                                                                   @Query("categoryId") long categoryId,
                                                                   @Query("productId") long productId,
                                                                   @Query("spanType") int spanType,
                                                                   @Query("beginDate") String beginDate,
                                                                   @Query("endDate") String endDate);

    //学习周报/月报
    @GET("/al/weekReportStatistics/get")
    Observable<CSProStudyReportStatisticsRes> fetchWeekReportStatistics(@Query("passport") String passport,
                                                                        @Query("categoryId") long categoryId,
                                                                        @Query("productId") long productId,
                                                                        @Query("beginDate") String beginDate,
                                                                        @Query("endDate") String endDate);

    //按商品查询学习统计
    @GET("/al/goodsStatistics/get")
    Observable<CSProStudyReportWeekRes> fetchGoodsStatistics(@Query("passport") String passport,
                                                             @Query("goodsId") long goodsId,
                                                             @Query("beginDate") String beginDate,
                                                             @Query("endDate") String endDate);

    //为你推荐（复习课程）
    @GET("/al/v3/userFixReview/get")
    Observable<CSProReviewListRes> fetchFixReviewList(@Query("passport") String passport,
                                                      @Query("categoryId") long categoryId,
                                                      @Query("goodsId") long goodsId,
                                                      @Query("productId") long productId,
                                                      @Query("pageNo") int pageNo,
                                                      @Query("pageSize") int pageSize);

    //查询知识点学习历史
    @GET("/al/userKnowledge/history")
    Observable<CSProKnowledgeHistoryRes> fetchKnowledgeHistory(@Query("passport") String passport,
                                                               @Query("categoryId") long categoryId,
                                                               @Query("startDate") String startDate,
                                                               @Query("endDate") String endDate,
                                                               @Query("productId") long productId);

    //辅导套件接口
    @GET("/al/userFeedback")
    Observable<CSProAssistKitRes> fetchAssistKit(@Query("passport") String passport,
                                                 @Query("categoryId") long categoryId,
                                                 @Query("knowledgeId") String knowledgeId,
                                                 @Query("feedbackMethod") int feedbackMethod);

    //学习记录
    @GET("/al/userKnowledge/studyLog")
    Observable<CSProStudyLogRes> fetchStudyLog(@Query("passport") String passport,
                                               @Query("categoryId") long categoryId,
                                               @Query("pageNo") int pageNo,
                                               @Query("pageSize") int pageSize,
                                               @Query("productId") long productId);

    //学习记录详情
    @GET("/al/v3/userKnowledge/studyLog")
    Observable<CSProStudyLogDetailRes> fetchStudyLogDetail(@Query("passport") String passport,
                                                           @Query("categoryId") long categoryId,
                                                           @Query("pageNo") int pageNo,
                                                           @Query("pageSize") int pageSize,
                                                           @Query("productId") long productId);

    //按日期查询学习记录
    @GET("/al/userKnowledge/studyLog")
    Observable<CSProStudyLogRes> fetchStudyLogByDate(@Query("passport") String passport,
                                                     @Query("categoryId") long categoryId,
                                                     @Query("date") String date,
                                                     @Query("productId") long productId);

    //获取复习列表
    @GET("/al/v3/userKnowledge/knowledgeMasteryList")
    Observable<CSProReviewListRes> fetchKnowledgeMasteryList(@Query("passport") String passport,
                                                             @Query("categoryId") long categoryId,
                                                             @Query("productId") long productId,
                                                             @Query("type") int type,
                                                             @Query("pageNo") int pageNo,
                                                             @Query("pageSize") int pageSize);

    //点击复习生成试卷
    @POST("/al/v2/userKnowledge/generateReviewInfo")
    Observable<CSProReviewQuestionReportRes> generateReviewInfo(@Query("passport") String passport,
                                                                @Query("categoryId") long categoryId,
                                                                @Query("goodsId") int goodsId,
                                                                @Query("productId") long productId,
                                                                @Query("reviewId") int reviewId,                 //复习id
                                                                @Query("userAnswerHomeWorkId") long userAnswerId
    );

    //获取知识点所有习题接口
    @GET("/al/userKnowledge/questions")
    Observable<CSProQuestionListRes> fetchKnowledgeQuestions(@Query("passport") String passport,
                                                             @Query("categoryId") long categoryId,
                                                             @Query("objId") long objId,
                                                             @Query("objType") int objType,
                                                             @Query("questionType") int questionType);

    /**
     * Asks for the mastery of one path's resource within a category and product. pathId is a
     * primitive long, so it is always present in the query, even when it is 0.
     */
    @GET("/al/v3/data/resourceMastery")
    Observable<CSProMasteryRes> fetchResourceMastery(@Query("passport") String passport,
                                                     @Query("categoryId") long categoryId,
                                                     @Query("productId") long productId,
                                                     @Query("pathId") long pathId);

    //按日期获取学习路径
    @GET("/al/v3/studyPath/getByDate")
    Observable<CSProStudyPathRes> fetchStudyPathByDate(@Query("passport") String passport,
                                                       @Query("categoryId") long categoryId,
                                                       @Query("productId") long productId,
                                                       @Query("date") String date);

    //复习题接口
    @GET("/al/v2/userKnowledge/reviewQuestion")
    Observable<CSProReviewQuestionRes> fetchReviewQuestion(@Query("passport") String passport,
                                                           @Query("categoryId") long categoryId,
                                                           @Query("productId") long productId,
                                                           @Query("isSkipped") int isSkipped);

    //保存日常学习接口
    @FormUrlEncoded
    @POST("/al/userKnowledge/saveStudyLog")
    Observable<CSProSaveVideoRecordRes> saveStudyLog(@Field("passport") String passport,
                                                     @Field("categoryId") long categoryId,
                                                     @Field("resourceId") long resourceId,
                                                     @Field("resourceType") int resourceType,
                                                     @Field("startTime") long startTime,
                                                     @Field("isComplete") int isComplete,
                                                     @Field("length") long length,
                                                     @Field("position") long position,
                                                     @Field("type") int type,
                                                     @Field("speed") Float speed,
                                                     @Field("videoLength") String videoLength,
                                                     @Field("productId") long productId,
                                                     @Field("pathSource") int pathSource,
                                                     @Field("planDate") String planDate,
                                                     @Field("goodsId") long goodsId);

    // 移动到开始学习
    @POST("/al/v2/userKnowledge/reviewToPath")
    Observable<BaseRes> submitReviewToPath(@Query("passport") String passport,
                                           @Query("categoryId") long categoryId,
                                           @Query("productId") long productId,
                                           @Query("reviewId") int reviewId,
                                           @Query("resources") String resources);

    //获取某一天学习计划的详细信息
    @GET("/al/v5/userKnowledge/studyPlan/detail")
    Observable<SCBaseResponseRes<CSProStudyPlanDetailRes>> fetchStudyPlanDetailV5(@Query("passport") String passport,
                                                                                  @Query("categoryId") long categoryId,
                                                                                  @Query("date") String date,
                                                                                  @Query("productId") long productId);

    //判断是否有学习报告
    @GET("/al/v2/studyReport/have")
    Observable<BooleanRes> checkStudyReportExists(@Query("passport") String passport,
                                                  @Query("categoryId") long categoryId,
                                                  @Query("productId") long productId);

    //获取当前用户积累未完成记录
    @GET("/al/v4/studyPath/getUncompleteDay")
    Observable<CSProUnCompleteDayRes> fetchUncompleteDay(@Query("passport") String passport,
                                                         @Query("categoryId") long categoryId,
                                                         @Query("productId") long productId);

    /**
     * Same parameters and response type as fetchUncompleteDay, which uses the v4 path. The
     * compiler cannot tell the two apart, so which server version is hit depends only on which
     * method the caller picks.
     */
    @GET("/al/v3/studyPath/getUncompleteDay")
    Observable<CSProUnCompleteDayRes> fetchUncompleteDayV3(@Query("passport") String passport,
                                                           @Query("categoryId") long categoryId,
                                                           @Query("productId") long productId);

    //获取自选路径的标签页
    @GET("/al/v3/studyPath/selfPath/tabs")
    Observable<CSProSelfTabsRes> fetchSelfPathTabs(@Query("passport") String passport,
                                                   @Query("categoryId") long categoryId,
                                                   @Query("productId") long productId);

    //获取自测的章节列表
    @GET("/al/v3/selfTask/chapter")
    Observable<CSProStudyLogChapterRes> fetchSelfTaskChapters(@Query("passport") String passport,
                                                              @Query("categoryId") long categoryId,
                                                              @Query("productId") long productId);

    @FormUrlEncoded
    @POST("/al/v3/selfTask/get")
    Observable<CSProSelfTskRes> fetchSelfTask(@Field("passport") String passport,
                                              @Field("categoryId") long categoryId,
                                              @Field("productId") long productId,
                                              @Field("selfTaskType") long selfTaskType);

    //获取知识汇详情（积累/复习）
    @GET("/al/v2/studyLog/getById")
    Observable<CSProKnowledgeListRes> fetchKnowledgeListById(@Query("passport") String passport,
                                                             @Query("categoryId") long categoryId,
                                                             @Query("id") long id,
                                                             @Query("type") int type,
                                                             @Query("productId") long productId);

    //获取知识汇章节汇总
    @GET("/al/v2/studyLog/chapter")
    Observable<CSProStudyLogChapterRes> fetchStudyLogChapters(@Query("passport") String passport,
                                                              @Query("categoryId") long categoryId);

    /**
     * The Java parameter is named goodsid, but the query key comes from the annotation, so the
     * server still receives goodsId. The response is the generic CommonRes, so callers read
     * whatever shape that class carries. secondCategoryId is always sent because it is primitive.
     */
    @GET("/al/v4/studySetting/getRecommendPlanSetting")
    Observable<CommonRes> fetchRecommendPlanSetting(@Query("passport") String passport,
                                                    @Query("goodsId") long goodsid,
                                                    @Query("categoryId") long categoryId,
                                                    @Query("productId") long productId,
                                                    @Query("secondCategoryId") long secondCategoryId);

    //预估每周学习时长
    @GET("/al/v3/studySetting/weekEstimateLength")
    Observable<DoubleRes> fetchWeekEstimateLength(@Query("passport") String passport,
                                                  @Query("goodsId") long goodsId,
                                                  @Query("categoryId") long categoryId,
                                                  @Query("productId") long productId,
                                                  @Query("dailyStudySetting") String dailyStudySetting);

    //获取最新推荐
    @GET("/al/v2/studySetting/get")
    Observable<CSProStudyScheduleRes> fetchStudySchedule(@Query("goodsId") int goodsid,
                                                         @Query("passport") String passport);

    //获取最近一次的推荐学习计划（不传goodsId）
    @GET("/al/v2/studySetting/get")
    Observable<CSProStudyScheduleRes> fetchStudyScheduleByPassport(@Query("passport") String passport);

    /**
     * Same path and query keys as getStudyReviewInfo further down. goodsId is an int here, while
     * categoryId and productId are longs, so a long goods id must be narrowed by the caller.
     */
    @GET("/al/reviewReport/get")
    Observable<CSProStudyReviewInfoRes> fetchReviewReport(@Query("passport") String passport,
                                                          @Query("categoryId") long categoryId,
                                                          @Query("goodsId") int goodsId,
                                                          @Query("productId") long productId);


    /**
     * passport is the last form field here, not the first as in most methods; uploadStudySchedule
     * forwards its arguments in this same order. The dailyStudySetting and noticeSetting strings
     * are form-encoded by Retrofit, so JSON text needs no escaping by the caller.
     */
    @FormUrlEncoded
    @POST("/al/v2/studySetting/save")
    Observable<CSProStudyScheduleUploadResultRes> saveStudyScheduleSetting(@Field("dailyStudySetting") String dailyStudySetting,
                                                                           @Field("goodsId") int goodsId,
                                                                           @Field("noticeSetting") String noticeSetting,
                                                                           @Field("passport") String passPort);

    /**
     * The v2 check for a study setting. checkStudySettingEffectiveV3 takes the same two values but
     * parses the reply as CSProStudySettingEffectiveRes instead of CSProStudyScheduleEffectiveRes.
     */
    @GET("/al/v2/studySetting/isEffective")
    Observable<CSProStudyScheduleEffectiveRes> checkStudySettingEffective(@Query("passport") String passport,
                                                                          @Query("settingId") long settingId);

    /**
     * Adds chapterId to the usual category, goods and product keys, so the report covers one
     * chapter. goodsId is an int, while the other ids are longs.
     */
    @GET("/al/chapter/report/get")
    Observable<CSProReviewReportByChapterRes> fetchChapterReviewReport(@Query("passport") String passport,
                                                                       @Query("categoryId") long categoryId,
                                                                       @Query("goodsId") int goodsId,
                                                                       @Query("productId") long productId,
                                                                       @Query("chapterId") long chapterId);

    //新的非积累报告（章节报告）
    @GET("/al/v3/studyReport/getAlStudyReport ")
    Observable<CSProStudyReportRes> fetchStudyReport(@Query("passport") String passport,
                                                     @Query("categoryId") long categoryId,
                                                     @Query("goodsId") long goodsId);

    /**
     * categoryId is an int and comes before passport, unlike most methods. userAnswerId is a
     * String, so a null answer id drops that key from the query. getPaperContent forwards its
     * arguments in this same order.
     */
    @GET("/al/v2/resource/consolidate/get")
    Observable<PaperContentRes> fetchConsolidatedResource(@Query("categoryId") int categoryId,
                                                          @Query("passport") String passport,
                                                          @Query("userAnswerId") String userAnswerId,
                                                          @Query("productId") long productId);

    /**
     * paperId is a long, so the int paper ids passed by getReviewPaperContent are widened.
     * fetchTopicPaper also lands here, with its own argument names shifted one slot.
     */
    @GET("/al/chapterReview/paper/get")
    Observable<PaperContentRes> fetchChapterReviewPaper(@Query("passport") String passport,
                                                        @Query("categoryId") long categoryId,
                                                        @Query("productId") long productId,
                                                        @Query("paperId") long paperId);

    /**
     * Same path and queries as fetchStudySchedule, but it returns an unexecuted Call. execute()
     * blocks the calling thread and enqueue() runs the request asynchronously. A Call can run only
     * once, so a retry needs clone().
     */
    @GET("/al/v2/studySetting/get")
    Call<CSProStudyScheduleRes> fetchStudyScheduleCall(@Query("goodsId") int goodsid,
                                                       @Query("passport") String passport);

    /**
     * The question ids travel as one String form field. Joining the ids is the caller's job, and
     * this method imposes no separator.
     */
    @FormUrlEncoded
    @POST("/al/v3/user/answerList")
    Observable<AnswerListRes> fetchAnswerList(@Field("passport") String passport,
                                              @Field("questionIds") String questionIds);

    /**
     * productId, goodsid and usetime are boxed types, so a null drops that field from the form
     * body. The primitives, categoryId, startTime, endTime and type, are always sent, even when
     * their value is 0.
     */
    @FormUrlEncoded
    @POST("/homework/al/homeworkGroupByPathIdSubmit")
    Observable<CSProSubmitAnswerRes> submitHomeworkGroupByPathId(@Field("passport") String passport,
                                                                 @Field("categoryId") int categoryId,
                                                                 @Field("startTime") long startTime,
                                                                 @Field("endTime") long endTime,
                                                                 @Field("type") int type,
                                                                 @Field("jsonAnswerList") String jsonAnswerList,
                                                                 @Field("productId") Long productId,
                                                                 @Field("goodsId") Long goodsid,
                                                                 @Field("usetime") Integer usetime);

    /**
     * Returns a Call, so the caller chooses synchronous execute() or asynchronous enqueue(). The
     * question answers go out as a single JSON string in the jsonQuestionAnswerList field.
     */
    @FormUrlEncoded
    @POST("/al/v3/user/questionList")
    Call<HomeworkListRes> submitQuestionList(@Field("passport") String passport,
                                             @Field("jsonQuestionAnswerList") String jsonQuestionAnswerList);

    //------------积累包接口-------------------
    //提交答题   保存答题
    @FormUrlEncoded
    @POST("/homework/al/submit")
    Observable<CSProSubmitAnswerRes> submitHomework(@Field("passport") String passport,
                                                    @Field("categoryId") int categoryId,
                                                    @Field("resourceId") long resourceId,
                                                    @Field("startTime") long startTime,
                                                    @Field("endTime") long endTime,
                                                    @Field("type") int type,
                                                    @Field("jsonAnswerList") String jsonAnswerList,
                                                    @Field("needFeedback") Integer needFeedback,
                                                    @Field("productId") Long productId,
                                                    @Field("reviewId") Integer reviewId,
                                                    @Field("pathSource") int pathSource,
                                                    @Field("planDate") String planDate,
                                                    @Field("paragraphId") Integer paragraphId,
                                                    @Field("resourceStartTime") String resourceStartTime,
                                                    @Field("pathId") Integer pathId,
                                                    @Field("goodsId") Long goodsid,
                                                    @Field("usetime") Integer usetime);

    //提交答题   交卷
    @FormUrlEncoded
    @POST("/paper/submitAlPaper")
    Observable<CSProPaperSubmitResultRes> submitPaper(@Field("passport") String passport,
                                                      @Field("isSubmit") int isSubmit,
                                                      @Field("categoryId") int categoryId,
                                                      @Field("paperId") int paperId,
                                                      @Field("paperType") int paperType,
                                                      @Field("startTime") long startTime,
                                                      @Field("endTime") long endTime,
                                                      @Field("jsonAnswerList") String jsonAnswerList,
                                                      @Field("needFeedback") Integer needFeedback,
                                                      @Field("source") Integer source,
                                                      @Field("productId") Long productId,
                                                      @Field("goodsId") Integer goodsId,
                                                      @Field("userAnswerId") Long userAnswerId,
                                                      @Field("pathSource") int pathSource,
                                                      @Field("planDate") String planDate,
                                                      @Field("usetime") Integer usetime);

    //查询试卷记录列表
    @GET("/paper/getPaperRecordList")
    Observable<CSProPaperRecordListRes> fetchPaperRecordList(@Query("passport") String passport,
                                                             @Query("pageNo") int pageNo,
                                                             @Query("pageSize") int pageSize,
                                                             @Query("goodsId") long goodsId,
                                                             @Query("categoryId") long categoryId,
                                                             @Query("productId") long productId);


    /**
     * productId comes before passport in this signature. fetchStudySettingCall hits the same path
     * with the same keys, but returns a Call instead of an Observable.
     */
    @GET("/al/v3/studySetting/get")
    Observable<CSProStudySettingRes> fetchStudySetting(@Query("productId") long productId,
                                                       @Query("passport") String passport);

    /**
     * Call twin of fetchStudySetting. The same query is built, but the request runs only when the
     * caller executes or enqueues the Call, and each Call instance runs once.
     */
    @GET("/al/v3/studySetting/get")
    Call<CSProStudySettingRes> fetchStudySettingCall(@Query("productId") long productId,
                                                     @Query("passport") String passport);

    //保存学习计划接口
    @Deprecated
    @FormUrlEncoded
    @POST("/al/v3/studySetting/save")
    Observable<CSProStudySettingUploadResultRes> saveStudySetting(@Field("passport") String passport,
                                                                  @Field("goodsId") int goodsId,
                                                                  @Field("categoryId") int categoryId,
                                                                  @Field("productId") long productId,
                                                                  @Field("dailyStudySetting") String dailyStudySetting,
                                                                  @Field("isCut") Integer isCut);

    /**
     * Takes the same six fields as saveStudySetting (v3) and saveStudySettingV5, and parses the
     * same result type as v3. V5 instead returns CSProBaseResponse<Long>, so its reply is read
     * differently.
     */
    @Deprecated
    @FormUrlEncoded
    @POST("/al/v4/studySetting/save")
    Observable<CSProStudySettingUploadResultRes> saveStudySettingV4(@Field("passport") String passport,
                                                                    @Field("goodsId") int goodsId,
                                                                    @Field("categoryId") int categoryId,
                                                                    @Field("productId") long productId,
                                                                    @Field("dailyStudySetting") String dailyStudySetting,
                                                                    @Field("isCut") Integer isCut);

    /**
     * The reply is parsed into CSProBaseResponse carrying a Long. isCut is boxed, so passing null
     * leaves it out of the form, while goodsId, categoryId and productId are primitives and are
     * always posted.
     */
    @FormUrlEncoded
    @POST("/al/v5/studySetting/save")
    Observable<CSProBaseResponse<Long>> saveStudySettingV5(@Field("passport") String passport,
                                                           @Field("goodsId") int goodsId,
                                                           @Field("categoryId") int categoryId,
                                                           @Field("productId") long productId,
                                                           @Field("dailyStudySetting") String dailyStudySetting,
                                                           @Field("isCut") Integer isCut);

    //获取推荐专业
    @GET("/al/v3/recommondCategory")
    Observable<SCBaseResponseRes<CSProCategoryTips>> fetchRecommendedCategories(@Query("passport") String passport,
                                                                                @Query("goodsId") int goodsId);

    //判断是否有测评相关接口
    @GET("/al/userAssessment/get")
    Observable<CSProEvaluateRecordRes> fetchEvaluateRecords(@Query("passport") String passport,
                                                            @Query("goodsId") int goodsId,
                                                            @Query("fromButton") int fromButton);

    //获取测评套卷
    @GET("/al/userAssessment/paper/get")
    Observable<CSProSubmitEvaluatePaperRes> fetchEvaluatePaper(@Query("passport") String passport,
                                                               @Query("goodsId") int goodsId,
                                                               @Query("type") long type);
    //提交测评套卷
    @FormUrlEncoded
    @POST("/al/userAssessment/paper/submit")
    Observable<CSProSubmitEvaluatePaperResultRes> submitEvaluatePaper(@Field("passport") String passport,
                                                                      @Field("goodsId") int goodsId,
                                                                      @Field("type") long type,
                                                                      @Field("paperId") long paperId,
                                                                      @Field("answerDetail") String jsonAnswerList,
                                                                      @Field("startTime") long startTime,
                                                                      @Field("endTime") long endTime,
                                                                      @Field("usetime") Integer usetime);
    //获取测评套卷结果
    @FormUrlEncoded
    @POST("/al/userAssessment/result/get")
    Observable<CSProEvaluateReportRes> fetchEvaluateReport(@Field("passport") String passport,
                                                           @Field("type") long type,
                                                           @Field("userAnswerId") String userAnswerId);

    //查询被停课的专业(积累)
    @GET("/al/userExpireGoodsCategory/list")
    Observable<CSProCategoryRes> fetchExpiredCategories(@Query("passport") String passport,
                                                        @Query("goodsId") Integer goodsId,
                                                        @Query("secondCategoryId") Integer secondCategoryId);

    //查询是否开通积累
    @GET("/al/v3/isAlOpen")
    Observable<BooleanRes> checkAlOpen(@Query("passport") String passport,
                                       @Query("goodsId") Integer goodsId);

    //提交意见反馈
    @FormUrlEncoded
    @POST("/goodsController/addOpinionFeedback")
    Call<CSProFeedbackCommitRes> submitOpinionFeedbackCall(@Field("contact") String contact,
                                                           @Field("passport") String passport,
                                                           @Field("content") String content,
                                                           @Field("source") int source,
                                                           @Field("type") int type,
                                                           @Field("images") String images,
                                                           @Field("categoryId") int categoryId,
                                                           @Field("productId") long productId,
                                                           @Field("goodsId") long goodsId,
                                                           @Field("secondCategoryId") long secondCategoryId);

    //更新意见反馈
    @FormUrlEncoded
    @POST("/goodsController/updateOpinionFeedback")
    Observable<BooleanRes> updateOpinionFeedback(@Field("passport") String passport,
                                                 @Field("uid") long uid,
                                                 @Field("source") int source,
                                                 @Field("readStatus") int readStatus);

    /**
     * readStatus, type and status are Integer, so passing null for one drops that key from the
     * query. source, pageNo and pageSize are primitives and are always sent. getFeedbackList
     * forwards to this method position by position.
     */
    @GET("/goodsController/selectOpinionFeedback")
    Observable<CSProFeedbackInfoRes> fetchOpinionFeedbacks(@Query("passport") String passport,
                                                           @Query("readStatus") Integer readStatus,
                                                           @Query("type") Integer type,
                                                           @Query("source") int source,
                                                           @Query("pageNo") int pageNo,
                                                           @Query("pageSize") int pageSize,
                                                           @Query("status") Integer status);

    //确认结束补救活动
    @GET("/al/v5/remediation/endRemediationActivityConfirmed")
    Observable<BooleanRes> confirmEndRemediationActivity(@Query("passport") String passport,
                                                         @Query("remediationId") int remediationId);

    //查询试卷答题详情
    @GET("/paper/getPaperAnswerDetail")
    Observable<PaperQuestionAnswerDetailListRes> fetchPaperAnswerDetail(@Query("passport") String passport,
                                                                        @Query("answerId") String answerId,
                                                                        @Query("productId") Long productId,
                                                                        @Query("needFeedback") Integer needFeedback,
                                                                        @Query("questionIds") String questionIds);

    //查询试卷答题详情
    @GET("/paper/getPaperAnswerDetail")
    Call<PaperQuestionAnswerDetailListRes> fetchPaperAnswerDetailCall(@Query("passport") String passport,
                                                                      @Query("answerId") String answerId,
                                                                      @Query("productId") Long productId,
                                                                      @Query("needFeedback") Integer needFeedback,
                                                                      @Query("questionIds") String questionIds);

    //习题查询
    @FormUrlEncoded
    @POST("/homework/getQuestionList")
    Observable<HomeworkListRes> fetchQuestionList(@Field("passport") String passport,
                                                  @Field("questionIds") String questionIds,
                                                  @Field("answerId") Long answerId,
                                                  @Field("paperId") Long paperId);

    /**
     * Call twin of fetchQuestionList, using the same path and fields. A null answerId or paperId
     * is left out of the form body, so only the question ids are sent.
     */
    @FormUrlEncoded
    @POST("/homework/getQuestionList")
    Call<HomeworkListRes> fetchQuestionListCall(@Field("passport") String passport,
                                                @Field("questionIds") String questionIds,
                                                @Field("answerId") Long answerId,
                                                @Field("paperId") Long paperId);

    //答题结果查询
    @GET("/homework/getHomeworkAnswerDetail")
    Observable<HomeworkAnswerDetailRes> fetchHomeworkAnswerDetail(@Query("passport") String passport,
                                                                  @Query("answerId") Long answerId);

    //批阅结果查询
    @FormUrlEncoded
    @POST("/homework/getDetailByAnswerIdList")
    Observable<HomeworkAnswerDetailRes> fetchHomeworkDetailsByAnswerIds(@Field("passport") String passport,
                                                                        @Field("answerIdList") String answerIdList);

    //查询错题自动移除状态
    @FormUrlEncoded
    @POST("/al/v3/errorQuestion/atuoRemoveState")
    Observable<HomeworkAnswerDetailRes> fetchAutoRemoveState(@Field("passport") String passport,
                                                             @Field("categoryId") Long categoryId,
                                                             @Field("productId") Long productId);

    //开启错题自动移除
    @FormUrlEncoded
    @POST("al/v3/errorQuestion/openAtuoRemove")
    Observable<BaseRes> openAutoRemove(@Field("passport") String passport,
                                       @Field("categoryId") Long categoryId,
                                       @Field("productId") Long productId,
                                       @Field("state") Integer state);

    //提交做题记录
    @FormUrlEncoded
    @POST("/al/v2/doExerciseLog")
    Observable<BaseRes> submitExerciseLog(@Field("exerciseLog") String exerciseLog,
                                          @Field("passport") String passport,
                                          @Field("productId") long productId);

    /**
     * Deprecated v3 path. getTeacherPlanDetail forwards to fetchTeacherPlanDetailV4 instead, which
     * takes the same three values and parses the same response type.
     */
    @Deprecated
    @GET("/al/v3/userKnowledge/studyPlan/planInfo")
    Observable<CSProTeacherPlanDetailRes> fetchTeacherPlanDetail(@Query("passport") String passport,
                                                                 @Query("categoryId") long categoryId,
                                                                 @Query("productId") long productId);

    /**
     * This path has no leading slash, so Retrofit appends it to any path segment of the base URL
     * instead of resolving it from the host root like the slash-leading paths.
     */
    @GET("al/v4/userKnowledge/studyPlan/planInfo")
    Observable<CSProTeacherPlanDetailRes> fetchTeacherPlanDetailV4(@Query("passport") String passport,
                                                                   @Query("categoryId") long categoryId,
                                                                   @Query("productId") long productId);

    //按商品获取计划信息列表
    @GET("/al/v4/userKnowledge/studyPlan/getPlanInfoListByGoodsId")
    Observable<CSProPlanInfoListRes> fetchPlanInfoListByGoodsId(@Query("passport") String passport,
                                                                @Query("goodsId") long goodsId);

    //按日期查询学习数据
    @GET("/al/v3/data/targetByDate")
    Observable<CSProTodayStudyDataRes> fetchTodayStudyData(@Query("passport") String passport,
                                                           @Query("date") String date,
                                                           @Query("categoryId") long categoryId,
                                                           @Query("productId") long productId);

    /**
     * A form POST of the category, goods and product ids. getCompleteInfo reaches it with its
     * arguments renamed: courseId becomes categoryId, planId becomes goodsId and userId becomes
     * productId.
     */
    @FormUrlEncoded
    @POST("/al/v3/homework/getHomeworkCompleteInfos")
    Observable<CSProCompleteInfoRes> fetchHomeworkCompleteInfos(@Field("passport") String passport,
                                                                @Field("categoryId") long categoryId,
                                                                @Field("goodsId") long goodsId,
                                                                @Field("productId") long productId);

    //获取今日学习报告
    @GET("/al/v2/studyReport/get")
    Observable<CSProTodayStudyReportRes> fetchTodayStudyReport(@Query("passport") String passport,
                                                               @Query("categoryId") long categoryId,
                                                               @Query("productId") long productId);

    /**
     * Same path and query keys as getStudyPlanDetailPre further down. Both parse
     * CSProStudyPlanDetailPreRes, so either method may serve a caller.
     */
    @GET("/al/v3/studyPath/previewDate")
    Observable<CSProStudyPlanDetailPreRes> fetchStudyPlanPreview(@Query("passport") String passport,
                                                                 @Query("categoryId") long categoryId,
                                                                 @Query("date") String date,
                                                                 @Query("productId") long productId);


    //查询学习计划接口
    @GET("/al/v3/studyPath/preview")
    Observable<CSProStudyPlanRes> fetchStudyPathPreview(@Query("passport") String passport,
                                                        @Query("categoryId") long categoryId,
                                                        @Query("beginDate") String beginDate,
                                                        @Query("endDate") String endDate,
                                                        @Query("productId") long productId);

    /**
     * goodsId and secondCategoryId are Integer, so a null omits the key. getCSProCategory
     * autoboxes an int into goodsId, so calls through it always send goodsId.
     */
    @GET("/al/userCategory/list")
    Observable<CSProCategoryRes> fetchCategories(@Query("passport") String passport,
                                                 @Query("goodsId") Integer goodsId,
                                                 @Query("secondCategoryId") Integer secondCategoryId);

    /**
     * The path is outside the al prefix used by most methods here. The question ids go as one
     * string form field, joined by the caller.
     */
    @FormUrlEncoded
    @POST("/question/getUserQuestionLog")
    Observable<UserQuestionLogRes> fetchUserQuestionLog(@Field("passport") String passport,
                                                        @Field("questionIds") String questionIds);

    /**
     * The logs go as one JSON string in jsonLogList. The reply is parsed as BooleanRes.
     */
    @FormUrlEncoded
    @POST("/question/saveUserQuestionLog")
    Observable<BooleanRes> saveUserQuestionLog(@Field("passport") String passport,
                                               @Field("jsonLogList") String jsonLogList);

    //获取计划提示
    @GET("/al/userKnowledge/getPlanTips")
    Observable<SCBaseResponseRes<CSProPlanTipsRes>> fetchPlanTips(@Query("passport") String passport,
                                                                  @Query("categoryId") long categoryId,
                                                                  @Query("productId") long productId,
                                                                  @Query("type") int type);

    //查询资源列表
    @GET("/al/userKnowledge/resource")
    Observable<CSProResourceDetailRes> fetchKnowledgeResource(@Query("passport") String passport,
                                                              @Query("categoryId") long categoryId,
                                                              @Query("id") long id,
                                                              @Query("type") int type,
                                                              @Query("productId") long productId);

    //批量查询资源列表
    @GET("/al/userKnowledge/resourceBatch")
    Observable<CSProResourceDetailBatchRes> fetchResourceDetailBatch(@Query("passport") String passport,
                                                                     @Query("categoryId") long categoryId,
                                                                     @Query("id") String id,
                                                                     @Query("type") String type,
                                                                     @Query("productId") long productId);

    //批量查询资源详情
    @GET("/al/userKnowledge/resourceBatch")
    Call<CSProResourceDetailBatchRes> fetchResourceDetailBatchCall(@Query("passport") String passport,
                                                                   @Query("categoryId") long categoryId,
                                                                   @Query("id") String id,
                                                                   @Query("type") String type,
                                                                   @Query("productId") long productId);

    /**
     * goodsId and orderId are ints and are always sent. The reply is wrapped in SCBaseResponseRes
     * around CSProKnowledgeMasterRes, the same envelope handleKnowledgeMasterPopup returns.
     */
    @GET("/al/v3/judgeOrderGoodsKnowledgeMasterPopup")
    Observable<SCBaseResponseRes<CSProKnowledgeMasterRes>> judgeOrderKnowledgeMasterPopup(@Query("passport") String passport,
                                                                                          @Query("goodsId") int goodsId,
                                                                                          @Query("orderId") int orderId);

    /**
     * Same response envelope as judgeOrderKnowledgeMasterPopup. It is keyed by goodsId and the int
     * isSave instead of an order id.
     */
    @GET("/al/v3/handleGoodsKnowledgeMasterPopup")
    Observable<SCBaseResponseRes<CSProKnowledgeMasterRes>> handleKnowledgeMasterPopup(@Query("passport") String passport,
                                                                                      @Query("goodsId") int goodsId,
                                                                                      @Query("isSave") int isSave);

    //查询学习状态
    @GET("/al/userKnowledge/status")
    Observable<CSProStudyStatusRes> fetchStudyStatus(@Query("passport") String passport,
                                                     @Query("categoryId") long categoryId,
                                                     @Query("productId") long productId);

    /**
     * Same path as fetchStudyStatus, plus a planDate query. A null planDate drops that key, so the
     * request then matches the Observable version's query exactly, except that it runs as a Call.
     */
    @GET("/al/userKnowledge/status")
    Call<CSProStudyStatusRes> fetchStudyStatusCall(@Query("passport") String passport,
                                                   @Query("categoryId") long categoryId,
                                                   @Query("productId") long productId,
                                                   @Query("planDate") String planDate);

    /**
     * The v3 counterpart of checkStudySettingEffective. It takes the same passport and settingId,
     * but its reply type is CSProStudySettingEffectiveRes.
     */
    @GET("/al/v3/studySetting/isEffective")
    Observable<CSProStudySettingEffectiveRes> checkStudySettingEffectiveV3(@Query("passport") String passport,
                                                                           @Query("settingId") long settingId);

    /**
     * Replies with the generic CommonRes. getFirstPlanning forwards to it unchanged.
     */
    @GET("/al/v4/studySetting/isFirstPlanning")
    Observable<CommonRes> checkFirstPlanning(@Query("passport") String passport,
                                             @Query("goodsId") long goodsId);

    /**
     * Sent as a GET with questionId and topicId as query values. deleteErrorQuestion reaches it,
     * passing its third argument as topicId.
     */
    @GET("/al/v3/remove/errorQuestion")
    Observable<BooleanRes> removeErrorQuestion(@Query("passport") String passport,
                                               @Query("questionId") long questionId,
                                               @Query("topicId") long topicId);

    /**
     * Parses the same CSProChapterKnowledgeRes as fetchChapterTree_V3 and fetchCollectChapterTree,
     * so one tree-handling path can consume all three.
     */
    @GET("/al/v3/wrong/chapterTree")
    Observable<CSProChapterKnowledgeRes> fetchWrongChapterTree(@Query("passport") String passport,
                                                               @Query("categoryId") long categoryId,
                                                               @Query("productId") long productId);

    /**
     * Same keys and response type as fetchWrongChapterTree; only the path differs.
     */
    @GET("/al/v3/collect/chapterTree")
    Observable<CSProChapterKnowledgeRes> fetchCollectChapterTree(@Query("passport") String passport,
                                                                 @Query("categoryId") long categoryId,
                                                                 @Query("productId") long productId);

    /**
     * Keyed by knowledgeId. It returns the same CSProStudyResourceRes as fetchStudyPathResource,
     * which is keyed by pathId.
     */
    @GET("/al/userKnowledge/getStudyResource")
    Observable<CSProStudyResourceRes> fetchStudyResource(@Query("passport") String passport,
                                                         @Query("categoryId") long categoryId,
                                                         @Query("knowledgeId") long knowledgeId,
                                                         @Query("productId") long productId);

    // Calls the app makes that the first list lacked; paths follow this service's prefix.

    /** Today's study report of a category and product: what fetchTodayStudyReport asks the server for. */
    default Observable<CSProTodayStudyReportRes> getTodayStudyReport(String token, long classId, long period) {
        // Maps token to passport, classId to categoryId and period to productId. The Observable
        // comes straight from the annotated method, so the request is still sent only on
        // subscription.
        return fetchTodayStudyReport(token, classId, period);
    }

    /**
     * Same path as fetchCategories, but goodsId is a primitive int, so it is always in the query;
     * only a null secondCategoryId is dropped. getCSProCategory reaches the same endpoint through
     * fetchCategories instead.
     */
    @GET("/al/userCategory/list")
    Observable<CSProCategoryRes> getCategories(@Query("passport") String passport, @Query("goodsId") int goodsId, @Query("secondCategoryId") Integer secondCategoryId);

    /** The user's logs of the given questions, as fetchUserQuestionLog reads them. */
    default Observable<UserQuestionLogRes> getUserQuestionLog(String token, String qids) {
        // token becomes passport and qids becomes questionIds. The ids string is passed through
        // unchanged.
        return fetchUserQuestionLog(token, qids);
    }

    /** Removes a wrong question (question and topic): what removeErrorQuestion asks the server for. */
    default Observable<BooleanRes> deleteErrorQuestion(String token, long questionId, long qid) {
        // The third argument, qid, becomes the topicId query value, and questionId stays
        // questionId.
        return removeErrorQuestion(token, questionId, qid);
    }

    /** The user's categories of a goods (secondCategoryId null: all), as fetchCategories reads them. */
    default Observable<CSProCategoryRes> getCSProCategory(String token, int goodsId, Integer secondCategoryId) {
        // The int goodsId is autoboxed to Integer, so through this method goodsId is always sent.
        // secondCategoryId keeps its null-omits-key behaviour.
        return fetchCategories(token, goodsId, secondCategoryId);
    }

    /** The review questions of a category and product (param3 1: the review is skipped), as fetchReviewQuestion reads them. */
    default Observable<CSProReviewQuestionRes> getReviewQuestions(String token, int categoryId, long productId, int param3) {
        // The int categoryId widens to long, and param3 becomes the isSkipped query value
        // unchanged.
        return fetchReviewQuestion(token, categoryId, productId, param3);
    }

    /** A product's exercise log (the answered topics' times): what submitExerciseLog hands in. */
    default Observable<BaseRes> submitQuestionStudyLog(String log, String token, long classId) {
        // The argument order log, token, classId matches exerciseLog, passport, productId, so
        // classId is posted as productId.
        return submitExerciseLog(log, token, classId);
    }

    /**
     * The path lies outside the al prefix. The token goes under the query key zaltenex_token
     * rather than passport, and param2 is dropped from the query when null.
     */
    @GET("/study/getCategoryInfo")
    Observable<BaseRes> getCategoryInfo(@Query("zaltenex_token") String token, @Query("categoryId") int categoryId, @Query("param2") String param2);

    /** The question sets' chapter tree (goods, category, product), as fetchChapterTree_V3 reads it. */
    default Observable<CSProChapterKnowledgeRes> getChapterKnowledgeByCategory(String userId, long categoryId, long periodId, long chapterId) {
        // Forwarded to fetchChapterTree_V3(passport, goodsId, categoryId, productId) by position:
        // the categoryId argument becomes goodsId, periodId becomes categoryId, and chapterId
        // becomes productId. For example, (u, 5, 7, 9) sends goodsId=5, categoryId=7, productId=9.
        return fetchChapterTree_V3(userId, categoryId, periodId, chapterId);
    }

    /** The wrong questions' chapter tree of a category and product, as fetchWrongChapterTree reads it. */
    default Observable<CSProChapterKnowledgeRes> getChapterKnowledgeByPeriod(String userId, long periodId, long chapterId) {
        // periodId is sent as categoryId and chapterId as productId, by position, to the
        // wrong-question tree.
        return fetchWrongChapterTree(userId, periodId, chapterId);
    }

    /** The favourites' chapter tree of a category and product, as fetchCollectChapterTree reads it. */
    default Observable<CSProChapterKnowledgeRes> getOtherChapterKnowledgeByPeriod(String userId, long periodId, long chapterId) {
        // Same positional mapping as getChapterKnowledgeByPeriod: periodId becomes categoryId and
        // chapterId becomes productId, here for the favourites tree.
        return fetchCollectChapterTree(userId, periodId, chapterId);
    }

    /** The questions of the given ids (answer and paper optional), as fetchQuestionList reads them. */
    default Observable<HomeworkListRes> getHomeworkList(String token, String questionIdsStr, Long answerId, Long paperId) {
        // A null answerId or paperId is omitted from the form, so passing only question ids is
        // allowed.
        return fetchQuestionList(token, questionIdsStr, answerId, paperId);
    }

    /** The questions of the given ids (answer and paper optional), as fetchQuestionListCall reads them. */
    default retrofit2.Call<HomeworkListRes> getHomeworkListByIds(String token, String questionIds, Long userAnswerId, Long paperId) {
        // Returns the Call unexecuted, so the caller decides between execute() and enqueue().
        // userAnswerId is sent as answerId.
        return fetchQuestionListCall(token, questionIds, userAnswerId, paperId);
    }

    /**
     * Forwards to fetchPaperAnswerDetail: userAnswerId becomes answerId, param3 becomes
     * needFeedback, and ids becomes questionIds.
     */
    default Observable<PaperQuestionAnswerDetailListRes> getPaperAnswerDetail(String token, String userAnswerId, long productId, Integer param3, String ids) {
        // productId is a primitive long that gets boxed to Long, so through this method it is
        // always sent. A null param3 or ids drops needFeedback or questionIds.
        return fetchPaperAnswerDetail(token, userAnswerId, productId, param3, ids);
    }

    /** An answer's consolidation exercise, as fetchConsolidatedResource reads it. */
    default Observable<PaperContentRes> getPaperContent(int categoryId, String token, String userAnswerId, long productId) {
        // Arguments keep the order fetchConsolidatedResource declares, with categoryId first. A
        // null userAnswerId omits that query key.
        return fetchConsolidatedResource(categoryId, token, userAnswerId, productId);
    }

    /** A chapter's review paper, as fetchChapterReviewPaper reads it. */
    default Observable<PaperContentRes> getReviewPaperContent(String token, int categoryId, long productId, int paperId) {
        // The int categoryId and paperId widen to long. productId passes through unchanged.
        return fetchChapterReviewPaper(token, categoryId, productId, paperId);
    }

    /** The user's opinion feedbacks: the list that fetchOpinionFeedbacks reads, asked for by the passport. */
    default Observable<CSProFeedbackInfoRes> getFeedbackList(String passport, Integer readStatus, Integer type, int source, int pageNo, int pageSize, Integer status) {
        // Each argument lands in the same position. Null readStatus, type or status leaves that
        // filter out of the query.
        return fetchOpinionFeedbacks(passport, readStatus, type, source, pageNo, pageSize, status);
    }

    /** The study lengths of a category and product between two dates, as fetchWeekReportStatistics reads them. */
    default Observable<CSProStudyReportStatisticsRes> getStudyReportStatistics(String token, long classId, long planId, String startDate, String endDate) {
        // classId becomes categoryId and planId becomes productId. The two date strings go out
        // unchanged, so their format is the caller's choice.
        return fetchWeekReportStatistics(token, classId, planId, startDate, endDate);
    }

    /** The week's or month's study statistics (dateType the span) between two dates, as fetchDailyStatistics reads them. */
    default Observable<CSProStudyReportStatisticsRes> getStudyReportStatisticsByType(String token, long classId, long planId, int dateType, String param4, String param5) {
        // dateType becomes spanType, param4 becomes beginDate, and param5 becomes endDate,
        // forwarded by position.
        return fetchDailyStatistics(token, classId, planId, dateType, param4, param5);
    }

    /** The daily report of a category, product and goods: what fetchDailyReport asks the server for. */
    default Observable<CSProStudyReportDailyRes> getStudyReportDaily(String token, long classId, long planId, long userId) {
        // userId is sent as goodsId; classId and planId become categoryId and productId.
        return fetchDailyReport(token, classId, planId, userId);
    }

    /** The report of a category, product and goods between two dates: what fetchWeeklyReport asks the server for. */
    default Observable<CSProStudyReportDailyRes> getStudyReportDailyByDate(String token, long classId, long planId, long userId, String startDate, String endDate) {
        // Same mapping as getStudyReportDaily, with userId sent as goodsId, plus the start and end
        // dates passed unchanged.
        return fetchWeeklyReport(token, classId, planId, userId, startDate, endDate);
    }

    /** The homework completion of a category, goods and product: what fetchHomeworkCompleteInfos asks the server for. */
    default Observable<CSProCompleteInfoRes> getCompleteInfo(String token, long courseId, long planId, long userId) {
        // courseId becomes categoryId, planId becomes goodsId, and userId becomes productId,
        // matching fetchHomeworkCompleteInfos' parameter order.
        return fetchHomeworkCompleteInfos(token, courseId, planId, userId);
    }

    /** A page of the review courses of a category, goods and product, as fetchFixReviewList reads it. */
    default Observable<CSProReviewListRes> getReviewList(String token, int courseId, int stageId, long categoryId, int pageIndex, int pageSize) {
        // By position: courseId becomes categoryId, stageId becomes goodsId, the categoryId
        // argument becomes productId, and pageIndex becomes pageNo. The page number is passed
        // unchanged, so whether pages start at 0 or 1 is up to the caller.
        return fetchFixReviewList(token, courseId, stageId, categoryId, pageIndex, pageSize);
    }

    /** The self tasks of one type of a category and product, as fetchSelfTask reads them. */
    default Observable<CSProSelfTskRes> getSelfTaskList(String token, long categoryId, long productId, int selfTaskType) {
        // The int selfTaskType widens to the long that fetchSelfTask declares.
        return fetchSelfTask(token, categoryId, productId, selfTaskType);
    }

    /** The knowledge points under one id (a section) of a category and product, as fetchKnowledgeListById reads them. */
    default Observable<CSProKnowledgeListRes> getKnowledgeList(String token, long secondCategoryId, long sectionId, int resourceType, long objId) {
        // secondCategoryId becomes categoryId, sectionId becomes id, resourceType becomes type,
        // and objId becomes productId.
        return fetchKnowledgeListById(token, secondCategoryId, sectionId, resourceType, objId);
    }

    /** The self tasks' chapters of a category and product, as fetchSelfTaskChapters reads them. */
    default Observable<CSProStudyLogChapterRes> getStudyLogChapterList(String token, long secondCategoryId, long objId) {
        // Goes to fetchSelfTaskChapters, not fetchStudyLogChapters, though both return
        // CSProStudyLogChapterRes. secondCategoryId is sent as categoryId and objId as productId.
        return fetchSelfTaskChapters(token, secondCategoryId, objId);
    }

    /** A resource's paragraphs (category, product, resource), as fetchResourceParagraphs reads them. */
    default retrofit2.Call<CSProParagraphListRes> getResourceParagraphs(String token, long courseId, long lId, long resourceId) {
        // courseId becomes categoryId and lId becomes productId. The Call is returned unexecuted.
        return fetchResourceParagraphs(token, courseId, lId, resourceId);
    }

    /** A resource of a category and product (id and type), as fetchKnowledgeResource reads it. */
    default Observable<CSProResourceDetailRes> getResourceDetail(String token, long courseId, long resourceId, int status, long lId) {
        // courseId becomes categoryId, resourceId becomes id, status becomes the type query value,
        // and lId becomes productId.
        return fetchKnowledgeResource(token, courseId, resourceId, status, lId);
    }

    /** Whether the goods' plan is yet to be made: what checkFirstPlanning asks the server for. */
    default Observable<CommonRes> getFirstPlanning(String token, long goodsId) {
        // goodsId passes through unchanged, and the reply is the generic CommonRes.
        return checkFirstPlanning(token, goodsId);
    }

    /** A subject's plan: what fetchTeacherPlanDetailV4 asks the server for. */
    default Observable<CSProTeacherPlanDetailRes> getTeacherPlanDetail(String passport, long categoryId, long productId) {
        // Routes to the V4 plan-info endpoint, not the deprecated v3 one. The V4 path has no
        // leading slash, so it resolves relative to the base URL's path.
        return fetchTeacherPlanDetailV4(passport, categoryId, productId);
    }

    /**
     * Same path and keys as fetchReviewReport. goodsId is an int here, too.
     */
    @GET("/al/reviewReport/get")
    Observable<CSProStudyReviewInfoRes> getStudyReviewInfo(@Query("passport") String passport, @Query("categoryId") long categoryId, @Query("goodsId") int goodsId, @Query("productId") long productId);

    /** A goods' study schedule, as fetchStudySchedule reads it. */
    default Observable<CSProStudyScheduleRes> getStudySchedule(int goodsId, String token) {
        // goodsId comes first and the token second, matching fetchStudySchedule's own order.
        return fetchStudySchedule(goodsId, token);
    }

    /** The user's study schedules with no goods named, as fetchStudyScheduleByPassport reads them. */
    default Observable<CSProStudyScheduleRes> getStudyScheduleList(String token) {
        // No goodsId key is sent at all, because fetchStudyScheduleByPassport declares only
        // passport.
        return fetchStudyScheduleByPassport(token);
    }

    // Calls the app makes that the first list lacked; paths follow this service's prefix.

    /** The questions under a chapter or knowledge (its level, the question type), as fetchKnowledgeQuestions reads them. */
    default Observable<CSProQuestionListRes> getQuestionList(String token, int categoryId, long chapterOrKnowledgeId, int level, int type) {
        // The int categoryId widens to long. chapterOrKnowledgeId becomes objId, level becomes
        // objType, and type becomes questionType.
        return fetchKnowledgeQuestions(token, categoryId, chapterOrKnowledgeId, level, type);
    }

    /** The wrong-question auto-remove switch of a category and product: openAutoRemove stores it (1 on, 0 off). */
    default Observable<BaseRes> updateAutoRemoveState(String token, long categoryId, long productId, int state) {
        // The long ids box to Long and the int state boxes to Integer, so none can be null and all
        // four fields are posted. The target path has no leading slash.
        return openAutoRemove(token, categoryId, productId, state);
    }

    /** The auto-remove switch of a category and product, as fetchAutoRemoveState reads it. */
    default Observable<HomeworkAnswerDetailRes> getAutoRemoveState(String token, long categoryId, long productId) {
        // The long ids box to Long, so both are always posted. The reply is parsed as
        // HomeworkAnswerDetailRes.
        return fetchAutoRemoveState(token, categoryId, productId);
    }

    /** The chapter tree of a goods' category and product, as fetchChapterTree_V3 reads it. */
    default Observable<CSProChapterKnowledgeRes> getPlanChapterKnowledge(String token, long goodsId, long categoryId, long productId) {
        // Here the argument names line up with fetchChapterTree_V3's keys: goodsId, categoryId,
        // productId.
        return fetchChapterTree_V3(token, goodsId, categoryId, productId);
    }

    /** The wrong questions' chapter tree of a category and product, as fetchWrongChapterTree reads it. */
    default Observable<CSProChapterKnowledgeRes> getChapterKnowledge(String token, long categoryId, long productId) {
        // The category and product pass through unchanged to the wrong-question tree.
        return fetchWrongChapterTree(token, categoryId, productId);
    }

    /** The favourites' chapter tree of a category and product, as fetchCollectChapterTree reads it. */
    default Observable<CSProChapterKnowledgeRes> getOtherChapterKnowledge(String token, long categoryId, long productId) {
        // The category and product pass through unchanged to the favourites tree.
        return fetchCollectChapterTree(token, categoryId, productId);
    }

    /** The user's assessments of a goods: what fetchEvaluateRecords asks the server for. */
    default Observable<CSProEvaluateRecordRes> getEvaluateRecords(String token, int userExamId, int type) {
        // userExamId is sent as goodsId and type as fromButton.
        return fetchEvaluateRecords(token, userExamId, type);
    }

    /** The study status of a category and product on a plan date, as fetchStudyStatusCall reads it. */
    default retrofit2.Call<CSProStudyStatusRes> fetchStudyStatusByTag(String token, int productId, long paperId, String tag) {
        // The int productId widens and is sent as categoryId, paperId is sent as productId, and
        // tag becomes planDate. A null tag drops planDate.
        return fetchStudyStatusCall(token, productId, paperId, tag);
    }

    /** The study path of a category and product on a date, as fetchStudyPathByDate reads it. */
    default Observable<CSProStudyPathRes> fetchStudyPathByTag(String token, int productId, long paperId, String tag) {
        // productId becomes categoryId, paperId becomes productId, and tag becomes the date query
        // value.
        return fetchStudyPathByDate(token, productId, paperId, tag);
    }

    /** Whether a category and product has a study report: what checkStudyReportExists asks the server for. */
    default Observable<BooleanRes> checkTopicSetting(String token, int productId, long paperId) {
        // productId is sent as categoryId and paperId as productId.
        return checkStudyReportExists(token, productId, paperId);
    }

    /** A chapter review's paper (category, product, paper), as fetchChapterReviewPaper reads it. */
    default Observable<PaperContentRes> fetchTopicPaper(String token, int productId, long paperId, long sectionId) {
        // productId becomes categoryId, paperId becomes productId, and sectionId becomes paperId.
        // For example, (t, 3, 8, 21) asks for paper 21 of category 3 and product 8.
        return fetchChapterReviewPaper(token, productId, paperId, sectionId);
    }

    /** One assessment's result: what fetchEvaluateReport asks the server for. */
    default Observable<CSProEvaluateReportRes> getEvaluateReport(String token, int userExamId, String evaluateId) {
        // The int userExamId widens to long and is posted as type; evaluateId is posted as
        // userAnswerId.
        return fetchEvaluateReport(token, userExamId, evaluateId);
    }

    /**
     * A v2 path with no date key, unlike fetchKnowledgeTarget, which adds date on the unversioned
     * path. Both parse CSProTargetRes.
     */
    @GET("/al/v2/userKnowledge/target")
    Observable<CSProTargetRes> getTarget(@Query("passport") String passport, @Query("categoryId") long categoryId, @Query("productId") long productId);

    /** The study report of a category and goods: what fetchStudyReport asks the server for. */
    default Observable<CSProStudyReportRes> getStudyReport(String token, long classId, long period) {
        // classId becomes categoryId and period becomes goodsId.
        return fetchStudyReport(token, classId, period);
    }

    /** The category advice for a goods: what fetchRecommendedCategories asks the server for. */
    default Observable<SCBaseResponseRes<CSProCategoryTips>> getCategoryGroups(String token, int goodsId) {
        // goodsId passes through unchanged, and the reply keeps its SCBaseResponseRes envelope.
        return fetchRecommendedCategories(token, goodsId);
    }

    /** Saves a goods' daily study settings and notice setting: what saveStudyScheduleSetting stores. */
    default Observable<CSProStudyScheduleUploadResultRes> uploadStudySchedule(String schedule, int categoryType, String settingString, String token) {
        // schedule becomes dailyStudySetting, categoryType becomes goodsId, settingString becomes
        // noticeSetting, and token becomes passport, in the order saveStudyScheduleSetting
        // declares.
        return saveStudyScheduleSetting(schedule, categoryType, settingString, token);
    }

    /**
     * Same path and keys as fetchStudyPlanPreview, with the same response type.
     */
    @GET("/al/v3/studyPath/previewDate")
    Observable<CSProStudyPlanDetailPreRes> getStudyPlanDetailPre(@Query("passport") String passport, @Query("categoryId") long categoryId, @Query("date") String date, @Query("productId") long productId);

    /**
     * Same path and keys as fetchStudyPathPreview, and it also parses CSProStudyPlanRes.
     */
    @GET("/al/v3/studyPath/preview")
    Observable<CSProStudyPlanRes> getStudyPlan(@Query("passport") String passport, @Query("categoryId") long categoryId, @Query("beginDate") String beginDate, @Query("endDate") String endDate, @Query("productId") long productId);

    /** Ends a finished remediation: what confirmEndRemediationActivity asks the server for. */
    default Observable<BooleanRes> endRemediationConfirmed(String token, int remediationId) {
        // remediationId passes through unchanged, and the reply is parsed as BooleanRes.
        return confirmEndRemediationActivity(token, remediationId);
    }
}
