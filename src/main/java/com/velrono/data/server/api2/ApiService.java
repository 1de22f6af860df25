/*
 * Declares the app's backend calls as one Retrofit interface. Each annotated method pairs an HTTP
 * verb and path with arguments that become query-string entries (@Query) or, in @FormUrlEncoded
 * methods, form-body fields (@Field). Each call returns its own response class, and many of them
 * take the session token. The interface holds no state, so calls carry no required order among
 * themselves. Several paths are declared more than once with different parameter sets or result
 * types, so a caller picks the variant whose fields the server should receive, and most methods
 * declare a checked Exception that every caller must handle.
 */
package com.velrono.data.server.api2;

import com.velrono.data.server.cspro.response.CSProLiveProductRes;
import com.velrono.data.server.cspro.response.CSProPaperSubmitResultRes;
import com.velrono.data.server.cspro.response.CSProSubmitAnswerRes;
import com.velrono.data.server.cspro.response.CSProTodayLiveRes;
import com.velrono.data.server.discover.response.GoodsAreaRes;
import com.velrono.data.server.entity.GoodsBuyerCountRes;
import com.velrono.data.server.entity.ReceiptSubmitBean;
import com.velrono.data.server.entity.UserAddressDetailBean;
import com.velrono.data.server.goodsdetail.entity.LiveReferParams;
import com.velrono.data.server.goodsdetail.response.GoodsAllScheduleRes;
import com.velrono.data.server.goodsdetail.response.GoodsPintuanChildGoodsRes;
import com.velrono.data.server.goodsdetail.response.GoodsRelativeRes;
import com.velrono.data.server.material.response.MaterialDetailListRes;
import com.velrono.data.server.material.response.MaterialGroupBeanListRes;
import com.velrono.data.server.material.response.MaterialLessonDetailRes;
import com.velrono.data.server.response.AgreementDetailRes;
import com.velrono.data.server.response.AgreementSignRes;
import com.velrono.data.server.response.AlreadySignUpCategoryRes;
import com.velrono.data.server.response.AppCategoryRes;
import com.velrono.data.server.response.AppListRes;
import com.velrono.data.server.response.AppVersionTypeRes;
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
import com.velrono.data.server.response.EBookListRes;
import com.velrono.data.server.response.ExamSubscriptionInfoRes;
import com.velrono.data.server.response.FreeGoodsOrderBeanRes;
import com.velrono.data.server.response.GetVideoLogRes;
import com.velrono.data.server.response.GiftCouponBeanRes;
import com.velrono.data.server.response.GoodsDetailRes;
import com.velrono.data.server.response.GoodsEvaluateListRes;
import com.velrono.data.server.response.GoodsGroupDetailRes;
import com.velrono.data.server.response.GoodsGroupMultiSpecificationBeanRes;
import com.velrono.data.server.response.GoodsGroupProductListRes;
import com.velrono.data.server.response.GoodsGroupRes;
import com.velrono.data.server.response.GoodsGroupsRes;
import com.velrono.data.server.response.GoodsListRes;
import com.velrono.data.server.response.GoodsUserBuyListRes;
import com.velrono.data.server.response.HomeAdRes;
import com.velrono.data.server.response.HomeLiveListRes;
import com.velrono.data.server.response.HomePageActivityRes;
import com.velrono.data.server.response.HomeSpecialTopicRes;
import com.velrono.data.server.response.HomeworkErrorRes;
import com.velrono.data.server.response.HomeworkIdsRes;
import com.velrono.data.server.response.HomeworkListRes;
import com.velrono.data.server.response.InnerMaterialRes;
import com.velrono.data.server.response.InvoiceDictTypeRes;
import com.velrono.data.server.response.KnowledgeDetailRes;
import com.velrono.data.server.response.LastLearnUnitTaskRes;
import com.velrono.data.server.response.LastUserGoodsVideoLogRes;
import com.velrono.data.server.response.LessonAllListRes;
import com.velrono.data.server.response.LessonListRes;
import com.velrono.data.server.response.LiveClassRes;
import com.velrono.data.server.response.NewBannerRes;
import com.velrono.data.server.response.NewLessonListRes;
import com.velrono.data.server.response.OnlineTaskRes;
import com.velrono.data.server.response.OrderDetailRes;
import com.velrono.data.server.response.OrderInfoRes;
import com.velrono.data.server.response.PaperAnswerInfoRes;
import com.velrono.data.server.response.PaperContentRes;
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
import com.velrono.data.server.response.QuestionAnswerDetailRes;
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
import com.velrono.data.server.response.SubmitResultRes;
import com.velrono.data.server.response.SubmitSubscribeExamRes;
import com.velrono.data.server.response.SubscribeExamInfoRes;
import com.velrono.data.server.response.TabScheduleLiveDetailListRes;
import com.velrono.data.server.response.TaskFinishBatchUploadRes;
import com.velrono.data.server.response.TodayTotalTaskRes;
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

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Endpoint declarations for the app's backend. Each annotated method maps to one HTTP call, and
 * the user session is sent as zaltenex_token. Paths begin with "/", so Retrofit resolves them
 * against the host root of the base URL and drops any path the base URL carries.
 */
public interface ApiService {

    //获取套餐多规格组合数据
    @GET("/mobile/v2/goods/groups_goods")
    GoodsGroupMultiSpecificationBeanRes fetchGroupGoodsSpecs(@Query("gpid") int groupId,
                                                             @Query("zaltenex_token") String token,
                                                             @Query("isupgrd") boolean isUpdate,
                                                             @Query("upgrid") int upgradeId) throws Exception;

    @FormUrlEncoded
    @POST("/mobile/v2/taskwork/submit_task_home_work")
    String submitTaskHomeworkRaw(@Field("zaltenex_token") String token,
                                 @Field("task_id") int taskId,
                                 @Field("group_id") int groupId,
                                 @Field("task_type") int taskType,
                                 @Field("answerList") String answerList,
                                 @Field("course_id") Long courseId,
                                 @Field("lesson_id") Long lessonId,
                                 @Field("paragraph_id") Long paragraphId,
                                 @Field("m_class_id") Long mClassId);

    /**
     * The token is the only query parameter, so the request itself carries no category filter.
     */
    @GET("/uc/task/categorys")
    AlreadySignUpCategoryRes fetchSignUpCategories(@Query("zaltenex_token") String token) throws Exception;

