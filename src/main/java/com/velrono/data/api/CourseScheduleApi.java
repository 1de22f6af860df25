/*
 * Declares the Retrofit GET endpoints for course schedules, stages, lessons, materials, video
 * resources, goods SKUs and a QR code lookup, for the Retrofit that ApiClient builds with the
 * RxJava call adapter and the Gson converter. Methods that return Observable run when subscribed;
 * for those that return retrofit2.Call, the caller must execute or enqueue the call. Every method
 * except getWechatDrainageQrcode sends the token as a zaltenex_token query value in the URL, along
 * with the common values the interceptor appends.
 */
package com.velrono.data.api;

import com.velrono.data.courseschedule.response.CourseGoodsListRes;
import com.velrono.data.courseschedule.response.CourseScheduleLessonListRes;
import com.velrono.data.courseschedule.response.CourseScheduleListRes;
import com.velrono.data.courseschedule.response.CourseScheduleRes;
import com.velrono.data.courseschedule.response.CourseScheduleStageGroupListRes;
import com.velrono.data.courseschedule.response.CourseScheduleStageRes;
import com.velrono.data.courseschedule.response.GoodsDetailCourseScheduleRes;
import com.velrono.data.courseschedule.response.ScheduleLessonVideoResourceRes;
import com.velrono.data.server.wechatsale.response.WechatSaleRes;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;
import com.lorlanex.android.platform.server.BaseRes;

/**
 * Retrofit接口
 */
public interface CourseScheduleApi {

    /**
     * Every path starts with "/", so Retrofit resolves it against the host of the base URL and
     * drops any path the base URL carries. When ApiClient has no static token, it copies the
     * zaltenex_token query value into the zaltenex-token header.
     */
    @GET("/goods-siteapp/app/v2/course-schedules/list")
    Observable<CourseScheduleListRes> getScheduleListByGoods(@Query("goodsId") int goodsId, @Query("zaltenex_token") String token);

    /**
     * Same endpoint as getScheduleListByGoods, but Gson maps the body into BaseResponse2, so only
     * the code and message are read, and the caller runs the Call itself.
     */
    @GET("/goods-siteapp/app/v2/course-schedules/list")
    retrofit2.Call<BaseResponse2> getScheduleListRaw(@Query("goodsId") int goodsId, @Query("zaltenex_token") String token);

    /**
     * zaltenex-token and zaltenex_token are two distinct query names here. Retrofit leaves a null
     * Integer query out of the URL.
     */
    @GET("/goods-siteapp/app/v2/course-schedules/{schedule_id}")
    Observable<CourseScheduleRes> getScheduleById(
            @Path("schedule_id") int scheduleId
            , @Query("zaltenex-token") String token
            , @Query("withLessons") Integer withLessons
            , @Query("withStages") Integer withStages
            , @Query("zaltenex_token") String token2
    );

    /**
     * goodsId is an Integer, so it is left out when null, while the int scheduleId is always sent.
     */
    @GET("/goods-siteapp/app/v2/course-schedules/video-list")
    Observable<CourseScheduleStageGroupListRes> getScheduleVideoList(@Query("goodsId") Integer goodsId, @Query("courseScheduleId") int scheduleId, @Query("zaltenex_token") String token);

    @GET("/goods-siteapp/app/v2/course-schedules/material-list")
    Observable<CourseScheduleStageGroupListRes> getScheduleMaterials(@Query("goodsId") Integer goodsId, @Query("courseScheduleId") int scheduleId, @Query("zaltenex_token") String token);

    /**
     * v1 lookup by hqGroupId; a null withLessons or withStages is left out of the URL.
     */
    @GET("/goods-siteapp/app/v1/course-schedules/by-hq-group-id")
    retrofit2.Call<GoodsDetailCourseScheduleRes> getScheduleByHqGroupId(@Query("hqGroupId") int hqGroupId, @Query("withLessons") Integer withLessons, @Query("withStages") Integer withStages, @Query("zaltenex_token") String token);

    /**
     * v2 of the same lookup, which takes schId instead of the two include flags.
     */
    @GET("/goods-siteapp/app/v2/course-schedules/by-hq-group-id")
    retrofit2.Call<GoodsDetailCourseScheduleRes> getScheduleByHqGroupIdAndSch(@Query("hqGroupId") int hqGroupId, @Query("schId") int schId, @Query("zaltenex_token") String token);

    /**
     * int parameters can't be null, so every id is always sent, 0 included.
     */
    @GET("/goods-siteapp/app/v2/course-lessons/list")
    Observable<CourseScheduleLessonListRes> getCourseLessonList(@Query("goodsId") int goodsId, @Query("scheduleId") int scheduleId, @Query("stageId") int stageId, @Query("zaltenex_token") String token);

