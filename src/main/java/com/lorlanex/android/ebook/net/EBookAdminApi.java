/*
 * Retrofit declaration of two GET calls on the admin service, each returning an RxJava Observable:
 * one lists e-book SKUs for a goods item, the other asks whether it has an e-book.
 */
package com.lorlanex.android.ebook.net;

import com.lorlanex.android.ebook.api.reponse.book.EBookAdminListRes;
import com.lorlanex.android.repository.base.AdminBooleanRes;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface EBookAdminApi {
    String BASE_URL = "http://adminapi.example";
    /**
     * goodsId is a boxed Long, so a null value makes Retrofit omit that query parameter.
     */
    @GET("/goods-siteapp/app/v1/goods-skus/ebook-list")
    Observable<EBookAdminListRes> getEbookList(@Query("passport") String passpoart,
                                               @Query("goodsId") Long goodsId);

    @GET("/goods-siteapp/app/v1/goods-skus/has-ebook")
    Observable<AdminBooleanRes> hasEbook(@Query("passport") String passpoart,
                                         @Query("goodsId") Long goodsId);
}
