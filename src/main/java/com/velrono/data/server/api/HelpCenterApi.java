/*
 * Retrofit declarations whose paths have no leading slash, so they resolve under the base URL of
 * the Retrofit instance that creates them.
 */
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

    /**
     * A GET request that puts id in the query string.
     */
    @GET("help/getHotProblemDetail")
    Observable<HotProblemDetailRes> getHotProblemDetail(@Query("id") int id);

    @FormUrlEncoded
    @POST("help/submitFeedback")
    Observable<BaseRes> submitFeedback(@Field("status") int status, @Field("id") int id);
}