    /**
     * One of the calls that sends no zaltenex_token: the shareKey string is the sole query
     * parameter.
     */
    @GET("/live/live/get_share_info")
    ShareInfoRes fetchShareInfo(@Query("shareKey") String shareKey) throws Exception;

    /**
     * Paged through from and rows. The four annotated ints are primitive, so Retrofit always
     * writes them into the query, even when a caller passes zero for status or type. Because from,
     * rows, status and type are adjacent ints, swapping two of them still compiles, and only the
     * server response reveals the mistake.
     */
    @GET("/uc/task/lists")
    RecentTaskRes fetchRecentTasks(@Query("zaltenex_token") String token,
                                   @Query("from") int from,
                                   @Query("rows") int rows,
                                   @Query("status") int status,
                                   @Query("type") int type,
                                   int category,
                                   String classIds) throws Exception;

    /**
     * Sends only the token, so the status it returns is tied to the session that the token names.
     */
    @GET("/uc/task/check_xieyi")
    UserSignStatusRes fetchSignStatus(@Query("zaltenex_token") String token) throws Exception;

    /**
     * 根据班级id获取直播信息
     */
    @GET("/mobile/v2/onlinecourse/timetables")
    LiveClassRes fetchLiveTimetables(@Query("cls_id") long classId,
                                     @Query("from") long from,
                                     @Query("rows") int rows,
                                     @Query("zaltenex_token") String token) throws Exception;

    /**
     * cid is a long here, while fetchAllLessonListByCourseId sends its cid as an int. Both are
     * written as decimal text, so the URL looks the same for any value that fits in an int.
     */
    @GET("/mobile/v2/lessons/all_lists")
    LessonAllListRes fetchAllLessons(@Query("zaltenex_token") String token,
                                     @Query("cid") long cid) throws Exception;

    /**
     * The caid value comes first and the token second, the reverse of many methods here. Since
     * both are named query parameters, the argument order only matters to callers, not to the URL
     * keys.
     */
    @GET("/mobile/v2/videolog/get")
    GetVideoLogRes fetchVideoLog(@Query("caid") int caid,
                                 @Query("zaltenex_token") String token) throws Exception;

    /**
     * Takes the course id before the token. Both are positional, so callers must keep that order.
     */
    @GET("/mobile/v2/lessons/live_product_by_course_id")
    TabScheduleLiveDetailListRes fetchLiveProductsByCourse(int courseId, String token) throws Exception;

    /**
     * Takes the token as its only argument.
     */
    CSCategoryTotalBeanListRes fetchCategoryTotals(String token) throws Exception;

    /**
     * The four int arguments that follow the token sit side by side: firstCategoryId,
     * secondCategoryId, keyType and taskId. The compiler accepts any permutation of them, so call
     * sites must match this exact order.
     */
    CSLastLearnTaskBeanRes fetchLastLearnTask(String token,
                                              int firstCategoryId,
                                              int secondCategoryId,
                                              int keyType,
                                              int taskId) throws Exception;

    /**
     * agent and token are both Strings in adjacent positions. Swapping them compiles silently.
     */
    CSCategoryPhaseListBeanRes fetchCategoryPhases(String token,
                                                   String agent,
                                                   int objType) throws Exception;

    /**
     * Same shape as fetchWeiKeChapters, fetchChapterKnowledgeList and fetchKnowledgeCollections:
     * the token first, then one int task id.
     */
    CSWeiKePartTaskListRes fetchWeiKePartTasks(String token, int taskId) throws Exception;

    /**
     * Identical argument list to fetchWeiKePartTasks. Only the method chosen decides which result
     * type the caller gets.
     */
    CSWeiKeChapterListRes fetchWeiKeChapters(String token, int taskId) throws Exception;

    /**
     * task_id and lesson_id are both ints under different keys. Passing them in the wrong order
     * would still compile but would query with the values crossed.
     */
    CheckPointLessonWeiKeTaskRes fetchLessonWeiKeTask(@Query("zaltenex_token") String token,
                                                      @Query("task_id") int taskId,
                                                      @Query("lesson_id") int lessonId) throws Exception;

    /**
     * Takes a unit id rather than a task id, unlike its neighbours with the same shape.
     */
    CSUnitCheckPointListRes fetchUnitCheckPoints(String token, int unitId) throws Exception;

    /**
     * Token first, then the task id, matching the other per-task lookups around it.
     */
    CSChapterKnowledgeListDownloadListRes fetchChapterKnowledgeList(String token, int taskId) throws Exception;

    /**
     * Same inputs as fetchChapterKnowledgeList, with a different result type.
     */
    CSWeiKeKnowledgeCollectionListRes fetchKnowledgeCollections(String token, int taskId) throws Exception;

    /**
     * Three int ids follow the token: categoryId, productId and taskId, in that order.
     */
    CSWeiKeTaskInfoRes fetchWeiKeTaskInfo(String token, int categoryId, int productId, int taskId) throws Exception;

    /**
     * The phase id is sent as phase_id and the option value as opt_type, alongside the token.
     */
    CheckPointPhaseUnitListRes fetchCheckPointPhaseUnits(@Query("zaltenex_token") String token,
                                                         @Query("phase_id") int phaseId,
                                                         @Query("opt_type") int optType) throws Exception;

    /**
     * Sends no token. productId is a String here, while many other methods take product ids as int
     * or long.
     */
    BooleanRes checkStatus(String productId, int resourceType) throws Exception;

    /**
     * No token is sent. The lesson id goes out under the key lid.
     */
    @GET("/mobile/v2/lessons/get_supplement")
    VideoTagRes fetchLessonSupplement(@Query("lid") int lessonId) throws Exception;

    // 直播权限检查
    @GET("/live/live/check_authority")
    CheckAuthorityRes checkLiveAuthority(@Query("class_id") int classId,
                                         @Query("zaltenex_token") String token) throws Exception;

    // 服务器端统一做纠错
    @Deprecated
    @POST("/qbox_api/v1/record/error_coreect")
    @FormUrlEncoded
    BaseRes submitErrorCorrection(@Field("zaltenex_token") String token,
                                  @Field("question_id") long questionId,
                                  @Field("source") String source,
                                  @Field("source_id") String sourceId,
                                  @Field("error_type") String errorType,
                                  @Field("error_detail") String errorDetail
    ) throws Exception;

