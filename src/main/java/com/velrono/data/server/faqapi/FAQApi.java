/*
 * A Retrofit interface with one GET call that returns an RxJava Observable; the token goes out as
 * the zaltenex_token query parameter.
 */
package com.velrono.data.server.faqapi;

import com.velrono.data.server.faq.response.FAQSecondCategoryListRes;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

public interface FAQApi {
    @GET("faq/getUserFaqSecondCategory")
    Observable<FAQSecondCategoryListRes> getUserFaqSecondCategory(@Query("zaltenex_token") String token);
}
