/*
 * Returns a BookApi that DataApiFactory creates for ApiConfig.kjApiBaseUrl, calling the factory
 * again on every invocation.
 */
package com.lorlanex.android.bookstore.api;

import com.velrono.data.ApiConfig;
import com.velrono.data.DataApiFactory;

/**
 * <pre>
 *      书城--API封装
 * </pre>
 */
public final class BookApiHolder {

    public static BookApi getBookApi() {
        return DataApiFactory.createApi(ApiConfig.kjApiBaseUrl, BookApi.class);
    }
}