    /**
     * Declared as GET, so the token, cid and lid all travel in the query string. The result is the
     * shared BaseRes type rather than a dedicated response class.
     */
    @GET("/mobile/v2/videolog/download")
    BaseRes downloadVideoLog(@Query("zaltenex_token") String token,
                             @Query("cid") int cid,
                             @Query("lid") int lid) throws Exception;

    /**
     * Takes the type first and the token last. That order differs from submitIdRecord and
     * submitPairRecord, where the token leads.
     */
    BaseRes submitTypeRecord(int objType, String token) throws Exception;

    /**
     * Shares its exact argument list (int, long, int, String) with submitLegacyRecord,
     * submitTimedRecord and submitDurationRecord. A call site that picks the wrong one of the four
     * still compiles.
     */
    BaseRes submitCountRecord(int objType, long objId, int cateId, String token) throws Exception;

    @Deprecated
    BaseRes submitLegacyRecord(int objType, long objId, int cateId, String token) throws Exception;

    /**
     * Token first, then a long object id.
     */
    BaseRes submitIdRecord(String token, long objId) throws Exception;

    /**
     * Same as submitIdRecord plus a trailing note String.
     */
    BaseRes submitIdWithNote(String token, long objId, String note) throws Exception;

    /**
     * Same two values as submitIdRecord but in the opposite order, id first and token second. A
     * caller cannot swap the two by mistake because their types differ.
     */
    BaseRes submitIdTokenRecord(long objId, String token) throws Exception;

    /**
     * Both arguments are Strings, so the token and the data payload must be passed in this order.
     */
    BaseRes submitPairRecord(String token, String data) throws Exception;

    /**
     * Deprecated like submitLegacyRecord and with the same argument list. Only compile-time
     * warnings mark it.
     */
    @Deprecated
    BaseRes submitTimedRecord(int objType, long objId, int cateId, String token) throws Exception;

    /**
     * Same argument list as submitCountRecord. The method name alone selects which record the
     * caller makes.
     */
    BaseRes submitDurationRecord(int objType, long objId, int cateId, String token) throws Exception;

    /**
     * objId is an int here, while most record methods take it as a long. The trailing data is a
     * String the caller formats.
     */
    BaseRes submitStatusRecord(String token, int objId, int cateId, String data) throws Exception;

    /**
     * taskId and classId are both long and adjacent, so crossing them still compiles.
     */
    BaseRes submitProgressRecord(String token, long taskId, long classId) throws Exception;

    /**
     * The object id is an int and comes before the token.
     */
    BaseRes submitCodeRecord(int objId, String token) throws Exception;

    /**
     * A long id followed by the token, the same order as submitIdTokenRecord.
     */
    BaseRes postRecordById(long id, String token) throws Exception;

    /**
     * 获取错误题目
     */
    @GET("/mobile/v2/homework/get_err_question_list")
    HomeworkErrorRes fetchErrorQuestions(@Query("zaltenex_token") String token,
                                         @Query("lesson_id") Long lessonId) throws Exception;

    /**
     * No token is sent. paragraphs_ids is one String, so a caller wanting several paragraphs joins
     * them into that single value before the call.
     */
    @GET("/mobile/v2/homework/get_paragraphs_homework_by_lesson_ids_and_paragraphs_ids")
    HomeworkIdsRes fetchHomeworkIdsByParagraphs(@Query("lesson_id") long lessonId,
                                                @Query("paragraphs_ids") String paragraphsIds) throws Exception;

    /**
     * Sends the token and one question_ids String. fetchHomeWorkList has the same parameters and
     * the same HomeworkListRes result but requests a different path.
     */
    @GET("/qbox_api/v1/question/get_question_list")
    HomeworkListRes fetchQuestionListByIds(@Query("zaltenex_token") String token,
                                           @Query("question_ids") String ids) throws Exception;

    /**
     * 获取最近一节任务
     */
    LastLearnUnitTaskRes fetchLastLearnUnitTask(@Query("category_id") int categoryId,
                                                @Query("class_id") String classId,
                                                @Query("zaltenex_token") String token) throws Exception;

    /**
     * The category argument goes out as caid, and classes is passed through as a String the caller
     * builds.
     */
    @GET("/mobile/v2/taskwork/get_phases")
    PhaseRes fetchPhases(@Query("zaltenex_token") String token,
                         @Query("caid") int category,
                         @Query("classes") String classes) throws Exception;

    /**
     * startDate is sent under the key date and days as an int. The date string reaches the server
     * exactly as the caller formats it.
     */
    @GET("/mobile/v2/taskwork/get_total_tasks")
    DayTotalTasksRes fetchDayTotalTasks(@Query("zaltenex_token") String token,
                                        @Query("date") String startDate,
                                        @Query("days") int days) throws Exception;

    /**
     * 获取今日任务数
     */
    @GET("/mobile/v2/taskwork/get_today_total_tasks")
    TodayTotalTaskRes fetchTodayTotalTasks(
            @Query("zaltenex_token") String token,
            @Query("second_category") int secondCategory,
            @Query("classes") String classes) throws Exception;

    /**
     * 获取阶段详情
     */
    @GET("/mobile/v2/taskwork/get_pase_detail")
    PhaseDetailRes fetchPhaseDetail(@Query("zaltenex_token") String token,
                                    @Query("caid") int category,
                                    @Query("phase_id") int phaseId,
                                    @Query("classes") String classes) throws Exception;

    @GET("/mobile/v2/taskwork/get_feedback")
    TutorFeedbackRes fetchTutorFeedback(
            @Query("zaltenex_token") String token,
            @Query("page_size") int pageSize,
            @Query("time_line") Long timeLine,
            @Query("classes") String classes) throws Exception;

    /**
     * The category is sent as caid, and the date String is passed through unchanged together with
     * the classes String.
     */
    @GET("/mobile/v2/taskwork/get_tasks")
    PrivateSchoolTaskRes fetchSchoolTasks(@Query("zaltenex_token") String token,
                                          @Query("caid") int category,
                                          @Query("date") String date,
                                          @Query("classes") String classes) throws Exception;

    /**
     * Sends only the token.
     */
    @GET("/mobile/v2/taskwork/get_second_category")
    PrivateSchoolInfoRes fetchSchoolInfo(@Query("zaltenex_token") String token) throws Exception;

    // 获取辅导老师信息
    @GET("/mobile/v2/taskwork/get_teacher_info")
    PrivateSchoolTeacherRes fetchSchoolTeacher(@Query("zaltenex_token") String token,
                                               @Query("classes") String classes) throws Exception;