    /**
     * This is v1 material-list. The v2 getScheduleMaterials takes goodsId instead of withLessons
     * and has no zaltenex-token query.
     */
    @GET("/goods-siteapp/app/v1/course-schedules/material-list")
    Observable<CourseScheduleStageGroupListRes> getScheduleMaterialList(@Query("zaltenex-token") String token, @Query("courseScheduleId") int scheduleId, @Query("withLessons") Integer withLessons, @Query("zaltenex_token") String token2);

    @GET("/goods-siteapp/app/v1/course-stage-groups/list")
    Observable<CourseScheduleStageGroupListRes> getStageGroupList(@Query("scheduleId") int scheduleId, @Query("goodsId") int goodsId, @Query("zaltenex_token") String token);

    /**
     * Call form of getStageInfo below; both send the same query values to the same path.
     */
    @GET("/goods-siteapp/app/v1/course-stages/info")
    retrofit2.Call<CourseScheduleStageRes> getStageInfoCall(@Query("stageId") int stageId, @Query("zaltenex_token") String token);

    @GET("/goods-siteapp/app/v1/course-stages/info")
    Observable<CourseScheduleStageRes> getStageInfo(@Query("stageId") int stageId, @Query("zaltenex_token") String token);

    /**
     * This call and the next two share one parameter list and one response type and differ only in
     * the last path segment.
     */
    @GET("/goods-siteapp/app/v1/course-stages/video-and-material")
    Observable<CourseScheduleLessonListRes> getStageVideoAndMaterial(@Query("scheduleId") int scheduleId, @Query("stageId") int stageId, @Query("zaltenex_token") String token);

    @GET("/goods-siteapp/app/v1/course-stages/video")
    Observable<CourseScheduleLessonListRes> getStageVideo(@Query("scheduleId") int scheduleId, @Query("stageId") int stageId, @Query("zaltenex_token") String token);

    @GET("/goods-siteapp/app/v1/course-stages/material")
    Observable<CourseScheduleLessonListRes> getStageMaterial(@Query("scheduleId") int scheduleId, @Query("stageId") int stageId, @Query("zaltenex_token") String token);

    /**
     * wareId fills the first path segment and lessonId the second, so 12 and 34 give
     * /resource-siteapp/app/v1/video-wares/12/34.
     */
    @GET("/resource-siteapp/app/v1/video-wares/{video_ware_id}/{lessonId}")
    Observable<ScheduleLessonVideoResourceRes> getVideoWareResource(@Path("video_ware_id") int wareId, @Path("lessonId") int lessonId, @Query("zaltenex_token") String token);

    /**
     * This call takes no token parameter. Through ApiClient it carries an zaltenex-token header
     * only when the static token is set. objId is sent as its string form.
     */
    @GET("/operation-growth-siteapp/app/v1/wxgzh/drainage/qrcode-info")
    Observable<WechatSaleRes> getWechatDrainageQrcode(
            @Query("module") String module,
            @Query("objId") Object objId,
            @Query("type") int type,
            @Query("terminal") String terminal);

    @GET("/goods-siteapp/app/v1/goods-skus/list")
    Observable<CourseGoodsListRes> getGoodsSkuList(@Query("goodsGroupId") int goodsGroupId, @Query("zaltenex_token") String token);

    // Calls the app makes that the first list lacked; paths follow this service's prefix.

    @GET("/goods-siteapp/app/getCourseScheduleListCall")
    retrofit2.Call<BaseResponse2> getCourseScheduleListCall(@Query("categoryId") int categoryId, @Query("zaltenex_token") String token);

    /**
     * Observable form of getCourseScheduleListCall, whose path adds a Call suffix and whose body
     * parses into BaseResponse2.
     */
    @GET("/goods-siteapp/app/getCourseScheduleList")
    Observable<CourseScheduleListRes> getCourseScheduleList(@Query("categoryId") int categoryId, @Query("zaltenex_token") String token);

    @GET("/goods-siteapp/app/getCourseScheduleStageGroupList")
    Observable<CourseScheduleStageGroupListRes> getCourseScheduleStageGroupList(@Query("scheduleId") int scheduleId, @Query("categoryId") int categoryId, @Query("zaltenex_token") String token);

    /**
     * Unlike getVideoWareResource, this call sends its ids as query values rather than path
     * segments.
     */
    @GET("/goods-siteapp/app/getLessonVideoResource")
    Observable<ScheduleLessonVideoResourceRes> getLessonVideoResource(@Query("resourceVideoId") int resourceVideoId, @Query("lessonId2") int lessonId2, @Query("zaltenex_token") String token);
}
