/*
 * Retrofit service interface declaring the study-center HTTP endpoints, each returning an RxJava 1
 * Observable (one returns a Call) whose request runs only when subscribed or executed. Most calls
 * identify the user by a passport value, sent as a query parameter on GET and as a form field on
 * POST, while a few send a zaltenex_token instead. Many responses arrive wrapped in
 * SCBaseResponseRes with the payload as its type argument; others map to dedicated response
 * classes or BaseRes. Several methods repeat another method's path and parameters under a second
 * name, so the same request can be reached either way.
 */
package com.velrono.data.server.api;

import com.velrono.data.ApiConfig;
import com.velrono.data.server.cspro.entity.CSProStageTaskBean;
import com.velrono.data.server.cspro.entity.CSProStagesBean;
import com.velrono.data.server.cspro.response.CSProCheckTeacherRes;
import com.velrono.data.server.cspro.response.CSProDownloadMaterialFileRes;
import com.velrono.data.server.cspro.response.CSProDownloadMaterialRes;
import com.velrono.data.server.cspro.response.CSProDownloadVideoRes;
import com.velrono.data.server.cspro.response.CSProMakeUpInviteRes;
import com.velrono.data.server.cspro.response.CSProStudyMethodRes;
import com.velrono.data.server.cspro.response.CSProTargetRes;
import com.velrono.data.server.cspro.response.CSProTeacherRes;
import com.velrono.data.server.cspro.response.CSProUserAssessmentRes;
import com.velrono.data.server.sc.reponse.SCBaseResponseRes;
import com.velrono.data.server.studycenter.response.ExamDetailsRes;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import com.velrono.data.server.cspro.response.CSProSaveVideoRecordRes;

/**
 * Paths with a leading slash resolve against the host root of the Retrofit base URL and drop any
 * path it carries, while paths without one are appended to the base URL's own path.
 */
public interface CSProApi {

    /**
     * Both constants take the shared value from ApiConfig when the interface is initialised;
     * API_URL is an alias of BASE_URL, so the two always hold the same string.
     */
    String BASE_URL = ApiConfig.japiBaseUrl;
    String API_URL = BASE_URL;

    @POST("/paper/getPaper")
    @FormUrlEncoded
    Observable<SCBaseResponseRes<ExamDetailsRes>> getExamPaper(@Field("passport") String passport,
                                                                @Field("paperId") int paperId);

    /**
     * Same path and query as getTarget further down; both yield the TargetBean for one category
     * and product pair.
     */
    @GET("/al/v2/userKnowledge/target")
    Observable<SCBaseResponseRes<CSProTargetRes.TargetBean>> getKnowledgeTarget(@Query("passport") String passport,
                                                                                @Query("categoryId") int categoryId,
                                                                                @Query("productId") int productId);

    /**
     * Returns a wrapped Boolean; curDate is sent as the plain decimal text of the long it
     * receives, with no formatting here.
     */
    @GET("/al/nps/judgeUserNpsPopup")
    Observable<SCBaseResponseRes<Boolean>> judgeNpsPopup(@Query("passport") String passport, @Query("curDate") long curDate,
                                                         @Query("goodsId") int goodsId, @Query("productId") int productId,
                                                         @Query("categoryId") int categoryId);

    /**
     * Annotation order does not matter to Retrofit, so this form POST behaves like getExamPaper;
     * all seven values go out as form fields, recommendValue passed through unchanged.
     */
    @FormUrlEncoded
    @POST("/al/nps/saveUserNpsEvaluate")
    Observable<SCBaseResponseRes<Boolean>> saveNpsEvaluate(@Field("passport") String passport, @Field("goodsId") int goodsId,
                                                            @Field("productId") int productId, @Field("categoryId") int categoryId,
                                                            @Field("pathId") int pathId, @Field("recommendValue") int recommendValue, @Field("resourceId") int resourceId);

    /**
     * stage is a boxed Integer, and Retrofit leaves any null query value out of the URL, so
     * passing null for stage or date drops that parameter entirely.
     */
    @GET("/al/v3/userKnowledge/videoDownloadList")
    Observable<SCBaseResponseRes<List<CSProDownloadVideoRes.Details.StudyPathListDTO>>> getVideoDownloadList(@Query("passport") String passport,
                                                                                                             @Query("type") int type,
                                                                                                             @Query("productId") int productId,
                                                                                                             @Query("categoryId") int categoryId,
                                                                                                             @Query("date") String date,
                                                                                                             @Query("stage") Integer stage);

