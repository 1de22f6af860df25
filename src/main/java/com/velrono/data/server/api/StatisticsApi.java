/*
 * A single paged live-list call per category, with the token passed last.
 */
package com.velrono.data.server.api;

import com.velrono.data.server.liveinfo.response.CategoryLiveListItemRes;
import rx.Observable;

public interface StatisticsApi {
    Observable<CategoryLiveListItemRes> getCategoryLiveList(int categoryId, int offset, int pageSize, String token);
}