    /**
     * task_id, knowledge_id and lesson_id are three adjacent ints. Their order at the call site
     * must match this declaration, because the compiler cannot tell them apart.
     */
    @GET("/mobile/v2/taskwork/get_m_class")
    KnowledgeDetailRes fetchKnowledgeDetail(
            @Query("zaltenex_token") String token,
            @Query("task_id") int taskId,
            @Query("knowledge_id") int knowledgeId,
            @Query("lesson_id") int lessonId) throws Exception;

    /**
     * Requests get_online_task and decodes into OnlineTaskRes, with only the token and a task id
     * as input.
     */
    @GET("/mobile/v2/taskwork/get_online_task")
    OnlineTaskRes fetchTaskFeedback(@Query("zaltenex_token") String token,
                                    @Query("task_id") int taskId) throws Exception;

    // 保存任务完成进度
    @GET("/mobile/v2/taskwork/batch_save_task")
    TaskFinishBatchUploadRes batchSaveTasks(@Query("zaltenex_token") String token, @Query("req") String req) throws Exception;

    // 保存任务完成进度
    @FormUrlEncoded
    @POST("/mobile/v2/taskwork/save_task")
    SaveTaskRes fetchSaveTask(@Field("zaltenex_token") String token, @Field("task_id") int taskId) throws Exception;

    // 保存视频任务进度
    @FormUrlEncoded
    @POST("/mobile/v2/taskwork/save_video_task")
    SaveTaskRes saveVideoTask(@Field("zaltenex_token") String token,
                              @Field("task_id") int taskId,
                              @Field("lid") int lessonId,
                              @Field("result") int result,
                              @Field("position") int position,
                              @Field("classes") int classes) throws Exception;

    /**
     * Same path and fields as submitTaskHomeworkRaw, decoded here into SubmitAnswerRes. answerList
     * is a pre-serialized String whose format the caller owns, and a null Long id drops its field
     * from the form.
     */
    @FormUrlEncoded
    @POST("/mobile/v2/taskwork/submit_task_home_work")
    SubmitAnswerRes submitTaskHomework(
            @Field("zaltenex_token") String token,
            @Field("task_id") int taskId,
            @Field("group_id") int groupId,
            @Field("task_type") int taskType,
            @Field("answerList") String answerList,
            @Field("course_id") Long courseId,
            @Field("lesson_id") Long lessonId,
            @Field("paragraph_id") Long paragraphId,
            @Field("m_class_id") Long mClassId);

    // 获取问答 列表信息
    @GET("/mobile/v2/question/lists")
    QuestionListRes fetchQuestionList(@Query("zaltenex_token") String token,
                                      @Query("page") int page,
                                      @Query("size") int size,
                                      @Query("status") int status,
                                      int categoryId) throws Exception;

    // 获取问答 单个信息
    @GET("/mobile/v2/question/details")
    QuestionDetailRes fetchQuestionDetail(@Query("qid") long qid) throws Exception;

    // 添加问答 数据
    @FormUrlEncoded
    @POST("/mobile/v2/question/add")
    QuestionAddRes addQuestion(@Field("zaltenex_token") String token,
                               @Field("caid") int categoryId,
                               @Field("cid") int courseId,
                               @Field("title") String title,
                               @Field("content_text") String contentText,
                               @Field("device") String device) throws Exception;

    // 添加问答 数据
    @FormUrlEncoded
    @POST("/mobile/v2/question/add")
    QuestionAddRes addQuestionWithImages(@Field("zaltenex_token") String token,
                                         @Field("caid") int categoryId,
                                         @Field("cid") int courseId,
                                         @Field("title") String title,
                                         @Field("content_text") String contentText,
                                         @Field("images") String images,
                                         @Field("device") String device) throws Exception;

    // 提交答案
    @Deprecated
    CSProSubmitAnswerRes submitAnswerLegacy(String token,
                                            int categoryId,
                                            long productId,
                                            long startTime,
                                            long endTime,
                                            int paperType,
                                            String jsonAnswerList,
                                            int isSubmit,
                                            long objId) throws Exception;

    // 题目收藏
    QuestionCollectResultRes collectQuestion(String token,
                                             String questionIds,
                                             int status) throws Exception;

    // 获取最后一次答案
    @GET("/qbox_api/v1/question/get_question_last_answer")
    QuestionAnswerDetailRes fetchLastAnswers(@Query("zaltenex_token") String token,
                                             @Query("question_ids") String questionIds) throws Exception;

    /**
     * The lesson id is a long. fetchMaterialDetailsByCourse takes an int course id with the same
     * type and token arguments that follow it.
     */
    MaterialDetailListRes fetchMaterialDetailsByLesson(long lessonId,
                                                       int type,
                                                       String token) throws Exception;

    /**
     * Same shape as fetchMaterialDetailsByLesson, but keyed by an int course id.
     */
    MaterialDetailListRes fetchMaterialDetailsByCourse(int courseId,
                                                       int type,
                                                       String token) throws Exception;

    /**
     * 获取公告
     */
    @GET("/mobile/v2/user/announce")
    UserAnnounceRes fetchAnnouncements(@Query("zaltenex_token") String token) throws Exception;

    /**
     * The token sits in the middle of five positional arguments, after type and secondCategory and
     * before the from and rows paging pair.
     */
    @GET("/uc/goods/listUserBuyGoods")
    GoodsUserBuyListRes fetchUserBoughtGoods(int type,
                                             int secondCategory,
                                             String token,
                                             int from,
                                             int rows) throws Exception;

    /**
     * Sends no token. isUpgrade is written as true or false. gpid, isupgrd and upgrid are the same
     * three keys that fetchGroupGoodsSpecs sends, and that call adds the token.
     */
    @GET("/mobile/v2/goods/groups_goods_area")
    GoodsAreaRes fetchGoodsArea(@Query("gpid") int goodsId,
                                @Query("isupgrd") boolean isUpgrade,
                                @Query("upgrid") int upgradeGoodsId) throws Exception;

    /**
     * Only the token is sent.
     */
    @GET("/mobile/v2/courses/lists")
    CourseRes fetchCourses(@Query("zaltenex_token") String token) throws Exception;

    /**
     * Has no parameters, so every call sends an identical request.
     */
    @GET("/mobile/v2/categories/all_lists")
    CategoryRes fetchAllCategories() throws Exception;