    /**
     * Read-only GET returning a wrapped Boolean; courseId is a long here but an int in
     * checkBulletState, though both reach the server as decimal text.
     */
    @GET("/al/v3/bulletChat/getBulletState")
    Observable<SCBaseResponseRes<Boolean>> getBulletState(@Query("passport") String passport, @Query("courseId") long courseId,
                                                          @Query("goodsId") int goodsId, @Query("lessonId") int lessonId,
                                                          @Query("videoId") int videoId);

    /**
     * All seven values are primitives or a String, so the ints are always sent; only a null
     * passport would be omitted.
     */
    @GET("/al/v3/bulletChat/checkBulletState")
    Observable<SCBaseResponseRes<Boolean>> checkBulletState(@Query("passport") String passport, @Query("courseId") int courseId,
                                                            @Query("lessonId") int lessonId, @Query("weekId") int weekId,
                                                            @Query("cwId") int cwId, @Query("replyUserId") int replyUserId,
                                                            @Query("userId") int userId);

    /**
     * Yields the wrapped list of CSProStagesBean for the given product, category and type.
     */
    @GET("/al/v3/getStagesByProduct")
    Observable<SCBaseResponseRes<List<CSProStagesBean>>> getStagesByProduct(@Query("passport") String passport,
                                                                            @Query("productId") int productId,
                                                                            @Query("categoryId") int categoryId,
                                                                            @Query("type") int type);

    /**
     * Returns a list yet is sent as a form POST; stage here is a primitive int, unlike the
     * nullable Integer in getVideoDownloadList, so it is always included.
     */
    @FormUrlEncoded
    @POST("/al/v3/selfTask/getStageTasks")
    Observable<SCBaseResponseRes<List<CSProStageTaskBean>>> getStageTasks(@Field("passport") String passport,
                                                                          @Field("productId") int productId,
                                                                          @Field("categoryId") int categoryId,
                                                                          @Field("secondCategoryId") int secondCategoryId,
                                                                          @Field("stage") int stage);

    /**
     * No leading slash, so this path is appended to the base URL's path; the result is
     * CSProDownloadMaterialFileRes directly, not wrapped, studyMethod may be null to omit it, and
     * pageNo with rows carry the paging.
     */
    @GET("al/v3/file/group/List")
    Observable<CSProDownloadMaterialFileRes> getStudyMaterialFiles(
            @Query("passport") String passport,
            @Query("categoryId") long categoryId,
            @Query("fileResGroupId") long fileResGroupId,
            @Query("productId") long productId,
            @Query("type") int type,
            @Query("studyMethod") Integer studyMethod,
            @Query("pageNo") int pageNo,
            @Query("rows") int rows
    );

    /**
     * Same request as getStudyMaterialFiles but as a retrofit2.Call, run with execute() for a
     * blocking result or enqueue() for a callback; a Call runs only once, so clone() it to repeat.
     */
    @GET("al/v3/file/group/List")
    retrofit2.Call<CSProDownloadMaterialFileRes> getStudyMaterialFilesCall(
            @Query("passport") String passport,
            @Query("categoryId") long categoryId,
            @Query("fileResGroupId") long fileResGroupId,
            @Query("productId") long productId,
            @Query("type") int type,
            @Query("studyMethod") Integer studyMethod,
            @Query("pageNo") int pageNo,
            @Query("rows") int rows
    );

    /**
     * Relative path like the file list; returns CSProDownloadVideoRes whole rather than the nested
     * StudyPathListDTO list that getVideoDownloadList receives.
     */
    @GET("al/v3/userKnowledge/studyPlan/video/list")
    Observable<CSProDownloadVideoRes> getStudyPlanVideoList(@Query("passport") String passport,
                                                            @Query("categoryId") long categoryId,
                                                            @Query("productId") long productId);

    /**
     * Returns the study methods as a wrapped list of CSProStudyMethodRes for one product and
     * category.
     */
    @GET("al/v3/getStudyMethodList")
    Observable<SCBaseResponseRes<List<CSProStudyMethodRes>>> getStudyMethods(@Query("passport") String passport,
                                                                             @Query("productId") int productId,
                                                                             @Query("categoryId") int categoryId);

    /**
     * Takes goodsId first and passport second, the reverse of most methods here; getUserAssessment
     * sends the identical request.
     */
    @GET("/al/userAssessment/button/isShow")
    Observable<CSProUserAssessmentRes> isAssessmentButtonShown(@Query("goodsId") int goodsId, @Query("passport") String passport);

