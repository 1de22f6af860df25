/*
 * Retrofit declaration of the interactive-lesson endpoints. Each method maps to a GET on a path
 * relative to the client's base URL, sends its arguments as query parameters and parses the JSON
 * answer into the matching response type. The calls return RxJava Observables, so nothing is sent
 * until one is subscribed. The lesson, task, game, finish and video calls also carry the user's
 * token.
 */
package com.velrono.data.server.interactivelesson;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.interactivelesson.response.InteractiveCourseListRes;
import com.velrono.data.server.interactivelesson.response.InteractiveGameInfoRes;
import com.velrono.data.server.interactivelesson.response.InteractiveLessonInfoRes;
import com.velrono.data.server.interactivelesson.response.InteractiveLessonListRes;
import com.velrono.data.server.interactivelesson.response.InteractiveTaskListRes;
import com.velrono.data.server.interactivelesson.response.InteractiveVideoRes;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface InteractiveLessonApi {

    @GET("interactive/getCourseInfo")
    Observable<InteractiveCourseListRes> getCourseInfo(@Query("productId") int productId);

    /**
     * For example, getLessonList(5, 0, 20) requests
     * interactive/getLessonList?productId=5&from=0&rows=20.
     */
    @GET("interactive/getLessonList")
    Observable<InteractiveLessonListRes> getLessonList(@Query("productId") int productId, @Query("from") int from, @Query("rows") int rows);

    @GET("interactive/getLessonInfo")
    Observable<InteractiveLessonInfoRes> getLessonInfo(@Query("lessonId") long lessonId, @Query("token") String token);

    @GET("interactive/getTaskList")
    Observable<InteractiveTaskListRes> getTaskList(@Query("lessonId") long lessonId, @Query("token") String token);

    @GET("interactive/getGameInfo")
    Observable<InteractiveGameInfoRes> getGameInfo(@Query("gameId") long gameId, @Query("token") String token);

    @GET("interactive/finishTask")
    Observable<BaseRes> finishTask(@Query("taskId") int taskId, @Query("isFinished") int isFinished, @Query("token") String token);

    @GET("interactive/getVideoInfo")
    Observable<InteractiveVideoRes> getVideoInfo(@Query("videoId") long videoId, @Query("token") String token);
}
