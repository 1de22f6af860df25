/*
 * Declares the HTTP endpoints of the study center as a Retrofit interface, covering course and
 * lesson lists, play and study logs, homework and paper submission, the question bank's error and
 * favorite lists, bullet chats, live calendars, agreements and reports. Retrofit builds the
 * implementation from the annotations. Each method turns its arguments into query pairs of a GET
 * or fields of a form-encoded POST, and a configured converter turns the reply into the declared
 * response type. Methods returning Call run when the caller executes or enqueues them. Methods
 * returning rx.Observable need an RxJava 1 call adapter. Most requests send the user token as
 * zaltenex_token, and a few send passport instead.
 */
package com.velrono.data.server.api3;

import com.velrono.data.ApiConfig;
import com.velrono.data.server.cspro.response.CSProChapterKnowledgeRes;
import com.velrono.data.server.cspro.response.CSProParagraphListRes;
import com.velrono.data.server.response.AgreementListRes;
import com.velrono.data.server.response.BooleanRes;
import com.velrono.data.server.response.CSCategoryTotalBeanListRes;
import com.velrono.data.server.response.CourseQrCodeRes;
import com.velrono.data.server.response.EvaluateListRes;
import com.velrono.data.server.response.GoodsDetailInfoRes;
import com.velrono.data.server.response.HomeworkIdsRes;
import com.velrono.data.server.response.HomeworkListRes;
import com.velrono.data.server.response.IntRes;
import com.velrono.data.server.response.LessonAllListRes;
import com.velrono.data.server.response.LessonDetailRes;
import com.velrono.data.server.response.NewlyUserAnswerDetailRes;
import com.velrono.data.server.response.PaperAnswerInfoRes;
import com.velrono.data.server.response.PaperContentRes;
import com.velrono.data.server.response.PaperQuestionAnswerDetailListRes;
import com.velrono.data.server.response.QuestionIdsByLessonIdsRes;
import com.velrono.data.server.response.RecentLiveListRes;
import com.velrono.data.server.response.RecordSynPlayLogListRes;
import com.velrono.data.server.response.SaveVideoLogRes;
import com.velrono.data.server.response.StageOneTypeDataBeanRes;
import com.velrono.data.server.response.StringRes;
import com.velrono.data.server.response.StudyCenterMP3LastStudyRes;
import com.velrono.data.server.response.StudyCenterMP3LessonRes;
import com.velrono.data.server.response.StudyReportBeanRes;
import com.velrono.data.server.response.SubmitAnswerRes;
import com.velrono.data.server.response.SubmitEvaluateRes;
import com.velrono.data.server.response.UserIntentionRes;
import com.velrono.data.server.response.VideoLogBatchUploadRes;
import com.velrono.data.server.sc.reponse.RealHadAddTeacherRes;
import com.velrono.data.server.sc.reponse.SCBaseResponseRes;
import com.velrono.data.server.sc.reponse.SCCategoryGroupInfoRes;
import com.velrono.data.server.sc.reponse.SCCourseDetailRes;
import com.velrono.data.server.sc.reponse.SCCourseDownloadGoodsListRes;
import com.velrono.data.server.sc.reponse.SCCourseDownloadListRes;
import com.velrono.data.server.sc.reponse.SCCourseUpdateRes;
import com.velrono.data.server.sc.reponse.SCExamGuideRes;
import com.velrono.data.server.sc.reponse.SCFileResourceRes;
import com.velrono.data.server.sc.reponse.SCGoodsStudyPlanRes;
import com.velrono.data.server.sc.reponse.SCLastUserGoodsVideoLogRes;
import com.velrono.data.server.sc.reponse.SCLastUserVideoLogRes;
import com.velrono.data.server.sc.reponse.SCListBuyProductRes;
import com.velrono.data.server.sc.reponse.SCQuestionBankRes;
import com.velrono.data.server.sc.reponse.SCSaveGoodsCategorySortRes;
import com.velrono.data.server.sc.reponse.SCStageExplainRes;
import com.velrono.data.server.sc.reponse.SCStudyPlanByGoodsIdRes;
import com.velrono.data.server.sc.reponse.SCStudyReportRes;
import com.velrono.data.server.sc.reponse.SCTeacherListRes;
import com.velrono.data.server.sc.reponse.SCUserCourseListRes;
import com.velrono.data.server.sc.reponse.SCUserCourseListV2Res;
import com.velrono.data.server.sc.reponse.SCUserCourseLiveRes;
import com.velrono.data.server.sc.reponse.SCUserStageProductRes;
import com.velrono.data.server.sc.reponse.SCUserStudyPlanInfoRes;
import com.velrono.data.server.sc.reponse.UpdateLogRes;
import com.velrono.data.server.study.response.ClassRecordRes;
import com.velrono.data.server.study.response.LiveCalendarRes;
import com.velrono.data.server.study.response.LiveCalendarTipRes;
import com.velrono.data.server.study.response.SCNewReportProgressRes;
import com.velrono.data.server.study.response.SCNewReportRes;
import com.velrono.data.server.study.response.SCNewReportWeekRes;
import com.velrono.data.server.studycenter.response.ExamDetailsRes;
import com.velrono.data.server.studycenter.response.ExamReportDetailsRes;
import com.velrono.data.server.studycenter.response.QuestionSetRecordRes;
import com.velrono.data.server.studycenter.response.SCBulletDetailsRes;
import com.velrono.data.server.studycenter.response.SCDiscussBoardListRes;
import com.velrono.data.server.studycenter.response.SCGoodsGroupInfoRes;
import com.velrono.data.server.studycenter.response.SCMockTestRes;
import com.velrono.data.server.studycenter.response.SCQSHomeworkSecondRes;
import com.velrono.data.server.studycenter.response.SCQuestionCollectionStatus;
import com.velrono.data.server.studycenter.response.SCQuestionSetHomeworkRes;
import com.velrono.data.server.studycenter.response.SCSecondCategoryRes;
import com.velrono.data.server.studycenter.response.SCSubmitAnswerRes;
import com.velrono.data.server.wechatsale.response.WechatSaleRes;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CourseStudyService {
    /**
     * An interface field is implicitly public static final, so this is a constant read from
     * ApiConfig when the interface is initialized. Retrofit never looks at fields. The value only
     * takes effect where the code that builds the Retrofit instance passes it as the base URL, and
     * every path below is resolved against that URL.
     */
    String baseUrl = ApiConfig.japiBaseUrl;

    // 获取试卷内容及答案，阶段考业务
    @GET("/uc/v2/study/paper/getPaper")
    Call<PaperContentRes> getPaperCall(@Query("paperId") int paperId, @Query("zaltenex_token") String token);

    // 我的学习-阶段数据，阶段考
    @GET("/uc/v2/study/task/getNewProductInfoById")
    Call<StageOneTypeDataBeanRes> getNewProductInfoCall(@Query("zaltenex_token") String token, @Query("id") long id,
                                                           @Query("type") int type, @Query("gid") long gid);

    // 我的学习-课程对应的课节列表数据
    @GET("/uc/v2/study/lessons/allListDetail")
    Call<LessonAllListRes> getLessonAllListCall(@Query("zaltenex_token") String token, @Query("cid") long cid,
                                                   @Query("publishStatus") Integer publishStatus, @Query("gid") Long gid);

    // 获取音频中心学习进度接口
    @GET("/uc/getUserAudioLessonList")
    Call<StudyCenterMP3LessonRes> getUserAudioLessonListCall(@Query("zaltenex_token") String token, @Query("goodsId") Long goodsId,
                                                                @Query("orderId") Long orderId, @Query("productId") Long productId);

    // 获取题目列表
    @FormUrlEncoded
    @POST("/uc/study/getQuestionList")
    Call<HomeworkListRes> getQuestionList(@Field("zaltenex_token") String token, @Field("questionIds") String questionIds);

    // 修改二级分类排序
    @FormUrlEncoded
    @POST("/uc/study/saveGoodsPlanCategorySort")
    Call<BooleanRes> saveGoodsPlanCategorySort(@Field("zaltenex_token") String token, @Field("categorySortList") String categoryIds,
                                                  @Field("sortType") int sortType, @Field("orderId") long orderId, @Field("goodsId") int goodsId);

    // 获取商品 or 课程下课节评价列表
    @GET("/uc/v2/study/comment/getGoodsCommentList")
    Observable<EvaluateListRes> getGoodsCommentList(@Query("objId") int objId, // 根据 type 是商品还是课程id
                                                    @Query("objType") int objType, // 评价对象类型
                                                    @Query("queryType") int queryType, // 查询类型
                                                    @Query("from") int from, // 分页当前页起点
                                                    @Query("rows") int rows, // 分页行数
                                                    @Query("zaltenex_token") String zaltenex_token); // 用户token

    // 提交评价
    @GET("/uc/v2/study/comment/submitComment")
    Observable<SubmitEvaluateRes> submitComment(@Query("objId") int objId, // 评论的是商品id还是课程id
                                                @Query("objType") int objType, // 评价对象类型
                                                @Query("goodsGroupId") long goodsGroupId, // 商品组id
                                                @Query("goodsId") int goodsId, // 商品id
                                                @Query("productId") int productId, // 课程Id
                                                @Query("content") String content, // 评论内容
                                                @Query("star") int star, // 评论星级
                                                @Query("objName") String objName, // 评论对象名称（商品名称/课程名称/课节名称等）
                                                @Query("zaltenex_token") String zaltenex_token,// 用户token
                                                @Query("teacherStar") Integer teacherStar, // 老师评价星级
                                                @Query("teacherId") Integer teacherId, // 老师id
                                                @Query("teacherName") String teacherName, // 老师名字
                                                @Query("resourceId") Integer resourceId); // 评价资源id

    // 阶段考场景
    @GET("/uc/v2/study/task/getNewProductInfoById")
    Observable<StageOneTypeDataBeanRes> getProductInfoById(@Query("id") int id,// 课程/商品 id
                                                           @Query("type") int type,  // 类型
                                                           @Query("gid") long gid, // 商品id
                                                           @Query("zaltenex_token") String zaltenex_token); // 用户token

    /**
     * Retrofit appends query pairs in parameter order, so the URL carries productId, goodsId and
     * then zaltenex_token. Both ids are primitive ints, so a zero is still sent rather than left
     * out. getRecordSynPlayLogs sends the same three keys to a different path and reads the same
     * RecordSynPlayLogListRes.
     */
    @GET("/uc/v2/study/videolog/getUserLessonLength")
    Observable<RecordSynPlayLogListRes> getUserLessonLength(@Query("productId") int productId,
                                                            @Query("goodsId") int goodsId,
                                                            @Query("zaltenex_token") String token);

    // 我的学习，隐藏商品
    @GET("/uc/v2/study/goods/setHideGoods")
    Observable<BaseRes> hideGoods(@Query("gid") int gid,
                                  @Query("orderId") long orderId,
                                  @Query("buyType") int buyType,
                                  @Query("zaltenex_token") String token);

    // 学习中心，查看报告，阶段考接口
    @GET("/uc/v2/study/record/getPaperUserAnswer")
    Observable<PaperAnswerInfoRes> getPaperUserAnswer(@Query("paperIds") int paperIds,
                                                      @Query("zaltenex_token") String token,
                                                      @Query("objType") int objType,
                                                      @Query("source") int source,
                                                      @Query("lessonId") Integer lessonId);



    // 获取举报原因
    @GET("/uc/study/getBulletChatReportReason")
    Observable<SCBaseResponseRes<List<String>>> getBulletChatReportReasons(@Query("zaltenex_token") String token);

    // 获取某个商品的学习计划
    @GET("/uc/study/getStudyPlanByGoodsId")
    Observable<SCStudyPlanByGoodsIdRes> getStudyPlanByGoodsId(@Query("zaltenex_token") String token,
                                                              @Query("goodsId") int goodsId);

    // 题库：获取考试指导说明
    @GET("/uc/study/getExamGuide")
    Observable<SCExamGuideRes> getExamGuide(@Query("zaltenex_token") String token,
                                            @Query("goodsId") int goodsId,
                                            @Query("secondCategoryId") int secondCategoryId);

    // 题库：获取阶段说明
    @GET("/uc/study/getStageExplain")
    Observable<SCStageExplainRes> getStageExplain(@Query("zaltenex_token") String token,
                                                   @Query("categoryId") int categoryId,
                                                   @Query("goodsId") int goodsId,
                                                   @Query("stageId") int stageId);

    // 题库：获取产品说明
    @GET("/uc/study/getProductExplain")
    Observable<SCStageExplainRes> getProductExplain(@Query("zaltenex_token") String token,
                                                    @Query("categoryId") int categoryId,
                                                    @Query("goodsId") int goodsId,
                                                    @Query("productId") int productId,
                                                    @Query("stageId") int stageId);

    // 题库：模拟测试列表
    @GET("/uc/study/getEffectEpaperProdList")
    Observable<SCMockTestRes> getEffectEpaperProdList(@Query("zaltenex_token") String token,
                                                      @Query("goodsId") int goodsId,
                                                      @Query("orderId") int orderId,
                                                      @Query("buyType") int buyType,
                                                      @Query("reqType") int reqType,
                                                      @Query("categoryId") int categoryId);

    // 提交试卷
    @POST("/uc/study/submitPaper")
    @FormUrlEncoded
    Observable<SCBaseResponseRes<Object>> submitPaper(@Field("zaltenex_token") String token,
                                                      @Field("ePaperId") int ePaperId,
                                                      @Field("paperId") int paperId,
                                                      @Field("isSubmit") int isSubmit,
                                                      @Field("productId") int productId,
                                                      @Field("goodsId") int goodsId,
                                                      @Field("startTime") long startTime,
                                                      @Field("endTime") long endTime,
                                                      @Field("jsonAnswerList") String jsonAnswerList,
                                                      @Field("obj_type") int obj_type,
                                                      @Field("source") int source,
                                                      @Field("categoryId") int categoryId,
                                                      @Field("doneMode") Integer doneMode,
                                                      @Field("isOnErrorList") int isOnErrorList,
                                                      @Field("isOnCollectList") int isOnCollectList,
                                                      @Field("errorType") int errorType,
                                                      @Field("userAnswerId") Integer userAnswerId,
                                                      @Field("objId") Integer objId,
                                                      @Field("relationId") Integer relationId,
                                                      @Field("scheduleId") Integer scheduleId,
                                                      @Field("stageId") Integer stageId,
                                                      @Field("relationType") String relationType,
                                                      @Field("usetime") Integer usetime,
                                                      @Field("lessonId") Integer lessonId,
                                                      @Field("ids") long... ids);

    // 题库：科目下收藏题目的数量
    @GET("/uc/study/getUserCollectQuestionCount")
    Observable<SCBaseResponseRes<Integer>> getFavoriteCount(@Query("zaltenex_token") String token,
                                                            @Query("categoryId") int categoryId,
                                                            @Query("questionSetId") int questionSetId);

    // 题库：清空科目下的收藏题目
    @GET("/uc/study/removeUserCollectQuestionByCategory")
    Observable<SCBaseResponseRes<Boolean>> getFavoriteStatus(@Query("zaltenex_token") String token,
                                                             @Query("categoryId") int categoryId,
                                                             @Query("questionSetId") int questionSetId);

    // 题库：收藏题目
    @GET("/uc/study/collectOrCancelUserQuestion")
    Observable<SCBaseResponseRes<Boolean>> collectOrCancelUserQuestion(@Query("zaltenex_token") String token,
                                                                       @Query("categoryId") int categoryId,
                                                                       @Query("qtype") int qtype,
                                                                       @Query("questionId") int questionId,
                                                                       @Query("reqType") int reqType,
                                                                       @Query("goodsId") int goodsId,
                                                                       @Query("productId") Integer productId,
                                                                       @Query("lessonId") Integer lessonId,
                                                                       @Query("productType") Integer productType,
                                                                       @Query("sourceType") Integer sourceType,
                                                                       @Query("topicId") Integer topicId);// 话题id

    // 获取商品数据 - 二级分类排序
    @GET("/uc/study/listUserGoodsPlanTotalCategorySort")
    Observable<SCListBuyProductRes> listGoodsPlanTotalCategorySort(@Query("zaltenex_token") String token,
                                                                   @Query("buyType") int buyType,
                                                                   @Query("goodsId") int goodsId,
                                                                   @Query("orderId") long orderId);

    // 获取用户上课记录
    @GET("/uc/study/getUserLastStudyLogList")
    Observable<SCBaseResponseRes<List<ClassRecordRes>>> getUserLastStudyLogList(@Query("zaltenex_token") String token,
                                                                                @Query("secondCategory") int secondCategory,
                                                                                @Query("categoryId") int categoryId,
                                                                                @Query("lastReqDate") Long lastReqDate);

    // 资源课程详情---是否展示开课准备
    @GET("/uc/study/isShowPreparation")
    Observable<BooleanRes> isShowPreparation(@Query("zaltenex_token") String token,
                                             @Query("goodsId") int goodsId,
                                             @Query("orderId") long orderId,
                                             @Query("secondCategoryId") int secondCategoryId);

    /**
     * This shares its path with saveVideoLogDetailed but sends productType and duration. The other
     * variant sends courseId, resourceId, logBusinessType and goodsGroupId in their place. Because
     * it is a GET, every value travels in the URL. Every numeric argument is primitive and always
     * written. Only the String keys classes and speed drop out when passed null.
     */
    @GET("/uc/v2/study/videolog/save")
    Observable<SaveVideoLogRes> saveVideoLog(@Query("zaltenex_token") String token,
                                             @Query("lid") int lessonId,
                                             @Query("len") long len,
                                             @Query("type") int type,
                                             @Query("tutorType") int tutorType,
                                             @Query("position") long position,
                                             @Query("startTime") long startTime,
                                             @Query("videoSrc") int videoSrc,
                                             @Query("optType") int optType,
                                             @Query("gid") int gid,
                                             @Query("startPosition") long startPosition,
                                             @Query("classes") String classes,
                                             @Query("productId") int productId,
                                             @Query("productType") int productType,
                                             @Query("duration") long duration,
                                             @Query("speed") String speed,
                                             @Query("playLength") int playLength);

    // 保存视频学习记录
    @GET("/uc/v2/study/videolog/save")
    Observable<SaveVideoLogRes> saveVideoLogDetailed(@Query("zaltenex_token") String token,
                                                     @Query("lid") int lessonId,
                                                     @Query("len") long len,
                                                     @Query("type") int type,
                                                     @Query("tutorType") int tutorType,
                                                     @Query("position") long position,
                                                     @Query("startTime") long startTime,
                                                     @Query("videoSrc") int videoSrc,
                                                     @Query("optType") int optType,
                                                     @Query("gid") int gid,
                                                     @Query("startPosition") long startPosition,
                                                     @Query("classes") String classes,
                                                     @Query("productId") int productId,
                                                     @Query("speed") String speed,
                                                     @Query("playLength") int playLength,
                                                     @Query("courseId") int courseId, // 科目id
                                                     @Query("resourceId") long resourceId,  // 资料id
                                                     @Query("logBusinessType") int logBusinessType, // 课程类型
                                                     @Query("goodsGroupId") long goodsGroupId);  // 商品组id

    /**
     * 提交资料段落作业
     */
    @FormUrlEncoded
    @POST("/uc/study/submitResourceParagraphWork")
    Observable<SCSubmitAnswerRes> submitResourceParagraphWork(@Field("zaltenex_token") String token,
                                                              @Field("categoryId") int categoryId,
                                                              @Field("resourceId") long resourceId,
                                                              @Field("startTime") long startTime,
                                                              @Field("endTime") long endTime,
                                                              @Field("isSubmit") int isSubmit,
                                                              @Field("jsonAnswerList") String jsonAnswerList,
                                                              @Field("courseId") Long courseId,
                                                              @Field("goodsId") Long goodsId,
                                                              @Field("usetime") Integer usetime);

    /**
     * The form body always carries the int and long fields, zero included. The Integer, Long and
     * String fields, from isOnErrorList through usetime, are left out entirely when null. That
     * lets a caller omit keys such as userAnswerId or relationType. jsonAnswerList goes out as the
     * caller's string, form-encoded with no further conversion.
     * submitErrorOrCollectQuestionByQtype replies with the same SubmitAnswerRes but keys the
     * answer by objId instead of goodsId, courseId and lessonId.
     */
    @FormUrlEncoded
    @POST("/uc/study/submitHomeWork")
    Observable<SubmitAnswerRes> submitHomeWork(@Field("zaltenex_token") String token,
                                               @Field("goodsId") int goodsId,
                                               @Field("courseId") long courseId,
                                               @Field("lessonId") long lessonId,
                                               @Field("paragraphId") long paragraphId,
                                               @Field("startTime") long startTime,
                                               @Field("endTime") long endTime,
                                               @Field("jsonAnswerList") String jsonAnswerList,
                                               @Field("categoryId") long categoryId,
                                               @Field("isSubmit") int isSubmit,
                                               @Field("isOnErrorList") Integer isOnErrorList,
                                               @Field("isOnCollectList") Integer isOnCollectList,
                                               @Field("userAnswerId") Long userAnswerId,
                                               @Field("relationId") Integer relationId,
                                               @Field("scheduleId") Integer scheduleId,
                                               @Field("stageId") Integer stageId,
                                               @Field("relationType") String relationType,
                                               @Field("usetime") Integer usetime);

    // 题库：按题型统计错题数量
    @GET("/uc/study/getUserErrorQuestionCountByQtype")
    Observable<SCMockTestRes> getErrorQuestionCountByQtype(@Query("zaltenex_token") String token,
                                                           @Query("categoryId") int categoryId,
                                                           @Query("goodsId") Integer goodsId);

    /**
     * goodsId, startTime and endTime are primitive and always sent. lessonId and resourceId are
     * Integer, so a caller picks which of the two to filter by and passes null for the other to
     * drop it from the URL. The reply wraps a list of the same SCBulletDetailsRes type that
     * getBulletDetails, saveBulletChat, copyBulletChat and reportBulletChat return singly.
     */
    @GET("/uc/study/getBulletChatList")
    Observable<SCBaseResponseRes<List<SCBulletDetailsRes>>> getBulletChatList(@Query("zaltenex_token") String token,
                                                                              @Query("goodsId") int goodsId,
                                                                              @Query("lessonId") Integer lessonId,
                                                                              @Query("resourceId") Integer resourceId,
                                                                              @Query("startTime") long startTime,
                                                                              @Query("endTime") long endTime);

    // 直播: 获取直播回放的最近一页数据
    @GET("/uc/study/getUserLiveLessonPageBySecondCategory")
    Observable<LiveCalendarRes> getLiveLessonPageBySecondCategory(@Query("zaltenex_token") String token,
                                                                  @Query("secondCategory") int secondCategory,
                                                                  @Query("lessonType") Integer lessonType,
                                                                  @Query("indexLessonId") Integer indexLessonId,
                                                                  @Query("indexLessonType") Integer indexLessonType,
                                                                  @Query("indexStartTime") Long indexStartTime);

    // 直播回放: 按时间范围获取直播回放数据
    @GET("/uc/study/getUserLiveLessonBySecondCategoryAndTimeRange")
    Observable<LiveCalendarRes> getLiveLessonBySecondCategoryAndTimeRange(@Query("zaltenex_token") String token,
                                                                          @Query("secondCategory") int secondCategory,
                                                                          @Query("lessonType") Integer lessonType,
                                                                          @Query("curDate") String curDate);

    // 记录查看更新日志的位置
    @GET("/uc/study/saveUserViewProductUpdate")
    Observable<BooleanRes> saveUserViewProductUpdate(@Query("zaltenex_token") String token,
                                                            @Query("goodsId") int goodsId,
                                                            @Query("viewPosition") String viewPosition);

    // 题库：收藏的作业课节列表
    @FormUrlEncoded
    @POST("/uc/study/getUserCenterCollectHomeworkLessonList")
    Observable<SCBaseResponseRes<List<SCQSHomeworkSecondRes.SecondDTO.LessonBeanListDTO>>> getUserCenterCollectHomeworkLessonList(@Field("zaltenex_token") String token,
                                                                                                                  @Field("goodsId") int goodsId,
                                                                                                                  @Field("lessonIds") String lessonIds,
                                                                                                                  @Field("productId") int productId);

    // 商品学习时长报告
    @GET("/uc/study/getUsetimeReportOfGoods")
    Observable<SCBaseResponseRes<SCNewReportRes>> getUsetimeReportOfGoods(@Query("zaltenex_token") String token,
                                                                           @Query("categoryId") int categoryId,
                                                                           @Query("curDate") String curDate,
                                                                           @Query("goodsId") int goodsId,
                                                                           @Query("type") int type);

    // 是否已添加老师
    @GET("/uc/study/isRealHadAddTeacher")
    Observable<BooleanRes> isRealHadAddTeacher(@Query("zaltenex_token") String token,
                                               @Query("orderId") long orderId);

    // 获取用户阶段考产品信息
    @GET("/uc/study/getUserStageProductInfo")
    Observable<SCUserStageProductRes> getUserStageProductInfo(@Query("zaltenex_token") String token,
                                                              @Query("categoryId") long categoryId,
                                                              @Query("goodsId") int goodsId);

    // 获取我的协议
    @GET("/uc/v2/study/agreement/getUserAgreementList")
    Observable<AgreementListRes> getAgreementList(@Query("zaltenex_token") String token,
                                                  @Query("goods_id") long goods_id,
                                                  @Query("from") int from,
                                                  @Query("rows") int rows);

    /**
     * Lives under /buy rather than /uc and identifies the user through passport, not
     * zaltenex_token. Both ids are long and always sent.
     */
    @GET("/buy/order/getUserBuyGoodsGroupId")
    Observable<SCGoodsGroupInfoRes> getUserBuyGoodsGroupId(@Query("passport") String passport,
                                                           @Query("buyOrderId") long buyOrderId,
                                                           @Query("goodsId") long goodsId);

    // 获取直播课表
    @GET("/uc/v2/study/lessons/getLiveList")
    Observable<RecentLiveListRes> getLiveList(@Query("zaltenex_token") String token,
                                              @Query("startTime") long startTime,
                                              @Query("endTime") long endTime,
                                              @Query("latest") int latest);

    // 上报广告反馈
    @GET("/bannar/uploadBannarFeedback")
    Observable<SCBaseResponseRes<Integer>> uploadBannarFeedback(@Query("zaltenex_token") String token,
                                                                @Query("bannarId") long bannarId,
                                                                @Query("lessonId") long lessonId,
                                                                @Query("disInterest") int disInterest,
                                                                @Query("seen") int seen);

    // 获取最新的作答详情
    @GET("/uc/v2/study/homework/getNewlyUserAnswerDetail")
    Observable<NewlyUserAnswerDetailRes> getNewlyUserAnswerDetail(@Query("zaltenex_token") String zaltenex_token,
                                                                  @Query("courseId") long courseId,
                                                                  @Query("lessonId") long lessonId,
                                                                  @Query("paragraphId") long paragraphId);

    // 题库：提交错题或收藏题的作答
    @FormUrlEncoded
    @POST("/uc/study/submitErrorOrCollectQuestionByQtype")
    Observable<SubmitAnswerRes> submitErrorOrCollectQuestionByQtype(@Field("zaltenex_token") String token,
                                                                    @Field("objId") long objId,
                                                                    @Field("paragraphId") long paragraphId,
                                                                    @Field("startTime") long startTime,
                                                                    @Field("endTime") long endTime,
                                                                    @Field("jsonAnswerList") String jsonAnswerList,
                                                                    @Field("isSubmit") int isSubmit,
                                                                    @Field("errorType") int errorType,
                                                                    @Field("isOnErrorList") Integer isOnErrorList,
                                                                    @Field("isOnCollectList") Integer isOnCollectList,
                                                                    @Field("userAnswerId") Long userAnswerId,
                                                                    @Field("categoryId") int categoryId,
                                                                    @Field("usetime") Integer usetime);

    // 我的学习-课程对应的课节列表数据
    @GET("/uc/v2/study/lessons/allListDetail")
    Observable<LessonAllListRes> getLessonAllList(@Query("zaltenex_token") String token,
                                                         @Query("cid") long cid,
                                                         @Query("publishStatus") Integer publishStatus,
                                                         @Query("gid") long gid);

    // 获取课节的详细信息
    @GET("/uc/v2/study/lessons/details")
    Observable<LessonDetailRes> getLessonDetails(@Query("zaltenex_token") String token,
                                                 @Query("lid") long lessonId,
                                                 @Query("taskId") Integer taskId,
                                                 @Query("s") Integer s);

    // 题目纠错上报
    @GET("/record/errorCreect")
    Observable<BaseRes> addErrorRecord(@Query("passport") String passport,
                                       @Query("questionId") long questionId,
                                       @Query("source") String source,
                                       @Query("sourceId") String sourceId,
                                       @Query("errorType") String errorType,
                                       @Query("errorDetail") String errorDetail);

    // 获取商品下用户最后的学习记录
    @GET("/uc/study/getLastUserVideoLogByGoodsId")
    Observable<SCLastUserVideoLogRes> getLastUserVideoLogByGoodsId(@Query("zaltenex_token") String token,
                                                                   @Query("goodsId") Integer goodsId);

    // 获取用户学习计划信息
    @GET("/uc/study/getUserStudyPlanInfo")
    Observable<SCUserStudyPlanInfoRes> getUserStudyPlanInfo(@Query("zaltenex_token") String token,
                                                            @Query("secondCategoryId") Integer secondCategoryId,
                                                            @Query("goodsId") int goodsId);

    /**
     * Paging uses from and rows, as getDoneRecordList and getGoodsCommentList do, unlike the
     * offset and limit of getUserCourseList. secondCategory is Integer and is omitted when null.
     * goodsType, viewStatus and the paging values are ints and always sent.
     */
    @GET("/uc/study/v2/getList")
    Observable<SCUserCourseListV2Res> getUserCourseListV2(@Query("zaltenex_token") String token,
                                                          @Query("secondCategory") Integer secondCategory,
                                                          @Query("goodsType") int goodsType,
                                                          @Query("viewStatus") int viewStatus,
                                                          @Query("from") int from,
                                                          @Query("rows") int rows);

    /**
     * Both filters are Integer, so either can be dropped by passing null.
     * getCollectQuestionChapterTree takes the same three arguments and returns the same
     * CSProChapterKnowledgeRes from a different path. Keeping the two methods' argument order
     * aligned lets a caller switch between error and favorite trees by method alone.
     */
    @GET("/uc/study/getUserErrorQuestionChapterTree")
    Observable<CSProChapterKnowledgeRes> getErrorQuestionChapterTree(@Query("zaltenex_token") String token,
                                                                     @Query("categoryId") Integer categoryId,
                                                                     @Query("goodsId") Integer goodsId);

    /**
     * Every filter here is a wrapper type. A caller that passes null for buyType, goodsId, orderId
     * or categoryId sends a narrower query rather than a zero. The reply type is the same
     * SCLastUserVideoLogRes that getLastUserVideoLogByGoodsId and getLastUserVideoLog return.
     */
    @GET("/uc/study/getLatestUserLessonLogByGoodsAndCategory")
    Observable<SCLastUserVideoLogRes> getLatestUserLessonLogByGoodsAndCategory(@Query("zaltenex_token") String token,
                                                                               @Query("buyType") Integer buyType,
                                                                               @Query("goodsId") Integer goodsId,
                                                                               @Query("orderId") Long orderId,
                                                                               @Query("categoryId") Long categoryId);

    /**
     * goodsId and orderId are wrappers and are left out of the URL when null, so only the token is
     * required.
     */
    @GET("/uc/study/getCourseDetail")
    Observable<SCCourseDetailRes> getCourseDetail(@Query("zaltenex_token") String token,
                                                  @Query("goodsId") Integer goodsId,
                                                  @Query("orderId") Long orderId);

    /**
     * getCategoryGroupInfo declares the same six arguments in the same order and reads the same
     * SCCategoryGroupInfoRes, differing only in path. A null electiveShowFlag, like any other null
     * wrapper here, removes that key from the request.
     */
    @GET("/uc/study/categoryStudyPlanGroupInfo")
    Observable<SCCategoryGroupInfoRes> getCategoryStudyPlanGroupInfo(@Query("zaltenex_token") String token,
                                                                     @Query("buyType") Integer buyType,
                                                                     @Query("categoryId") Long categoryId,
                                                                     @Query("goodsId") Integer goodsId,
                                                                     @Query("orderId") Long orderId,
                                                                     @Query("electiveShowFlag") Integer electiveShowFlag); // 是否展示选修

    /**
     * The path has no leading slash. Retrofit therefore resolves it against the base URL's path
     * rather than the host root; with a base URL that has no path segment, both forms reach the
     * same address. Unlike isRealHadAddTeacher on the same endpoint, orderId is a Long that is
     * omitted when null, and the reply is parsed as RealHadAddTeacherRes instead of BooleanRes.
     */
    @GET("uc/study/isRealHadAddTeacher")
    Observable<RealHadAddTeacherRes> checkRealHadAddTeacher(@Query("zaltenex_token") String token,
                                                            @Query("orderId") Long orderId);

    /**
     * Every filter is a wrapper and drops out when null, whereas listGoodsPlanTotalCategorySort on
     * a different path always sends buyType, goodsId and orderId as primitives. Both read
     * SCListBuyProductRes.
     */
    @GET("/uc/study/listGoodsCategorySort")
    Observable<SCListBuyProductRes> listGoodsCategorySort(@Query("zaltenex_token") String token,
                                                          @Query("orderId") Long orderId,
                                                          @Query("buyType") Integer buyType,
                                                          @Query("goodsId") Integer goodsId);

    /**
     * goodsId and productId are Long, so either can be left out by passing null.
     * getLastUserAudioLogCall sends the identical request but returns a Call for code that
     * executes it directly instead of subscribing.
     */
    @GET("/uc/getLastUserAudioLog")
    Observable<StudyCenterMP3LastStudyRes> getLastUserAudioLog(@Query("zaltenex_token") String token,
                                                               @Query("goodsId") Long goodsId,
                                                               @Query("productId") Long productId);

    /**
     * userAnswerId goes out as a String, while relationId is a primitive int that is always sent.
     * getReportOfPractice returns the same wrapped ExamReportDetailsRes but posts form fields to a
     * different path.
     */
    @GET("/uc/study/getReportOfPaper")
    Observable<SCBaseResponseRes<ExamReportDetailsRes>> getReportOfPaper(@Query("zaltenex_token") String token,
                                                                          @Query("userAnswerId") String userAnswerId,
                                                                          @Query("relationId") int relationId);

    /**
     * Only the token and a primitive id are sent. The Boolean arrives inside SCBaseResponseRes, so
     * callers read it from that wrapper rather than from the body directly.
     */
    @GET("/uc/study/getStudyState")
    Observable<SCBaseResponseRes<Boolean>> getStudyState(@Query("zaltenex_token") String token, @Query("id") int id);

    /**
     * Primitive arguments (resourceId, lessonId, playPoint, count, direction, goodsId, type) are
     * always written, zero included. The Integer arguments are dropped when null. bulletChatId is
     * a String and is likewise omitted when null.
     */
    @GET("/uc/study/getBulletChatDetails")
    Observable<SCBaseResponseRes<SCBulletDetailsRes>> getBulletDetails(@Query("zaltenex_token") String token,
                                                                       @Query("bulletChatId") String bulletChatId,
                                                                       @Query("resourceId") int resourceId,
                                                                       @Query("lessonId") int lessonId,
                                                                       @Query("playPoint") int playPoint,
                                                                       @Query("count") int count,
                                                                       @Query("categoryId") Integer categoryId,
                                                                       @Query("direction") int direction,
                                                                       @Query("productId") Integer productId,
                                                                       @Query("secondCategory") Integer secondCategory,
                                                                       @Query("goodsId") int goodsId,
                                                                       @Query("orderId") Integer orderId,
                                                                       @Query("scheduleId") Integer scheduleId,
                                                                       @Query("stageId") Integer stageId,
                                                                       @Query("type") int type,
                                                                       @Query("pathId") Integer pathId);

    /**
     * The form body always carries goodsId, type and playPoint. Each null Integer field and a null
     * bulletChatId are left out. The reply wraps one SCBulletDetailsRes, the same type
     * getBulletChatList returns in a list.
     */
    @POST("/uc/study/saveBulletChat")
    @FormUrlEncoded
    Observable<SCBaseResponseRes<SCBulletDetailsRes>> saveBulletChat(@Field("zaltenex_token") String token,
                                                                     @Field("content") String content,
                                                                     @Field("goodsId") int goodsId,
                                                                     @Field("type") int type,
                                                                     @Field("playPoint") int playPoint,
                                                                     @Field("categoryId") Integer categoryId,
                                                                     @Field("lessonId") Integer lessonId,
                                                                     @Field("productId") Integer productId,
                                                                     @Field("secondCategory") Integer secondCategory,
                                                                     @Field("orderId") Integer orderId,
                                                                     @Field("resourceId") Integer resourceId,
                                                                     @Field("scheduleId") Integer scheduleId,
                                                                     @Field("stageId") Integer stageId,
                                                                     @Field("teacherId") Integer teacherId,
                                                                     @Field("pathId") Integer pathId,
                                                                     @Field("bulletChatId") String bulletChatId);

    /**
     * The final modifiers only stop the method's implementation from reassigning the parameters
     * and have no effect on the request. categorySortList is sent as the caller's string. goodsId
     * and goodsPlanId are primitives and always present.
     */
    @POST("/uc/study/saveUserStudyPlan")
    @FormUrlEncoded
    Observable<BooleanRes> saveUserStudyPlan(@Field("zaltenex_token") final String token,
                                             @Field("categorySortList") String categorySortList,
                                             @Field("goodsId") final int goodsId,
                                             @Field("goodsPlanId") final long goodsPlanId);

    /**
     * This is a form POST, while getReportOfPaper is a GET, yet both reply with SCBaseResponseRes
     * wrapping ExamReportDetailsRes. errorType and questionIds are left out of the body when null.
     * objType is always sent.
     */
    @POST("/uc/study/getReportOfPractice")
    @FormUrlEncoded
    Observable<SCBaseResponseRes<ExamReportDetailsRes>> getReportOfPractice(@Field("zaltenex_token") String token,
                                                                            @Field("userAnswerId") String userAnswerId,
                                                                            @Field("objType") int objType,
                                                                            @Field("errorType") Integer errorType,
                                                                            @Field("questionIds") String questionIds);

    // 根据课节id批量获取作业id
    @POST("/uc/study/homework/getQuestionIdsByLessonIds")
    @FormUrlEncoded
    Observable<QuestionIdsByLessonIdsRes> getQuestionIdsByLessonIds(@Field("zaltenex_token") String token,
                                                                    @Field("lessonIds") String lessonIds,
                                                                    @Field("productId") long productId); // 需要获取的产品id

    /**
     * increaseBulletChatPraiseNum takes the same four arguments on a different path. A caller
     * toggling praise therefore only switches methods. A null resourceId or categoryId removes
     * that key in both.
     */
    @GET("/uc/study/cancelBulletChatPraiseNum")
    Observable<SCBaseResponseRes<Boolean>> cancelBulletChatPraiseNum(@Query("zaltenex_token") String token,
                                                                     @Query("bulletChatId") String bulletChatId,
                                                                     @Query("resourceId") Integer resourceId,
                                                                     @Query("categoryId") Integer categoryId);

    // 修改二级分类排序
    @FormUrlEncoded
    @POST("/uc/study/saveGoodsCategorySort")
    Observable<SCSaveGoodsCategorySortRes> saveGoodsCategorySort(@Field("zaltenex_token") String token,
                                                                 @Field("categorySortList") String categoryIds,
                                                                 @Field("goodsId") Integer goodsId,
                                                                 @Field("orderId") Long orderId);

    /**
     * 根据 goodsIds 和 alGoodsIds 获取学习中心的添加班主任列表
     */
    @GET("/uc/study/getAlCourseLive")
    Observable<SCUserCourseLiveRes> getAlCourseLive(@Query("zaltenex_token") String token,
                                                    @Query("goodsIds") String goodsIds,
                                                    @Query("alGoodsIds") String alGoodsIds);

    /**
     * resourceId and categoryId are primitive here, unlike in the praise calls, so they are always
     * sent. reportReason travels as a query value, and Retrofit percent-encodes it in the URL.
     */
    @GET("/uc/study/reportBulletChat")
    Observable<SCBaseResponseRes<SCBulletDetailsRes>> reportBulletChat(@Query("zaltenex_token") String token,
                                                                       @Query("bulletChatId") String bulletChatId,
                                                                       @Query("reportReason") String reportReason,
                                                                       @Query("resourceId") int resourceId,
                                                                       @Query("categoryId") int categoryId);

    /**
     * 获取段落列表
     */
    @GET("/uc/study/resourceParagraphs")
    Call<CSProParagraphListRes> getResourceParagraphsCall(@Query("zaltenex_token") String token,
                                                             @Query("categoryId") long categoryId,
                                                             @Query("productId") long productId,
                                                             @Query("resourceId") long resourceId);

    /**
     * Call variant of getAssistTeacher with the same passport and orderId; a null orderId is left
     * out. getStudyPlanAssistTeacher returns the same WechatSaleRes but takes zaltenex_token and a
     * primitive orderId.
     */
    @GET("/uc/study/getAssistTeacherByOrderId")
    Call<WechatSaleRes> getAssistTeacherCall(@Query("passport") String passport,
                                                @Query("orderId") Long orderId);

    /**
     * This sends the same request as getLastUserAudioLog. A Call instance can be executed or
     * enqueued only once, so repeating the request needs clone() or a fresh call to this method.
     */
    @GET("/uc/getLastUserAudioLog")
    Call<StudyCenterMP3LastStudyRes> getLastUserAudioLogCall(@Query("zaltenex_token") String token,
                                                                @Query("goodsId") Long goodsId,
                                                                @Query("productId") Long productId);

    /**
     * This overloads the Observable getUserAnswerDetailList by name. It hits a different path,
     * adds objType and errorType (both omitted when null) and parses the reply as
     * NewlyUserAnswerDetailRes. Overload resolution picks this one only when four arguments are
     * passed.
     */
    @GET("/uc/study/getUserAnswerDetailListByUserAnswerIdAndType")
    Call<NewlyUserAnswerDetailRes> getUserAnswerDetailList(@Query("zaltenex_token") String token,
                                                              @Query("userAnswerId") String userAnswerId,
                                                              @Query("objType") Integer objType,
                                                              @Query("errorType") Integer errorType);

    /** A homework answer record's graded details, keyed by question id. */
    @GET("/uc/study/getUserAnswerDetailList")
    Observable<PaperQuestionAnswerDetailListRes> getUserAnswerDetailList(@Query("zaltenex_token") String token,
                                                                         @Query("userAnswerId") String userAnswerId);

    /**
     * 取消顶置商品
     */
    @GET("/uc/v2/study/goods/cancelTopGoods")
    Observable<BaseRes> cancelTopGoods(@Query("gid") int gid,// 商品id
                                       @Query("orderId") long orderId, // 订单id
                                       @Query("buyType") int buyType,  // 购买类型
                                       @Query("zaltenex_token") String token);

    /**
     * 获取试卷内容及答案，阶段考业务
     */
    @GET("/uc/v2/study/paper/getPaper")
    Observable<PaperContentRes> getPaper(@Query("paperId") int paperId,
                                         @Query("zaltenex_token") String token);

    /**
     * 获取学习计划的二级分类
     */
    @GET("/uc/v2/study/studyPlan/categorys")
    Observable<CSCategoryTotalBeanListRes> getStudyPlanCategories(@Query("zaltenex_token") String token);

    /**
     * This shares its path with loadUpdateLogs but sends goodsId where that method sends
     * productId. Both keys are primitive ints, so the request always carries exactly one of them
     * depending on which method is called.
     */
    @GET("/uc/study/getProductLessonUpdateLogList")
    Observable<UpdateLogRes> getProductLessonUpdateLogs(@Query("zaltenex_token") String zaltenex_token,
                                                        @Query("goodsId") int goodsId);

    /**
     * The update log of the product whose id the course update screen passes as its mode.
     */
    @GET("/uc/study/getProductLessonUpdateLogList")
    Observable<UpdateLogRes> loadUpdateLogs(@Query("zaltenex_token") String zaltenex_token,
                                            @Query("productId") int productId);

    /**
     * Stores how far the user has read the product's update log.
     */
    @FormUrlEncoded
    @POST("/uc/study/saveProductUpdateViewPosition")
    Observable<BooleanRes> submitViewPosition(@Field("zaltenex_token") String zaltenex_token,
                                              @Field("productId") int productId,
                                              @Field("viewPosition") String viewPosition);

    /**
     * The category key here is "category", not "categoryId". getStudyReportProgress uses the same
     * key, so renaming the argument in one place without the other would desynchronize the two
     * report requests.
     */
    @GET("/uc/study/getUserStudyWeekReportSummary")
    Observable<SCBaseResponseRes<SCNewReportWeekRes>> getStudyWeekReportSummary(@Query("zaltenex_token") String token, @Query("category") int category, @Query("goodsId") int goodsId);

    /**
     * categoryId, reqType and goodsId are primitives and always present. getCollectEpaperProdList
     * takes the same arguments in the same order on a different path and returns the same
     * SCMockTestRes.
     */
    @GET("/uc/study/getUserErrorEpaperProdList")
    Observable<SCMockTestRes> getErrorEpaperProdList(@Query("zaltenex_token") String token, @Query("categoryId") int categoryId, @Query("reqType") int reqType, @Query("goodsId") int goodsId);

    /**
     * This request goes under /content/v2, identifies the user by passport instead of
     * zaltenex_token, and pages with pageNo and pageSize. Other list calls here page with from and
     * rows or offset and pageSize.
     */
    @GET("/content/v2/getDiscussBoardList")
    Observable<SCDiscussBoardListRes> getDiscussBoardList(@Query("passport") String passport, @Query("objId") int objId, @Query("objType") int objType, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    /**
     * 获取 NEW 商品用户最近一次点击 update or productInfo
     */
    @GET("/uc/study/getNewUserGoodsLastClickUpdateProductInfo")
    Observable<SCCourseUpdateRes> getLastClickUpdateProductInfo(@Query("zaltenex_token") String token,
                                                                @Query("buyType") int buyType,
                                                                @Query("goodsId") int goodsId,
                                                                @Query("orderId") int orderId,
                                                                @Query("productId") int productId,
                                                                @Query("productType") int productType);

    /**
     * Identified by passport rather than zaltenex_token, under /paper instead of /uc. paperId,
     * ePaperId and lessonId are primitive and always sent, so a caller without a lesson must still
     * pass some value.
     */
    @GET("/paper/getPaperDtoById")
    Observable<SCBaseResponseRes<ExamDetailsRes.PaperInfoDTO>> getPaperDtoById(@Query("passport") String passport, @Query("paperId") int paperId, @Query("ePaperId") int ePaperId, @Query("lessonId") long lessonId);

    /**
     * This mirrors getErrorQuestionCountByQtype: the same arguments and reply type, with goodsId
     * an Integer dropped when null, but a different path.
     */
    @GET("/uc/study/getUserCenterCollectQuestionCountByQtype")
    Observable<SCMockTestRes> getCollectQuestionCountByQtype(@Query("zaltenex_token") String token, @Query("categoryId") int categoryId, @Query("goodsId") Integer goodsId);

    /**
     * 直播: 获取直播日历，根据时间有日期标记
     *
     * @param secondCategoryIds 二级分类
     */
    @GET("/uc/study/getUserLiveLessonDayHaveBySecondCategoryAndTimeFlag")
    Observable<LiveCalendarTipRes> getLiveLessonDayHaveByTimeFlag(@Query("zaltenex_token") String token,
                                                                  @Query("timeFlag") int timeFlag,
                                                                  @Query("secondCategoryIds") String secondCategoryIds);

    /**
     * This is a GET, while getUserCenterCollectHomeworkLessonList posts the same four keys as form
     * fields. Both reply with a list of SCQSHomeworkSecondRes.SecondDTO.LessonBeanListDTO.
     * lessonIds is one string whose format the caller builds.
     */
    @GET("/uc/study/getUserErrorHomeworkLessonList")
    Observable<SCBaseResponseRes<List<SCQSHomeworkSecondRes.SecondDTO.LessonBeanListDTO>>> getErrorHomeworkLessonList(@Query("zaltenex_token") String token, @Query("goodsId") int goodsId, @Query("lessonIds") String lessonIds, @Query("productId") int productId);

    /**
     * The token is sent as zaltenex_token. All ids, orderId included, are primitive ints and always
     * sent.
     */
    @GET("/uc/study/getHomeworkLessonFinishState")
    Observable<SCQSHomeworkSecondRes> getHomeworkLessonFinishState(@Query("zaltenex_token") String token, @Query("goodsId") int goodsId, @Query("lessonIds") String lessonIds, @Query("orderId") int orderId, @Query("productId") int productId);

    /**
     * curDate is a long here, while the live-calendar and usetime-report calls send curDate as a
     * String. All ids are primitive and always written. saveNpsEvaluate posts to a related path.
     */
    @GET("/uc/study/judgeUserNpsPopup")
    Observable<SCBaseResponseRes<Boolean>> judgeNpsPopup(@Query("zaltenex_token") String token, @Query("curDate") long curDate, @Query("goodsId") int goodsId, @Query("productId") int productId);

    // 我的学习-阶段数据，阶段考
    @GET("/uc/v2/study/task/getNewProductInfoById")
    Observable<StageOneTypeDataBeanRes> getNewProductInfo(@Query("zaltenex_token") String token, @Query("id") long id,
                                                          @Query("type") int type, @Query("gid") long gid);

    /**
     * The Java parameter is named phone but is sent under the key passport. This request goes to
     * /agreement rather than /uc and carries no zaltenex_token. All other values are primitive and
     * always sent.
     */
    @GET("/agreement/getUserMainAgreement")
    Observable<AgreementListRes> getUserMainAgreement(@Query("passport") String phone,
                                                      @Query("orderId") long orderId,
                                                      @Query("goodsId") long goodsId,
                                                      @Query("status") int status);

    /**
     * The path has no leading slash, so Retrofit appends it to the base URL's path instead of the
     * host root. gid is an Integer and drops out when null. getGoodsStudyReport takes gid as a
     * primitive and returns StudyReportBeanRes from a different path.
     */
    @GET("uc/studyReport/getStudyReportByGoodsId")
    Observable<SCStudyReportRes> getStudyReportByGoodsId(@Query("zaltenex_token") String token, @Query("gid") Integer gid);

    /**
     * This is the favorite-question counterpart of getErrorQuestionChapterTree: the same
     * arguments, the same CSProChapterKnowledgeRes reply, different path. Null categoryId or
     * goodsId is omitted.
     */
    @GET("/uc/study/getUserCollectQuestionChapterTree")
    Observable<CSProChapterKnowledgeRes> getCollectQuestionChapterTree(@Query("zaltenex_token") String token,
                                                                       @Query("categoryId") Integer categoryId,
                                                                       @Query("goodsId") Integer goodsId);

    /**
     * The argument list matches getCategoryStudyPlanGroupInfo exactly, so the two can be swapped
     * by method alone. Any null wrapper removes its key.
     */
    @GET("/uc/study/categoryGroupInfo")
    Observable<SCCategoryGroupInfoRes> getCategoryGroupInfo(@Query("zaltenex_token") String token,
                                                            @Query("buyType") Integer buyType,
                                                            @Query("categoryId") Long categoryId,
                                                            @Query("goodsId") Integer goodsId,
                                                            @Query("orderId") Long orderId,
                                                            @Query("electiveShowFlag") Integer electiveShowFlag); // 是否展示选修

    // 获取音频中心学习进度接口
    @GET("/uc/getUserAudioLessonList")
    Observable<StudyCenterMP3LessonRes> getUserAudioLessonList(@Query("zaltenex_token") String token, @Query("goodsId") Long goodsId,
                                                               @Query("orderId") Long orderId, @Query("productId") Long productId);


    /**
     * Only the token and the bullet chat id are sent. The reply wraps one SCBulletDetailsRes, the
     * same shape as saveBulletChat's reply.
     */
    @GET("/uc/study/copyBulletChat")
    Observable<SCBaseResponseRes<SCBulletDetailsRes>> copyBulletChat(@Query("zaltenex_token") String token,
                                                                     @Query("bulletChatId") String bulletChatId);

    /**
     * questionIds is one string; Retrofit does not split it, so whatever separator the caller uses
     * reaches the server as is. The reply wraps one SCQuestionCollectionStatus per entry in a
     * list.
     */
    @GET("/uc/study/getUserCenterCollectStateByQuestionIds")
    Observable<SCBaseResponseRes<List<SCQuestionCollectionStatus>>> getCollectStateByQuestionIds(@Query("zaltenex_token") String token,
                                                                                                 @Query("questionIds") String questionIds,
                                                                                                 @Query("goodsId") int goodsId);
    // 直播: 根据二级分类和直播类型获取直播
    @GET("/uc/study/getUserLiveLessonDayHaveBySecondCategoryAndTimeFlag")
    Observable<LiveCalendarTipRes> getLiveLessonDayHaveBySecondCategories(@Query("zaltenex_token") String token,
                                                                          @Query("secondCategoryIds") String secondCategoryIds,
                                                                          @Query("timeFlag") int timeFlag,
                                                                          @Query("lessonType") Integer lessonType,
                                                                          @Query("curDate") String curDate);

    /**
     * This posts under /al/v3 and carries passport instead of zaltenex_token. All three fields are
     * Strings, so each is left out of the form body when null.
     */
    @POST("/al/v3/sleepUser/callback")
    @FormUrlEncoded
    Observable<SCBaseResponseRes<Boolean>> sleepUserCallback(@Field("passport") String passport,
                                                                   @Field("sleepUserPushId") String sleepUserPushId,
                                                                   @Field("source") String source);


    /**
     * This sends the same request as getLastClickUpdateProductInfo, with every id a primitive int.
     * It returns a Call, which runs only once unless cloned.
     */
    @GET("/uc/study/getNewUserGoodsLastClickUpdateProductInfo")
    Call<SCCourseUpdateRes> getLastClickUpdateProductInfoCall(@Query("zaltenex_token") String token,
                                                                 @Query("buyType") int buyType,
                                                                 @Query("goodsId") int goodsId,
                                                                 @Query("orderId") int orderId,
                                                                 @Query("productId") int productId,
                                                                 @Query("productType") int productType);

    /**
     * This sends the same request as getNewlyUserAnswerDetail. It returns a Call for callers that
     * execute directly.
     */
    @GET("/uc/v2/study/homework/getNewlyUserAnswerDetail")
    Call<NewlyUserAnswerDetailRes> getNewlyUserAnswerDetailCall(@Query("zaltenex_token") String token,
                                                                   @Query("courseId") long courseId,
                                                                   @Query("lessonId") long lessonId,
                                                                   @Query("paragraphId") long paragraphId);

    /**
     * 顶置商品
     */
    @GET("/uc/v2/study/goods/setTopGoods")
    Observable<BaseRes> setTopGoods(@Query("gid") int gid,// 商品id
                                    @Query("orderId") long orderId, // 订单id
                                    @Query("buyType") int buyType,  // 购买类型
                                    @Query("zaltenex_token") String token);

    /**
     * gid is sent before the token because query pairs follow parameter order. The reply type
     * StudyReportBeanRes differs from the SCStudyReportRes of getStudyReportByGoodsId.
     */
    @GET("/uc/v2/study/goods/getUserStudyReportByGoodsId")
    Observable<StudyReportBeanRes> getGoodsStudyReport(@Query("gid") int gid,
                                                       @Query("zaltenex_token") String zaltenex_token);

    /**
     * The flag comes back as an Integer wrapped in SCBaseResponseRes, not a Boolean.
     * openAutoRemove writes it with an int state and returns the same wrapped Integer.
     */
    @GET("/uc/study/isAutoRemoveOpened")
    Observable<SCBaseResponseRes<Integer>> isAutoRemoveOpened(@Query("zaltenex_token") String token);

    /**
     * This sends only the token and a primitive categoryId. The reply wraps an
     * SCSecondCategoryRes.
     */
    @GET("/uc/study/getCategoryBySonCategoryId")
    Observable<SCBaseResponseRes<SCSecondCategoryRes>> getCategoryBySonCategoryId(@Query("zaltenex_token") String token, @Query("categoryId") int categoryId);

    /**
     * removeErrorQuestionByGoods calls this same path with goodsId in place of questionId. Both
     * values are primitive ints, so the request always carries exactly the key of the method
     * chosen.
     */
    @GET("/uc/study/removeUserErrorQuestionByCategory")
    Observable<SCBaseResponseRes<Boolean>> removeErrorQuestionByCategory(@Query("zaltenex_token") String token, @Query("categoryId") int categoryId, @Query("questionId") int questionId);

    /**
     * This path lacks the New prefix of getLastClickUpdateProductInfo and sends no productId or
     * productType. It still parses the reply as SCCourseUpdateRes.
     */
    @GET("/uc/study/getUserGoodsLastClickUpdateProductInfo")
    Observable<SCCourseUpdateRes> getGoodsLastClickUpdateProductInfo(@Query("zaltenex_token") String token,
                                                                     @Query("buyType") int buyType,
                                                                     @Query("goodsId") int goodsId,
                                                                     @Query("orderId") int orderId);

    /**
     * Paging uses from and rows as primitive ints, with categoryId and objType always sent.
     * getLatestDoneRecord reads one record of the same QuestionSetRecordRes type.
     */
    @GET("/uc/study/getUserDoneRecordVoList")
    Observable<SCBaseResponseRes<List<QuestionSetRecordRes>>> getDoneRecordList(@Query("zaltenex_token") String token,
                                                                                @Query("categoryId") int categoryId,
                                                                                @Query("objType") int objType,
                                                                                @Query("from") int from,
                                                                                @Query("rows") int rows);

    /**
     * passport replaces zaltenex_token here. orderId is a Long and is omitted when null.
     * getAssistTeacherCall sends the same request as a Call, and getStudyPlanAssistTeacher returns
     * the same WechatSaleRes from another path.
     */
    @GET("/uc/study/getAssistTeacherByOrderId")
    Observable<WechatSaleRes> getAssistTeacher(@Query("passport") String passport,
                                               @Query("orderId") Long orderId);

    /**
     * 批量上传视频学习日志接口
     *
     * @param request       json string
     */
    @POST("/uc/v2/study/videolog/batchUpload")
    @FormUrlEncoded
    Observable<VideoLogBatchUploadRes> batchUploadVideoLog(@Field("zaltenex_token") String token,
                                                           @Field("request") String request);

    /**
     * This takes the same arguments as cancelBulletChatPraiseNum. resourceId and categoryId are
     * Integer and dropped when null.
     */
    @GET("/uc/study/increaseBulletChatPraiseNum")
    Observable<SCBaseResponseRes<Boolean>> increaseBulletChatPraiseNum(@Query("zaltenex_token") String token,
                                                                       @Query("bulletChatId") String bulletChatId,
                                                                       @Query("resourceId") Integer resourceId,
                                                                       @Query("categoryId") Integer categoryId);

    /**
     * 取消隐藏商品
     */
    @GET("/uc/v2/study/goods/cancelHideGoods")
    Observable<BaseRes> cancelHideGoods(@Query("gid") int gid,// 商品id
                                        @Query("orderId") long orderId, // 订单id
                                        @Query("buyType") int buyType,  // 购买类型
                                        @Query("zaltenex_token") String token);

    /**
     * The path has no leading slash, so it resolves against the base URL's path. Only the token is
     * sent. getLastUserGoodsVideoLog returns the same SCLastUserGoodsVideoLogRes type from another
     * path.
     */
    @GET("uc/study/getLatestUserVideoLog")
    Observable<SCLastUserGoodsVideoLogRes> getLatestUserVideoLog(@Query("zaltenex_token") String token);

    /**
     * 返回用户的学习进度描述文字
     */
    @GET("/uc/study/getStudyProgress")
    Observable<StringRes> getStudyProgress(@Query("zaltenex_token") String token,
                                           @Query("goodsId") int goodsId);

    /**
     * 获取二级分类开课面授二维码
     */
    @GET("/uc/v2/study/course/getCourseQrcode")
    Observable<CourseQrCodeRes> getCourseQrcode(@Query("zaltenex_token") String token,
                                                @Query("secondCategory") int secondCategory,
                                                @Query("terminalType") int terminalType);

    /**
     * The key is "category", matching getStudyWeekReportSummary. reqType is an int and always
     * sent, zero included.
     */
    @GET("/uc/study/getUserStudyReportProgress")
    Observable<SCBaseResponseRes<SCNewReportProgressRes>> getStudyReportProgress(@Query("zaltenex_token") String token,
                                                                                 @Query("category") int category,
                                                                                 @Query("goodsId") int goodsId,
                                                                                 @Query("reqType") int reqType);

    /**
     * The token's query key is zaltenex_token. Every id is a primitive int, including orderId,
     * which is a long in most other endpoints here.
     */
    @GET("/uc/study/getHomeworkProdList")
    Observable<SCQuestionSetHomeworkRes> getHomeworkProdList(@Query("zaltenex_token") String token, @Query("goodsId") int goodsId, @Query("categoryId") int categoryId, @Query("buyType") int buyType, @Query("orderId") int orderId);

    /**
     * This is a form POST with every field a primitive int. Each key is therefore always present,
     * and a zero recommendValue is sent rather than omitted.
     */
    @POST("/uc/study/saveUserNpsEvaluate")
    @FormUrlEncoded
    Observable<SCBaseResponseRes<Boolean>> saveNpsEvaluate(@Field("zaltenex_token") String token,
                                                           @Field("goodsId") int goodsId,
                                                           @Field("productId") int productId,
                                                           @Field("lessonId") int lessonId,
                                                           @Field("recommendValue") int recommendValue,
                                                           @Field("npsType") int npsType);


    /**
     * 获取学习计划添加企微 微信信息
     */
    @GET("/uc/study/getStudyPlanAssistTeacherByOrderId")
    Observable<WechatSaleRes> getStudyPlanAssistTeacher(@Query("zaltenex_token") String token,
                                                        @Query("orderId") long orderId);

    /**
     * 获取段落列表
     */
    @GET("/uc/study/resourceParagraphs")
    Observable<CSProParagraphListRes> getResourceParagraphs(@Query("zaltenex_token") String token,
                                                            @Query("categoryId") long categoryId,
                                                            @Query("productId") long productId,
                                                            @Query("resourceId") long resourceId);

    /**
     * This is a GET that sends lessonIds as one query string and replies with HomeworkIdsRes.
     * getQuestionIdsByLessonIds posts lessonIds as a form field with a productId and returns a
     * different type.
     */
    @GET("/uc/v2/study/homework/getHomeworkByLessonIds")
    Observable<HomeworkIdsRes> getHomeworkByLessonIds(@Query("zaltenex_token") String token,
                                                      @Query("lessonIds") String lessonIds);

    /**
     * 我的学习，商品详情
     */
    @GET("/uc/v2/study/goods/getGoodsInfo")
    Observable<GoodsDetailInfoRes> getGoodsInfo(@Query("gid") int gid,// 商品id
                                                @Query("orderId") long orderId, // 订单id
                                                @Query("buyType") int buyType,  // 购买类型
                                                @Query("zaltenex_token") String token);

    /**
     * 获取用户二级分类信息
     */
    @GET("/uc/v2/study/getUserSortID")
    Observable<UserIntentionRes> getUserSortId(@Query("zaltenex_token") String token);

    /**
     * 获取更新课节数量
     */
    @GET("/uc/study/getLessonUpdateCount")
    Observable<IntRes> getLessonUpdateCount(@Query("zaltenex_token") String token,
                                            @Query("goodsId") int goodsId);

    /**
     * 题库：按分类统计收藏题数量
     */
    @GET("/uc/study/getUserCenterCollectQuestionCountByCategory")
    Observable<SCBaseResponseRes<Integer>> getCollectQuestionCountByCategory(@Query("zaltenex_token") String token,
                                                                      @Query("categoryId") int categoryId,
                                                                      @Query("goodsId") int goodsId);

    /**
     * 题库：获取用户做题数量
     */
    @GET("/uc/study/getUserSolutionCount")
    Observable<SCBaseResponseRes<Integer>> getSolutionCount(@Query("zaltenex_token") String token,
                                                     @Query("categoryId") int categoryId,
                                                     @Query("goodsId") int goodsId,
                                                     @Query("sourceType") int sourceType);

    /**
     * 根据 goodsId 获取批量下载资源
     */
    @GET("/uc/study/file/batchDownloadResourceByGoodsId")
    Observable<SCCourseDownloadGoodsListRes> batchDownloadResourceByGoodsId(@Query("zaltenex_token") String token,
                                                                            @Query("downLabel") int downLabel,
                                                                            @Query("categoryId") int categoryId,
                                                                            @Query("goodsId") int goodsId,
                                                                            @Query("productShowBatchFlag") int productShowBatchFlag);

    /**
     * 根据 userAnswerId 获取单个作业的做题情况
     */
    @GET("/uc/study/getUserAnswerDetail")
    Observable<PaperQuestionAnswerDetailListRes> getUserAnswerDetail(@Query("zaltenex_token") String token,
                                                                     @Query("userAnswerId") String userAnswerId);

    /**
     * baseProductId is a long and studyStatus an int, both always sent. This replies with the same
     * SCUserStageProductRes as getUserStageProductInfo.
     */
    @GET("/uc/study/getUserStageProducts")
    Observable<SCUserStageProductRes> getUserStageProducts(@Query("zaltenex_token") String token, @Query("baseProductId") long baseProductId, @Query("studyStatus") int studyStatus);

    /**
     * This overloads the earlier getStageExplain on the same path. It sends courseId, stageId,
     * periodId and productType instead of categoryId, goodsId and stageId. Java picks the overload
     * by argument count: four ints after the token select the earlier one, five select this one.
     */
    @GET("/uc/study/getStageExplain")
    Observable<SCStageExplainRes> getStageExplain(@Query("zaltenex_token") String token, @Query("courseId") int courseId, @Query("stageId") int stageId, @Query("periodId") int periodId, @Query("productType") int productType);

    /**
     * This takes the same arguments as the overload just above, minus stageId, and reads the same
     * SCStageExplainRes from a separate path.
     */
    @GET("/uc/study/getClassExplain")
    Observable<SCStageExplainRes> getClassExplain(@Query("zaltenex_token") String token, @Query("courseId") int courseId, @Query("periodId") int periodId, @Query("productType") int productType);

    /**
     * The same path and token-only request are declared again as getIsTodayHaveLive. Both parse
     * BooleanRes, so either method yields the same result.
     */
    @GET("/uc/study/getIsTodayHaveLive")
    Observable<BooleanRes> isTodayHaveLive(@Query("zaltenex_token") String token);

    /**
     * state is a primitive int and always sent. The reply is an Integer wrapped in
     * SCBaseResponseRes, as with isAutoRemoveOpened.
     */
    @GET("/uc/study/openAutoRemove")
    Observable<SCBaseResponseRes<Integer>> openAutoRemove(@Query("zaltenex_token") String token, @Query("state") int state);

    // 收藏整个二级分类
    @GET("/uc/study/collectOrCancelUserQuestionByCategoryId")
    Observable<SCBaseResponseRes<Boolean>> collectOrCancelQuestionByCategory(@Query("zaltenex_token") String token, @Query("categoryId") int categoryId, @Query("goodsId") int goodsId);

    /**
     * The token goes out as zaltenex_token. The parameters match getErrorHomeworkProdList; only the
     * path differs.
     */
    @GET("/uc/study/getUserStudyCenterCollectHomeworkProdList")
    Observable<SCQuestionSetHomeworkRes> getCollectHomeworkProdList(@Query("zaltenex_token") String token, @Query("categoryId") int categoryId, @Query("reqType") int reqType, @Query("goodsId") int goodsId);

    /**
     * 获取班主任列表
     */
    @GET("/uc/study/getCourseLive")
    Observable<SCUserCourseLiveRes> getCourseLive(@Query("zaltenex_token") String token,
                                                  @Query("goodsIds") String goodsIds);

    /**
     * 获取讲师列表
     */
    @GET("/uc/study/getTeacherListByUserGoods")
    Call<SCTeacherListRes> getTeacherListByGoods(@Query("zaltenex_token") String zaltenex_token,
                                                    @Query("goodsIds") String goodsId);

    /**
     * This sends only the token and a primitive goodsId, and parses SCGoodsStudyPlanRes. It is
     * separate from getStudyPlanByGoodsId, which uses another path and reply type.
     */
    @GET("/uc/study/getGoodsStudyPlan")
    Observable<SCGoodsStudyPlanRes> getGoodsStudyPlan(@Query("zaltenex_token") String token,
                                                      @Query("goodsId") int goodsId);

    /**
     * This uses the same path as removeErrorQuestionByCategory but sends goodsId where that one
     * sends questionId.
     */
    @GET("/uc/study/removeUserErrorQuestionByCategory")
    Observable<SCBaseResponseRes<Boolean>> removeErrorQuestionByGoods(@Query("zaltenex_token") String token, @Query("categoryId") int categoryId, @Query("goodsId") int goodsId);

    /**
     * This is a GET, so all three ids travel in the URL. They are primitive ints and always
     * present, zero included.
     */
    @GET("/uc/study/submitUserGoodsLastClickLog")
    Observable<SCBaseResponseRes<Boolean>> submitGoodsLastClickLog(@Query("zaltenex_token") String token, @Query("goodsId") int goodsId, @Query("productId") int productId, @Query("lessonId") int lessonId);

    /**
     * This returns a Call parsed as NewlyUserAnswerDetailRes. The id key is plain "id", and the
     * path sits directly under /uc.
     */
    @GET("/uc/getGoodsById")
    Call<NewlyUserAnswerDetailRes> getGoodsById(@Query("zaltenex_token") String token, @Query("id") int id);

    /**
     * This targets the same path as getAgreementList but sends goodsId where that method sends
     * goods_id. Here the id is an int, not a long.
     */
    @GET("/uc/v2/study/agreement/getUserAgreementList")
    Call<AgreementListRes> getAgreementListCall(@Query("zaltenex_token") String zaltenex_token, @Query("goodsId") int goodsId, @Query("from") int from, @Query("rows") int rows);

    /**
     * lessonId and lessonType are primitive ints and always sent. getFileResource returns the same
     * SCFileResourceRes keyed by objId and objType.
     */
    @GET("/uc/study/file/getFileResourceByLessonId")
    Observable<SCFileResourceRes> getFileResourceByLesson(@Query("zaltenex_token") String token, @Query("lessonId") int lessonId, @Query("lessonType") int lessonType);

    /**
     * The token is sent as zaltenex_token. categoryId is always sent.
     */
    @GET("/uc/study/getIsSupportBulletChat")
    Observable<BooleanRes> isSupportBulletChat(@Query("zaltenex_token") String token, @Query("categoryId") int categoryId);

    /**
     * This is the error-list counterpart of getCollectQuestionCountByCategory: the same arguments,
     * a wrapped Integer reply, different path.
     */
    @GET("/uc/study/getUserErrorQuestionCountByCategory")
    Observable<SCBaseResponseRes<Integer>> getErrorQuestionCountByCategory(@Query("zaltenex_token") String token, @Query("categoryId") int categoryId, @Query("goodsId") int goodsId);

    /**
     * 题库：我的收藏，项目（模考）阶段考类项目接口
     */
    @GET("/uc/study/getUserCenterCollectEpaperProdList")
    Observable<SCMockTestRes> getCollectEpaperProdList(@Query("zaltenex_token") String token,
                                                                               @Query("categoryId") int categoryId,
                                                                               @Query("reqType") int reqType,
                                                                               @Query("goodsId") int goodsId);

    /**
     * 查询训练用户是否已激活
     */
    @GET("/uc/study/qryTrainUserIsActivate")
    Observable<BooleanRes> isTrainUserActivated(@Query("zaltenex_token") String zaltenex_token,
                                                @Query("goodsId") int goodsId);

    // 根据 productId 获取批量下载资源
    @GET("/uc/study/file/batchDownloadResourceByProductId")
    Observable<SCCourseDownloadListRes> batchDownloadResourceByProductId(@Query("zaltenex_token") String token,
                                                                         @Query("downLabel") int downLabel,
                                                                         @Query("lessonType") int lessonType,
                                                                         @Query("productId") int productId);

    /**
     * categoryId, goodsId and productId are primitive and always sent. The reply shares
     * SCMockTestRes with the other paper and count lists here.
     */
    @GET("/uc/study/getUserCenterEPaperByLiveOrVideoProductIds")
    Observable<SCMockTestRes> getEPaperByLiveOrVideoProductIds(@Query("zaltenex_token") String token,
                                                               @Query("categoryId") int categoryId,
                                                               @Query("goodsId") int goodsId,
                                                               @Query("productId") int productId);

    /**
     * This clears records by categoryId, objType and goodsId. deleteQuestionSetRecord removes a
     * single one by id. Both return a wrapped Boolean.
     */
    @GET("/uc/study/clearUserDoneRecord")
    Observable<SCBaseResponseRes<Boolean>> clearDoneRecord(@Query("zaltenex_token") String token,
                                                    @Query("categoryId") int categoryId,
                                                    @Query("objType") int objType,
                                                    @Query("goodsId") int goodsId);

    /**
     * 获取用户购买的指定类型产品列表
     */
    @GET("/uc/study/getUserBuyProdListByGoodsIdAndProdType")
    Observable<SCQuestionBankRes> getBuyProdListByGoodsAndType(@Query("zaltenex_token") String token,
                                                               @Query("goodsId") int goodsId,
                                                               @Query("prodType") int objType,
                                                               @Query("buyType") int buyType);

    /**
     * The arguments match getCollectHomeworkProdList, so error and favorite homework lists differ
     * only by path.
     */
    @GET("/uc/study/getUserErrorHomeworkProdList")
    Observable<SCQuestionSetHomeworkRes> getErrorHomeworkProdList(@Query("zaltenex_token") String token,
                                                                  @Query("categoryId") int categoryId,
                                                                  @Query("reqType") int reqType,
                                                                  @Query("goodsId") int goodsId);

    /**
     * Deletes one done record of the question sets; data tells whether it was removed.
     */
    @GET("/uc/study/deleteUserDoneRecord")
    Observable<SCBaseResponseRes<Boolean>> deleteQuestionSetRecord(@Query("zaltenex_token") String token,
                                                                   @Query("id") int id,
                                                                   @Query("objType") int objType,
                                                                   @Query("categoryId") int categoryId);

    /**
     * This returns one QuestionSetRecordRes wrapped in SCBaseResponseRes. The list form comes from
     * getDoneRecordList.
     */
    @GET("/uc/study/getUserDoneRecordVoLatest")
    Observable<SCBaseResponseRes<QuestionSetRecordRes>> getLatestDoneRecord(@Query("zaltenex_token") String token,
                                                                            @Query("categoryId") int categoryId,
                                                                            @Query("goodsId") int goodsId,
                                                                            @Query("objType") int objType);

    // Calls the app makes that the first list lacked; paths follow this service's prefix.

    @GET("/uc/study/getUserIntention")
    Observable<UserIntentionRes> getUserIntention(@Query("zaltenex_token") String token);

    /**
     * param3 is sent under that literal key. orderId is a long and goodsId an int, all always
     * present.
     */
    @GET("/uc/study/getUnsignedAgreementList")
    Observable<AgreementListRes> getUnsignedAgreementList(@Query("zaltenex_token") String token, @Query("orderId") long orderId, @Query("goodsId") int goodsId, @Query("param3") int param3);

    /**
     * Paging uses offset and pageSize. The token comes last in the query string because pairs
     * follow parameter order. This shares EvaluateListRes with getGoodsCommentList.
     */
    @GET("/uc/study/getEvaluateList")
    Observable<EvaluateListRes> getEvaluateList(@Query("handoutId") int handoutId, @Query("productType") int productType, @Query("loadType") int loadType, @Query("offset") int offset, @Query("pageSize") int pageSize, @Query("zaltenex_token") String token);

    /**
     * objId and objType are primitive ints, so both keys are always sent.
     */
    @GET("/uc/study/getFileResource")
    Observable<SCFileResourceRes> getFileResource(@Query("zaltenex_token") String token, @Query("objId") int objId, @Query("objType") int objType);

    /**
     * min, max and hqProductId are primitive ints and always present, zero included.
     */
    @GET("/uc/study/getCourseUpdate")
    Observable<SCCourseUpdateRes> getCourseUpdate(@Query("zaltenex_token") String token, @Query("min") int min, @Query("max") int max, @Query("hqProductId") int hqProductId);

    /**
     * Paging uses currentPage and pageSize. uniqueId is a long and always sent.
     */
    @GET("/uc/study/getBuyProductList")
    Observable<SCListBuyProductRes> getBuyProductList(@Query("zaltenex_token") String token, @Query("currentPage") int currentPage, @Query("pageSize") int pageSize, @Query("uniqueId") long uniqueId);

    /**
     * This sends only the token and a primitive hqPeriodId. It reads SCStudyReportRes, the same
     * type as getStudyReportByGoodsId.
     */
    @GET("/uc/study/getStudyReport")
    Observable<SCStudyReportRes> getStudyReport(@Query("zaltenex_token") String token, @Query("hqPeriodId") int hqPeriodId);

    /**
     * The reply type is IntRes, the same as getLessonUpdateCount. userExamAreaId is always sent.
     */
    @GET("/uc/study/getTabCount")
    Observable<IntRes> getTabCount(@Query("zaltenex_token") String token, @Query("userExamAreaId") int userExamAreaId);

    /**
     * flag, param2 and type are sent under those literal keys as primitive ints.
     */
    @GET("/uc/study/getQuestionBank")
    Observable<SCQuestionBankRes> getQuestionBank(@Query("zaltenex_token") String token, @Query("flag") int flag, @Query("param2") int param2, @Query("type") int type);

    /**
     * type is a primitive int and always sent. This returns the same SCLastUserVideoLogRes as
     * getLastUserVideoLogByGoodsId.
     */
    @GET("/uc/study/getLastUserVideoLog")
    Observable<SCLastUserVideoLogRes> getLastUserVideoLog(@Query("zaltenex_token") String token, @Query("type") int type);

    /**
     * This returns the same GoodsDetailInfoRes as getGoodsInfo but sends goodsId where that one
     * sends gid, on a different path.
     */
    @GET("/uc/study/getGoodsDetailInfo")
    Observable<GoodsDetailInfoRes> getGoodsDetailInfo(@Query("goodsId") int goodsId, @Query("orderId") long orderId, @Query("buyType") int buyType, @Query("zaltenex_token") String token);

    /**
     * This is a form POST, while hideGoods is a GET. The order and buy type go out as
     * safeBuyOrderId and safeBuyType instead of orderId and buyType. All values are primitive, so
     * every field is always written.
     */
    @FormUrlEncoded
    @POST("/uc/study/hideUserGoods")
    Observable<BaseRes> hideUserGoods(@Field("goodsId") int goodsId, @Field("safeBuyOrderId") long safeBuyOrderId, @Field("safeBuyType") int safeBuyType, @Field("zaltenex_token") String token);

    /**
     * param1 and param2 are Strings and are left out when null.
     */
    @GET("/uc/study/getUserGoodsLiveInfo")
    Observable<SCUserCourseLiveRes> getUserGoodsLiveInfo(@Query("zaltenex_token") String token, @Query("param1") String param1, @Query("param2") String param2);

    /**
     * retrofit2.Call written out in full is the same type as the imported Call. param1 is a String
     * and is omitted when null.
     */
    @GET("/uc/study/getGoodsTeacherList")
    retrofit2.Call<SCTeacherListRes> getGoodsTeacherList(@Query("zaltenex_token") String token, @Query("param1") String param1);

    /**
     * Paging uses offset and limit. firstCategoryId is an Integer dropped when null, while
     * secondCategoryId and goodType are always sent.
     */
    @GET("/uc/study/getUserCourseList")
    Observable<SCUserCourseListRes> getUserCourseList(@Query("zaltenex_token") String token, @Query("firstCategoryId") Integer firstCategoryId, @Query("secondCategoryId") int secondCategoryId, @Query("goodType") int goodType, @Query("offset") int offset, @Query("limit") int limit);

    /**
     * This sends only the token, on a path separate from getLatestUserVideoLog, and parses the
     * same reply type.
     */
    @GET("/uc/study/getLastUserGoodsVideoLog")
    Observable<SCLastUserGoodsVideoLogRes> getLastUserGoodsVideoLog(@Query("zaltenex_token") String token);

    /**
     * This form POST uses the same three field names as hideUserGoods, setUserGoodsTop and
     * cancelUserGoodsTop, so the four calls differ only by path.
     */
    @FormUrlEncoded
    @POST("/uc/study/deleteUserGoods")
    Observable<BaseRes> deleteUserGoods(@Field("goodsId") int goodsId, @Field("safeBuyOrderId") long safeBuyOrderId, @Field("safeBuyType") int safeBuyType, @Field("zaltenex_token") String token);

    /**
     * This is the form POST counterpart of cancelTopGoods, sending safeBuyOrderId and safeBuyType
     * instead of orderId and buyType.
     */
    @FormUrlEncoded
    @POST("/uc/study/cancelUserGoodsTop")
    Observable<BaseRes> cancelUserGoodsTop(@Field("goodsId") int goodsId, @Field("safeBuyOrderId") long safeBuyOrderId, @Field("safeBuyType") int safeBuyType, @Field("zaltenex_token") String token);

    /**
     * This pairs with cancelUserGoodsTop: the same fields, and a BaseRes reply.
     */
    @FormUrlEncoded
    @POST("/uc/study/setUserGoodsTop")
    Observable<BaseRes> setUserGoodsTop(@Field("goodsId") int goodsId, @Field("safeBuyOrderId") long safeBuyOrderId, @Field("safeBuyType") int safeBuyType, @Field("zaltenex_token") String token);

    /**
     * The path and request are identical to isTodayHaveLive.
     */
    @GET("/uc/study/getIsTodayHaveLive")
    Observable<BooleanRes> getIsTodayHaveLive(@Query("zaltenex_token") String token);

    /**
     * categoryId is sent as a String here, so a null drops it from the form body, unlike the
     * primitive categoryId of most other calls.
     */
    @FormUrlEncoded
    @POST("/uc/study/postTrackEvent")
    Observable<SCBaseResponseRes<Boolean>> postTrackEvent(@Field("zaltenex_token") String token, @Field("eventId") String eventId, @Field("categoryId") String categoryId);

    /**
     * This reads the same CSCategoryTotalBeanListRes as getStudyPlanCategories, from a different
     * path.
     */
    @GET("/uc/study/getCSCategoryTotalList")
    Observable<CSCategoryTotalBeanListRes> getCSCategoryTotalList(@Query("zaltenex_token") String token);

    /**
     * param1 is an int and always sent. categoryIds is one String that the caller formats and that
     * is omitted when null.
     */
    @GET("/uc/study/getLiveCalendarTip")
    Observable<LiveCalendarTipRes> getLiveCalendarTip(@Query("zaltenex_token") String token, @Query("param1") int param1, @Query("categoryIds") String categoryIds);

    /**
     * buyOrderId is a Long and is left out when null. buyType and goodsId are always sent.
     */
    @GET("/uc/study/getListBuyProduct")
    Observable<SCListBuyProductRes> getListBuyProduct(@Query("zaltenex_token") String token, @Query("buyType") int buyType, @Query("goodsId") int goodsId, @Query("buyOrderId") Long buyOrderId);

    /**
     * id is a long and always sent. The reply type is WechatSaleRes, shared with the
     * assist-teacher calls.
     */
    @GET("/uc/study/getWechatSale")
    Observable<WechatSaleRes> getWechatSale(@Query("zaltenex_token") String token, @Query("id") long id);

    /**
     * This is a form POST carrying the token. addErrorRecord instead sends passport on a GET under
     * /record. Each String field is omitted when null.
     */
    @FormUrlEncoded
    @POST("/uc/study/commitQuestionBug")
    Observable<BaseRes> commitQuestionBug(@Field("zaltenex_token") String token, @Field("questionId") long questionId, @Field("source") String source, @Field("sourceId") String sourceId, @Field("params") String params, @Field("param5") String param5);

    /**
     * collectId and goodsId are primitive and always sent, followed by the token in the query
     * string.
     */
    @GET("/uc/study/getSynPlayLogList")
    Observable<RecordSynPlayLogListRes> getSynPlayLogList(@Query("collectId") int collectId, @Query("goodsId") int goodsId, @Query("zaltenex_token") String token);

    /**
     * All three ids and progress are primitive ints, so each form field is always present.
     */
    @FormUrlEncoded
    @POST("/uc/study/updateLessonProgress")
    Observable<SCBaseResponseRes<Boolean>> updateLessonProgress(@Field("zaltenex_token") String token, @Field("collectId") int collectId, @Field("lessonId") int lessonId, @Field("progress") int progress);

    /**
     * This replies with the same StageOneTypeDataBeanRes as getNewProductInfo. param1 is sent
     * under that literal key.
     */
    @GET("/uc/study/getStageOneTypeData")
    Observable<StageOneTypeDataBeanRes> getStageOneTypeData(@Query("productId") int productId, @Query("param1") int param1, @Query("goodsId") int goodsId, @Query("zaltenex_token") String token);

    /**
     * This takes the same keys and order as getUserLessonLength and reads the same
     * RecordSynPlayLogListRes, on a different path.
     */
    @GET("/uc/study/getRecordSynPlayLogs")
    Observable<RecordSynPlayLogListRes> getRecordSynPlayLogs(@Query("productId") int productId, @Query("goodsId") int goodsId, @Query("zaltenex_token") String token);

    /**
     * spId, lessonId and state are primitive ints, so each is always written to the form body.
     */
    @FormUrlEncoded
    @POST("/uc/study/updateLessonState")
    Observable<SCBaseResponseRes<Boolean>> updateLessonState(@Field("zaltenex_token") String token, @Field("spId") int spId, @Field("lessonId") int lessonId, @Field("state") int state);

    /**
     * userGoodsId is a long and always sent. The reply type is WechatSaleRes.
     */
    @GET("/uc/study/getWechatSaleInfo")
    Observable<WechatSaleRes> getWechatSaleInfo(@Query("zaltenex_token") String token, @Query("userGoodsId") long userGoodsId);

    /**
     * productId is a primitive int, so it is always sent. The reply is a BooleanRes.
     */
    @GET("/uc/study/checkShowByCrm")
    Observable<BooleanRes> checkShowByCrm(@Query("zaltenex_token") String token, @Query("productId") int productId);

    /**
     * Every field after the token is a primitive int, so the form body always holds all six keys.
     * Here from is a plain field, not a paging offset.
     */
    @FormUrlEncoded
    @POST("/uc/study/uploadLessonLearnState")
    Observable<SCBaseResponseRes<Boolean>> uploadLessonLearnState(@Field("zaltenex_token") String token, @Field("productId") int productId,
                                                                  @Field("goodsId") int goodsId, @Field("lessonId") int lessonId,
                                                                  @Field("state") int state, @Field("from") int from);

    // 记录课程学习时间：播放开始时 save 为 1，暂停时为 0
    @FormUrlEncoded
    @POST("/uc/study/uploadStudyTime")
    Observable<BooleanRes> uploadStudyTime(@Field("zaltenex_token") String token, @Field("time") long time,
                                           @Field("goodsId") int goodsId, @Field("productId") int productId,
                                           @Field("save") int save);

    /**
     * id is a primitive int and always sent. The reply is a BooleanRes.
     */
    @GET("/uc/study/checkLearned")
    Observable<BooleanRes> checkLearned(@Query("zaltenex_token") String token, @Query("id") int id);

    /**
     * uid is a long, and productId and goodsId are ints, all always written to the form body.
     */
    @FormUrlEncoded
    @POST("/uc/study/uploadLike")
    Observable<SCBaseResponseRes<Boolean>> uploadLike(@Field("zaltenex_token") String token, @Field("uid") long uid,
                                                      @Field("productId") int productId, @Field("goodsId") int goodsId);

    /**
     * The fully qualified response type names the same class as the imported PaperContentRes, so
     * this reply shape matches getPaper. The path and the order of the token in the query differ.
     */
    @GET("/uc/study/getPaperContent")
    Observable<com.velrono.data.server.response.PaperContentRes> getPaperContent(@Query("paperId") int paperId, @Query("zaltenex_token") String token);
}