    /**
     * This call authenticates with zaltenex_token rather than passport, and it changes state
     * through a GET request.
     */
    @GET("/uc/v2/study/record/addMyfavorite")
    Observable<BaseRes> addToFavorites(
            @Query("zaltenex_token") String zaltenex_token,
            @Query("isAl") int isAl,
            @Query("questionId") long questionId,
            @Query("isCollect") int isCollect);

    /**
     * Relative path under uc; getTeacher declares the same request and response type.
     */
    @GET("uc/study/getAssistTeacherByOrderId")
    Observable<CSProTeacherRes> getAssistTeacher(@Query("passport") String passport, @Query("orderId") long orderId);

    /**
     * Paging here uses from and rows rather than pageNo, and goodsId is an int while categoryId
     * and productId are longs.
     */
    @GET("uc/study/al/getLearningMaterialsList")
    Observable<CSProDownloadMaterialRes> getLearningMaterials(@Query("passport") String passport, @Query("categoryId") long categoryId,
                                                              @Query("productId") long productId, @Query("goodsId") int goodsId,
                                                              @Query("rows") int rows, @Query("from")int from);

    /**
     * Also takes zaltenex_token instead of passport.
     */
    @GET("uc/study/isRealHadAddTeacher")
    Observable<CSProCheckTeacherRes> hasAddedTeacher(@Query("zaltenex_token") String zaltenex_token, @Query("orderId") long orderId);

    /**
     * Four query values select the record for a category, goods and product, returned as
     * CSProMakeUpInviteRes in the wrapper.
     */
    @GET("/al/v5/remediation/getAlUserRemediationInfo")
    Observable<SCBaseResponseRes<CSProMakeUpInviteRes>> getRemediationInfo(@Query("passport") String passport,
                                                                           @Query("categoryId") int categoryId,
                                                                           @Query("goodsId") int goodsId,
                                                                           @Query("productId") int productId);

    /**
     * A GET carrying passport and an int id, returning a wrapped Boolean.
     */
    @GET("/al/v5/remediation/accept")
    Observable<SCBaseResponseRes<Boolean>> acceptRemediation(@Query("passport") String passport, @Query("id") int id);

    /**
     * Mirror of acceptRemediation, differing only in the path.
     */
    @GET("/al/v5/remediation/reject")
    Observable<SCBaseResponseRes<Boolean>> rejectRemediation(@Query("passport") String passport, @Query("id") int id);

    // Calls the app makes that the first list lacked; paths follow this service's prefix.

    @FormUrlEncoded
    @POST("/cspro/updateFavoriteQuestion")
    Observable<BaseRes> updateFavoriteQuestion(@Field("zaltenex_token") String token, @Field("param1") int param1, @Field("questionId") long questionId, @Field("param3") int param3);

    /**
     * Same path and parameters as isAssessmentButtonShown.
     */
    @GET("/al/userAssessment/button/isShow")
    Observable<CSProUserAssessmentRes> getUserAssessment(@Query("goodsId") int goodsId, @Query("passport") String passport);

    /**
     * Same request as getAssistTeacher.
     */
    @GET("uc/study/getAssistTeacherByOrderId")
    Observable<CSProTeacherRes> getTeacher(@Query("passport") String passport, @Query("orderId") long orderId);

    /**
     * Same request as hasAddedTeacher; the fully qualified response type is the same class
     * imported above.
     */
    @GET("uc/study/isRealHadAddTeacher")
    Observable<com.velrono.data.server.cspro.response.CSProCheckTeacherRes> checkTeacherAdded(@Query("zaltenex_token") String token, @Query("orderId") long orderId);

    /**
     * Same request as getKnowledgeTarget, written with fully qualified types.
     */
    @GET("/al/v2/userKnowledge/target")
    Observable<com.velrono.data.server.sc.reponse.SCBaseResponseRes<com.velrono.data.server.cspro.response.CSProTargetRes.TargetBean>> getTarget(@Query("passport") String passport, @Query("categoryId") int categoryId, @Query("productId") int productId);

    @FormUrlEncoded
    @POST("/cspro/saveVideoRecord")
    Observable<CSProSaveVideoRecordRes> saveVideoRecord(@Field("zaltenex_token") String token, @Field("categoryId") int categoryId, @Field("resourceId") long resourceId, @Field("resourceType") int resourceType, @Field("startTime") long startTime, @Field("status") int status, @Field("length") int length, @Field("position") long position, @Field("type") int type, @Field("speed") Float speed, @Field("param10") String param10, @Field("productId") long productId, @Field("pathSource") int pathSource, @Field("planDate") String planDate, @Field("goodsId") long goodsId);
}
