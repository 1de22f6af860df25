/*
 * Retrofit GET for the live classes of one exam, returning the parsed response directly and
 * declaring Exception.
 */
package com.velrono.data.server.api2;

import com.velrono.data.server.response.ArticleLiveClassRes;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 直播课程相关的api
 */

public interface LiveClassApi {

    @GET("/zhibo/api/live_class")
    ArticleLiveClassRes getLiveClasses(@Query("examId") int examId) throws Exception;
}
