package com.velrono.data.server.resource;

import com.velrono.data.ApiConfig;
import retrofit2.http.GET;
import retrofit2.http.Query;
import com.velrono.data.server.faq.response.FaqNoReadBeanRes;
import rx.Observable;

public interface FAQApi {
    String BASE_URL = ApiConfig.japiBaseUrl;

    @GET("faq/getFaqNoReadCount")
    Observable<FaqNoReadBeanRes> getFaqNoReadCount(@Query("zaltenex_token") String token, @Query("param1") int param1);
}