    /**
     * 获取商品组分类列表
     */
    CategoryGroupRes fetchCategoryGroups() throws Exception;

    /**
     * fromType is a long, while groupId, from and rows are ints.
     */
    @GET("/mobile/v2/goods/getGoodsGroupDetails")
    GoodsGroupDetailRes fetchGoodsGroupDetails(int groupId,
                                               String token,
                                               int from,
                                               int rows,
                                               long fromType) throws Exception;

    /**
     * 获取位置广告
     */
    HomeAdRes fetchHomeAds(int pos,
                           int secondCategory,
                           int productId,
                           int width,
                           int height,
                           int groupId,
                           int ptype) throws Exception;

    /**
     * Sends the token and the agreement id as aid.
     */
    @GET("/mobile/v2/agreement/detail")
    AgreementDetailRes fetchAgreementDetail(@Query("zaltenex_token") String token,
                                            @Query("aid") int aid) throws Exception;

    /**
     * Four String arguments in a row: title, content, url and imageUrl. A crossed pair compiles
     * without warning, so call sites must keep this order.
     */
    ShareKeyRes fetchShareKey(String token,
                              String title,
                              String content,
                              String url,
                              String imageUrl,
                              int type) throws Exception;

    /**
     * The id is the only filter sent besides the token.
     */
    PatternStudyListRes fetchPatternStudyList(@Query("zaltenex_token") String token,
                                              @Query("id") int id) throws Exception;

    /**
     * classType and classIds are adjacent Strings, and swapping them is not caught at compile
     * time.
     */
    PatternProductListRes fetchPatternProducts(int secondCategory,
                                               String classType,
                                               String classIds) throws Exception;

    /**
     * Sends only the token.
     */
    @GET("/mobile/v2/user/function_switch")
    UserFeatureRes fetchUserFeatures(@Query("zaltenex_token") String token) throws Exception;

    /**
     * Selects by an int second category alone.
     */
    NewBannerRes fetchBanners(int secondCategory) throws Exception;

    /**
     * Selects by a position String, with from and pageSize as ints.
     */
    NewBannerRes fetchBannersByPosition(String bannerPos, int from, int pageSize) throws Exception;

    /**
     * The gid is the only query parameter, and no token is sent.
     */
    @GET("/mobile/v2/goods/details")
    GoodsDetailRes fetchGoodsDetail(@Query("gid") int gid) throws Exception;

    /**
     * Sends scaid with the from and rows paging values, and no token. All three are primitive ints
     * and always appear in the URL.
     */
    @GET("/mobile/v2/goods/lists")
    GoodsListRes fetchGoodsList(@Query("scaid") int scaid, @Query("from") int from, @Query("rows") int rows) throws Exception;

    /**
     * fgpid and sgpid are Strings, so a null leaves that key out of the query entirely.
     */
    @GET("/mobile/v2/goods/groups")
    GoodsGroupsRes fetchGoodsGroups(@Query("fgpid") String fgpid, @Query("sgpid") String sgpid) throws Exception;

    // 获取套餐中的商品
    @GET("/mobile/v2/goods/getGoodsGroupProductListById")
    GoodsGroupProductListRes fetchGoodsGroupProductListById(int goodsGroupId, String token) throws Exception;

    /**
     * Goods and coupon ids travel as Strings. devId is an int, and the live referral data is
     * passed as a LiveReferParams object.
     */
    @GET("/qbox_api/v1/cart/createOrder")
    FreeGoodsOrderBeanRes fetchFreeGoodsOrder(String goodsId,
                                              String couponIds,
                                              String token,
                                              int devId,
                                              LiveReferParams liveReferParams) throws Exception;

    /**
     * The long course id is sent as cid with the token.
     */
    @GET("/mobile/v2/lessons/lists")
    LessonListRes fetchLessonList(@Query("cid") long courseId,
                                  @Query("zaltenex_token") String token) throws Exception;

    /**
     * Sends only the token.
     */
    @GET("/mobile/v2/onlinecourse/lists")
    LiveClassRes fetchLiveClassList(@Query("zaltenex_token") String token) throws Exception;

    /**
     * lids is one String, so several lesson ids are combined by the caller. The result type is the
     * same LessonListRes that fetchLessonList returns.
     */
    @GET("/mobile/v2/lessons/details_lsit")
    LessonListRes fetchLessonListByLids(@Query("lids") String lids,
                                        @Query("zaltenex_token") String token) throws Exception;

    // 获取试题列表
    @Deprecated
    @GET("/qbox_api/v1/paper/get_paper")
    PaperContentRes fetchPaperContent(@Query("paper_id") int paperId,
                                      @Query("zaltenex_token") String token) throws Exception;

    // 提交试题
    @FormUrlEncoded
    @POST("/qbox_api/v1/paper/submit_paper")
    SubmitResultRes submitPaperResult(@Field("zaltenex_token") String token,
                                      @Field("paper_id") int paperId,
                                      @Field("paper_type") int paperType,
                                      @Field("is_submit") int isSubmit,
                                      @Field("product_id") int productId,
                                      @Field("goods_id") int goodsId,
                                      @Field("start_time") long startTime,
                                      @Field("end_time") long endTime,
                                      @Field("json_answer_list") String jsonAnswerList,
                                      @Field("category_id") int categoryId,
                                      @Field("obj_id") int objId
    ) throws Exception;

    // 提交答案
    @Deprecated
    CSProPaperSubmitResultRes submitPaperWithFeedbackLegacy(@Field("zaltenex_token") String token,
                                                            int categoryId,
                                                            @Field("paper_id") int paperId,
                                                            @Field("paper_type") int paperType,
                                                            @Field("start_time") long startTime,
                                                            @Field("end_time") long endTime,
                                                            @Field("json_answer_list") String jsonAnswerList,
                                                            @Field("need_feedback") int needFeedback,
                                                            @Field("product_id") long productId
    ) throws Exception;

    // 提交答案
    @FormUrlEncoded
    @POST("/qbox_api/v1/paper/submit_paper")
    CSProPaperSubmitResultRes submitPaper(@Field("zaltenex_token") String token,
                                          @Field("category_id") int categoryId,
                                          @Field("paper_id") int paperId,
                                          @Field("paper_type") int paperType,
                                          @Field("start_time") long startTime,
                                          @Field("end_time") long endTime,
                                          @Field("json_answer_list") String jsonAnswerList,
                                          @Field("need_feedback") int needFeedback,
                                          @Field("product_id") long productId
    ) throws Exception;

