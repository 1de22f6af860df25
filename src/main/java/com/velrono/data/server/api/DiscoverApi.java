package com.velrono.data.server.api;

import com.velrono.data.server.discover.response.HomeDiscoverArticleResponse;
import rx.Observable;

public interface DiscoverApi {

    Observable<HomeDiscoverArticleResponse> getSquareArticles(int offset, int pageSize, long systime, int mode, String userId);
}
