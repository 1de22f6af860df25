package com.velrono.data.server.api;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.helpcenter.response.HotProblemDetailRes;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * One help-center answer and the user's verdict on it (helpful or not).
 */
public interface HelpCenterApi {

    @GET("/helpCenter/hotProblemDetail")
    Observable<HotProblemDetailRes> getHotProblemDetail(@Query("id") int id);

    @FormUrlEncoded
    @POST("/helpCenter/solutionFeedback")
    Observable<BaseRes> submitFeedback(@Field("status") int status, @Field("problemId") int id);
}