    // 提交试题
    @FormUrlEncoded
    @POST("/qbox_api/v1/paper/submit_paper")
    SubmitResultRes submitPaperResultBasic(@Field("zaltenex_token") String token,
                                           @Field("paper_id") int paperId,
                                           @Field("paper_type") int paperType,
                                           @Field("is_submit") int isSubmit,
                                           @Field("start_time") long startTime,
                                           @Field("end_time") long endTime,
                                           @Field("json_answer_list") String jsonAnswerList
    ) throws Exception;

    /**
     * lessonType and fromType are boxed Integer, so a null omits them from the query. objType,
     * second_category, from and rows are primitive and always sent.
     */
    @GET("/mobile/v2/goods/getGoodsGroupList")
    GoodsGroupRes fetchGoodsGroupList(@Query("zaltenex_token") String token,
                                      @Query("objType") int objType,
                                      @Query("second_category") int secondCategory,
                                      @Query("lesson_type") Integer lessonType,
                                      @Query("fromType") Integer fromType,
                                      @Query("from") int from,
                                      @Query("rows") int rows) throws Exception;

    /**
     * Same path as fetchGoodsGroupList but sends neither objType nor fromType. lessonType stays a
     * boxed Integer that can be left out by passing null.
     */
    @GET("/mobile/v2/goods/getGoodsGroupList")
    GoodsGroupRes fetchGoodsGroupListBrief(@Query("zaltenex_token") String token,
                                           @Query("second_category") int secondCategory,
                                           @Query("lesson_type") Integer lessonType,
                                           @Query("from") int from,
                                           @Query("rows") int rows) throws Exception;

    /**
     * Paging values come before the token here, with the category first.
     */
    GoodsGroupRes fetchGoodsGroupsByCategory(int secondCategory,
                                             int from,
                                             int rows,
                                             String token) throws Exception;

    /**
     * Uses the camel-case key secondCategoryId. Other calls here send second_category, so the key
     * must stay exactly as written for this path.
     */
    @GET("/mobile/v2/user/activity_popup")
    HomePageActivityRes fetchActivityPopup(@Query("zaltenex_token") String token,
                                           @Query("secondCategoryId") int secondCategoryId
    ) throws Exception;

    /**
     * The cid is an int, and no token is sent.
     */
    @GET("/mobile/v2/lessons/all_list_by_course_id")
    NewLessonListRes fetchAllLessonListByCourseId(@Query("cid") int cid) throws Exception;

    /**
     * Takes no arguments.
     */
    AppCategoryRes fetchAppCategories() throws Exception;

    /**
     * appId is a String followed by three ints: secondCategory, from and rows.
     */
    AppListRes fetchAppList(String appId,
                            int secondCategory,
                            int from,
                            int rows) throws Exception;

    // 获取优惠券
    GiftCouponBeanRes fetchPromotionCoupons(int activityGroupId) throws Exception;

    // 获取优惠券列表
    UserCouponBeanListRes fetchUserCouponList(int from,
                                              int rows,
                                              int status,
                                              String token) throws Exception;

    // 获取可使用的优惠券
    AvailableCouponListRes fetchAvailableCouponList(
            String token,
            String goodsIds,
            double totalPrice,
            String category) throws Exception;

    /**
     * groupId is a long placed between the int paging pair and the int type.
     */
    ProductGroupBeanListRes fetchProductGroupBeanList(int from,
                                                      int rows,
                                                      long groupId,
                                                      int type,
                                                      String token
    ) throws Exception;

    @Deprecated
    @GET("/qbox_api/v1/record/get_paper_user_answer")
    PaperAnswerInfoRes fetchPaperAnswerInfo(@Query("paper_ids") int paperId,
                                            @Query("zaltenex_token") String token,
                                            @Query("obj_type") int objType,
                                            @Query("source") int source) throws Exception;

    /**
     * productId is a long, while objType, goodsId and courseNo are ints, all after the token.
     */
    CSProTodayLiveRes fetchTodayLive(String token,
                                     int objType,
                                     long productId,
                                     int goodsId,
                                     int courseNo) throws Exception;

    // 获取搜索热词
    SearchHotKeywordRes fetchSearchHotKeyword() throws Exception;

    //获取搜索关键词相关的一级二级分类
    SearchGoodsCategoryRes fetchSearchCategory(String keyword) throws Exception;

    /**
     * Sends only the token.
     */
    @GET("/mobile/v2/goods/findCoursesInfo")
    DiscoverCourseRes fetchDiscoverCourses(@Query("zaltenex_token") String token) throws Exception;

    /**
     * The order number is passed as a long after the token.
     */
    InvoiceDictTypeRes fetchInvoiceTypeListRes(String token,
                                               long orderNumber) throws Exception;

    // 获取地址列表
    UserAddressDetailListRes fetchAddressList(String token) throws Exception;

    //修改用户收货地址信息
    BaseRes updateReceiptAddressInfo(UserAddressDetailBean address, String token) throws Exception;

    /**
     * addressId is an int here, while fetchGoodsGroupPrice and submitOrder take their addressId as
     * a long.
     */
    BaseRes deleteAddressInfo(String token, int addressId) throws Exception;

    // 添加地址
    CreateAddressRes addAddress(UserAddressDetailBean address, String token) throws Exception;

    //获取最后的视屏记录
    LastUserGoodsVideoLogRes fetchLastUserGoodsVideoLog(String token) throws Exception;

    // 获取用户信息
    @GET("/mobile/v2/user/info")
    UserInfoRes getUserInfo(@Query("zaltenex_token") String token) throws Exception;

    /**
     * Looks up by a long orderId. fetchOrderInfo instead takes the order as a String orderCode.
     */
    OrderDetailRes fetchOrderDetail(String token,
                                    long orderId) throws Exception;

    /**
     * Takes only the token.
     */
    AppVersionTypeRes fetchAppVersionType(@Query("zaltenex_token") String token) throws Exception;

    /**
     * goodsGroupId is an int and goodsIds a String, with the live referral data as the final
     * argument.
     */
    CartGroupInfoRes fetchGoodsGroupInfoByGid(String token,
                                              int goodsGroupId,
                                              String goodsIds,
                                              LiveReferParams liveReferParams) throws Exception;

