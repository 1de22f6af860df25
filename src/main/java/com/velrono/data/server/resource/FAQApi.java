package com.velrono.data.server.resource;

import com.velrono.data.ApiConfig;
import com.velrono.data.server.faq.response.FAQListRes;
import com.velrono.data.server.faq.response.FaqNoReadBeanRes;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Questions and answers (DataApiFactory.getResourceService). It extends faqapi.FAQApi, so callers
 * typed with that name take the same service.
 */
public interface FAQApi extends com.velrono.data.server.faqapi.FAQApi {
    String BASE_URL = ApiConfig.japiBaseUrl;

    @GET("faq/getFaqNoReadCount")
    Observable<FaqNoReadBeanRes> getFaqNoReadCount(@Query("zaltenex_token") String token, @Query("param1") int param1);

    @GET("faq/getFAQList")
    Observable<FAQListRes> getFAQList(@Query("zaltenex_token") String token, @Query("courseId") long courseId,
                                      @Query("categoryId") int categoryId, @Query("pageNum") int pageNum,
                                      @Query("pageSize") int pageSize, @Query("type") int type);

    @GET("faq/getQuestionFAQList")
    Observable<FAQListRes> getQuestionFAQList(@Query("zaltenex_token") String token, @Query("source") String source,
                                              @Query("secondCategory") int secondCategory, @Query("questionId") long questionId,
                                              @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
}
