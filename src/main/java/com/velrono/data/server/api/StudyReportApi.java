/*
 * Retrofit interface that posts a study-state entity as a JSON body and hands back the raw OkHttp
 * ResponseBody, which the subscriber must read and close itself.
 */
package com.velrono.data.server.api;

import com.velrono.data.server.cspro.entity.CSProStudyStateRequestEntity;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import rx.Observable;

import okhttp3.ResponseBody;

public interface StudyReportApi {
    String SERVER_URL = "http://203.0.113.10:9199";
    String MICROSPOT_URL = "https://report.example";

    // 上报学习状态
    @Headers("Content-Type: application/json;charset=UTF-8")
    @POST("/report")
    Observable<ResponseBody> reportStudyState(@Body CSProStudyStateRequestEntity entity);

}