    /**
     * goodsGroupId is a long here but an int in fetchGoodsGroupInfoByGid and submitOrder. payType
     * is a String here, while submitOrder takes a boxed Integer payType.
     */
    CartGroupPriceRes fetchGoodsGroupPrice(String token,
                                           long goodsGroupId,
                                           String goodsIds,
                                           String couponIds,
                                           long addressId,
                                           String payType
    ) throws Exception;

    /**
     * Takes only the token.
     */
    SubscribeExamInfoRes fetchSubscribeExamInfo(String token) throws Exception;

    /**
     * subjectId and examId are adjacent longs, so their order at the call site is not checked by
     * the compiler.
     */
    SubmitSubscribeExamRes submitSubscribeExam(String token,
                                               long subjectId,
                                               long examId,
                                               int status) throws Exception;

    /**
     * Takes only a long id, with no token.
     */
    ExamSubscriptionInfoRes fetchExamSubscribeInfo(long id) throws Exception;

    /**
     * Requests the homework question list with the same token and question_ids String that
     * fetchQuestionListByIds sends to its own path. Both calls return HomeworkListRes.
     */
    @GET("/mobile/v2/homework/get_question_list")
    HomeworkListRes fetchHomeWorkList(@Query("zaltenex_token") String token,
                                      @Query("question_ids") String ids) throws Exception;

    /**
     * The keys mix camel case (courseId, categoryId) with snake case (goods_id, lesson_id,
     * paragraph_id), and each must stay as spelled. All ids and times are primitives, so every
     * field is always present in the body.
     */
    @FormUrlEncoded
    @POST("/mobile/v2/homework/submit_home_work")
    SubmitAnswerRes submitHomework(@Field("zaltenex_token") String token,
                                   @Field("goods_id") int goodsId,
                                   @Field("courseId") long courseId,
                                   @Field("lesson_id") long lessonId,
                                   @Field("paragraph_id") long paragraphId,
                                   @Field("start_time") long startTime,
                                   @Field("end_time") long endTime,
                                   @Field("json_answer_list") String jsonAnswerList,
                                   @Field("categoryId") long categoryId
    ) throws Exception;

    /**
     * Same path as submitHomework with every field except goods_id, so the server receives no
     * goods id from this variant.
     */
    @FormUrlEncoded
    @POST("/mobile/v2/homework/submit_home_work")
    SubmitAnswerRes submitHomeworkBasic(@Field("zaltenex_token") String token,
                                        @Field("courseId") long courseId,
                                        @Field("lesson_id") long lessonId,
                                        @Field("paragraph_id") long paragraphId,
                                        @Field("start_time") long startTime,
                                        @Field("end_time") long endTime,
                                        @Field("json_answer_list") String jsonAnswerList,
                                        @Field("categoryId") long categoryId
    ) throws Exception;

    /**
     * The token sits between the category and the from and rows paging pair.
     */
    SpecialGoodsListRes searchSpecialGoodsList(int secondCategory,
                                               String token,
                                               int from,
                                               int rows
    ) throws Exception;

    /**
     * from and rows are longs here, while most paged calls use ints. showLabel is an int.
     */
    RecentLiveListRes fetchRecentLiveList(String token,
                                          long from,
                                          long rows,
                                          int showLabel
    ) throws Exception;

    /**
     * 提交订单
     */
    CreateOrderRes submitOrder(String token,
                               int goodsGroupId,
                               String goodsIds,
                               double totalPrice,
                               String couponIds,
                               long addressId,
                               long invoiceId,
                               String remark,
                               LiveReferParams liveReferParams,
                               String source,
                               Integer payType
    ) throws Exception;

    /**
     * 支付接口
     */
    PayUrlRes payOrder(String token,
                       long orderId,
                       String orderCode,
                       int payWay,
                       double amount,
                       String returnUrl,
                       String clientIp,
                       int isInstallment,
                       String extraInfo
    ) throws Exception;

    /**
     * 提交评论接口
     */
    SubmitEvaluateRes submitCommentNew(int goodsId,
                                       int grade,
                                       long orderId,
                                       int score,
                                       long productId,
                                       String content,
                                       int isAnonymous,
                                       String token,
                                       String images) throws Exception;

    /**
     * 提交评论接口
     */
    SubmitEvaluateRes submitGoodsComment(int goodsId,
                                         int grade,
                                         long orderId,
                                         int score,
                                         long productId,
                                         String content,
                                         int isAnonymous,
                                         String token,
                                         String images,
                                         int teacherScore,
                                         int serviceScore,
                                         String tags,
                                         int evaluateType
    ) throws Exception;

    /**
     * goodsId is a long here, though most goods ids in this interface are ints.
     */
    ReceiptDetailBeanRes fetchReceiptDetail(long goodsId,
                                            String token) throws Exception;

    /**
     * Sends the receipt as one ReceiptSubmitBean object after the token.
     */
    BaseRes submitReceipt(String token, ReceiptSubmitBean receipt) throws Exception;

    /**
     * expireTime is a long among int ids. The token comes last.
     */
    CourseServiceBeanRes fetchAvailableServices(
            int goodsId,
            int productId,
            long expireTime,
            int type,
            String token) throws Exception;

    // 加载课程评价
    GoodsEvaluateListRes fetchGoodsEvaluateList(int goodsId,
                                                int from,
                                                int rows
    ) throws Exception;

    /**
     * Takes the category id, then the token, then classType.
     */
    CourseGroupRes fetchUpdateCourseByCategory(int secondCategoryId,
                                               String token,
                                               int classType
    ) throws Exception;

    /**
     * Paging values come before the token, with the category first.
     */
    MaterialGroupBeanListRes fetchMaterialGroupBeanList(int secondCategory,
                                                        int from,
                                                        int rows,
                                                        String token) throws Exception;

    /**
     * id is an int, while productIds is a String the caller assembles.
     */
    @GET("/uc/task/tasks_by_section")
    StageDataBeanRes fetchStageDataBean(@Query("zaltenex_token") String token,
                                        @Query("id") int id,
                                        @Query("productIds") String productIds) throws Exception;

    /**
     * Takes only the zaltenex_token and returns it as a UdbTokenRes.
     */
    @GET("/mobile/v2/user/get_udb_token")
    UdbTokenRes fetchAGResUserToken(@Query("zaltenex_token") String token) throws Exception;

    /**
     * Sends no token. The int course id goes out as cid.
     */
    @GET("/mobile/v2/lessons/prelisentlists")
    PreListenListRes fetchPrListenLists(@Query("cid") int cid) throws Exception;

    /**
     * productId is a long. The int category id precedes it, and the paging pair follows it.
     */
    CSProLiveProductRes fetchCSProLiveProduct(String token,
                                              int secondCategoryId,
                                              long productId,
                                              int from,
                                              int rows) throws Exception;

    /**
     * isUpgrade and upgradeGoodsId follow the goods group id, the same pairing that fetchGoodsArea
     * sends.
     */
    GoodsRelativeRes fetchRelativeGoods(String token,
                                        int goodsGroupId,
                                        boolean isUpgrade,
                                        int upgradeGoodsId) throws Exception;

    /**
     * All seven values are form-encoded into the POST body rather than the URL, and a null
     * argument drops its field. The agreement id goes under the key id, which is distinct from the
     * aid key that fetchAgreementDetail uses.
     */
    @FormUrlEncoded
    @POST("/mobile/v2/agreement/sign")
    AgreementSignRes signAgreement(@Field("zaltenex_token") String token,
                                   @Field("name") String name,
                                   @Field("idcard") String idCard,
                                   @Field("address") String address,
                                   @Field("phone") String phone,
                                   @Field("email") String email,
                                   @Field("id") String agreementId) throws Exception;

    /**
     * start_time and end_time are longs, and classId is a String. All six parameters are sent in
     * the query string.
     */
    @GET("/uc/study_plan/tasks_by_time")
    DateCalendarPrivateTaskRes fetchTasksByTime(@Query("zaltenex_token") String token,
                                                @Query("second_category") int secondCategory,
                                                @Query("class_id") String classId,
                                                @Query("start_time") long startTime,
                                                @Query("end_time") long endTime,
                                                @Query("type") int type) throws Exception;

    /**
     * Sends no token, only the category and the paging pair.
     */
    HomeSpecialTopicRes fetchHomeSpecialTopics(int secondCategory, int from, int rows) throws Exception;

    /**
     * Carries the goods ids as a String and the order and product ids as longs, with the referral
     * data as the final argument.
     */
    BaseRes reportLiveRefer(String token,
                            String goodsIds,
                            int goodsGroupId,
                            int type,
                            long orderId,
                            long productId,
                            long startTime,
                            LiveReferParams liveReferParams) throws Exception;

    /**
     * Token first, then an int goods id.
     */
    GoodsPintuanChildGoodsRes fetchPintuanChildGoods(String token, int goodsId) throws Exception;

    /**
     * Sends no token. The category goes out as scaid, and type is a plain int filter.
     */
    @GET("/mobile/v2/article/lists")
    ArticleRes fetchArticles(@Query("scaid") int secondCategory,
                             @Query("from") int from,
                             @Query("rows") int rows,
                             @Query("type") int type) throws Exception;

    /**
     * Looks up an order by its String code rather than a numeric id.
     */
    OrderInfoRes fetchOrderInfo(String token, String orderCode) throws Exception;

    /**
     * Paging comes first, then status, then the token.
     */
    UserOrderBeanListRes fetchUserOrders(int from, int rows, int status, String token) throws Exception;

    /**
     * Takes an int material id before the token.
     */
    MaterialLessonDetailRes fetchMaterialLessonDetail(int materialId, String token) throws Exception;

    /**
     * Token first, then the category and the paging pair.
     */
    HomeLiveListRes fetchHomeLiveList(String token, int secondCategory, int from, int rows) throws Exception;

    /**
     * Takes only the token.
     */
    RecentLiveListRes fetchUserRecentLiveList(String token) throws Exception;

    /**
     * Paged with from and rows after the token.
     */
    @GET("/uc/task/studyplan")
    StudyPlanRes fetchStudyPlan(@Query("zaltenex_token") String token,
                                @Query("from") int from,
                                @Query("rows") int rows) throws Exception;

    /**
     * Three int arguments in a row (goodsId, categoryId, type) precede the token, so their order
     * matters at call sites.
     */
    ProductSpecTypeBeanListRes fetchProductSpecTypeList(int goodsId,
                                                        int categoryId,
                                                        int type,
                                                        String token) throws Exception;

    /**
     * Takes only the goods id, with no token.
     */
    GoodsAllScheduleRes fetchGoodsAllSchedule(int goodsId) throws Exception;

    /**
     * The category id comes before the token.
     */
    CloudStudyReportBeanListRes fetchCloudStudyReports(int categoryId, String token) throws Exception;

    /**
     * Sends no token, only the category as scaid.
     */
    @GET("/mobile/v2/article/qqlist")
    ServiceQQListRes fetchServiceQQList(@Query("scaid") int secondCategory) throws Exception;

    /**
     * Sends only the token.
     */
    @GET("/uc/task/last_task_list")
    CourseFrgRecentTaskRes fetchLastTaskList(@Query("zaltenex_token") String token) throws Exception;

    /**
     * group_id is passed as a String here, while the other calls keyed by group ids use numeric
     * types.
     */
    @GET("/mobile/v2/goods/getBoughtCountByGroupId")
    GoodsBuyerCountRes fetchGoodsBuyerCount(@Query("group_id") String groupId) throws Exception;

    /**
     * Takes the token and the task id under the keys zaltenex_token and task_id.
     */
    CheckPointDetailRes fetchCheckPointDetail(@Query("zaltenex_token") String token,
                                              @Query("task_id") int taskId) throws Exception;

    /**
     * Sends only the token.
     */
    @GET("/mobile/v2/books/lists")
    EBookListRes fetchEBooks(@Query("zaltenex_token") String token) throws Exception;

    /**
     * Takes the token and one int id under the keys zaltenex_token and id.
     */
    InnerMaterialRes fetchInnerMaterial(@Query("zaltenex_token") String token,
                                        @Query("id") int id) throws Exception;

    // Calls the app makes that the first list lacked; paths follow this service's prefix.

    @FormUrlEncoded
    @POST("/mobile/v1/createOrder")
    CreateOrderRes createOrder(@Field("zaltenex_token") String userToken, @Field("source") int source, @Field("couponInfo") String couponInfo, @Field("finalPrice") double finalPrice, @Field("payInfo") String payInfo, @Field("recommendId") long recommendId, @Field("chargeChannelId") long chargeChannelId, @Field("orderBooth") String orderBooth, @Field("liveInfo") LiveReferParams liveInfo, @Field("orderGoodsList") String orderGoodsList, @Field("payToken") Integer payToken) throws Exception;
}
