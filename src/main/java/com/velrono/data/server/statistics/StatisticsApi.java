package com.velrono.data.server.statistics;

import com.velrono.data.server.liveinfo.response.GoodsLiveDetailRes;
import com.velrono.data.server.liveinfo.response.LiveCategoryListRes;
import rx.Observable;

/**
 * Live statistics calls. It extends the older api.StatisticsApi, so callers typed with either name
 * take what DataApiFactory.getStatisticsApi returns.
 */
public interface StatisticsApi extends com.velrono.data.server.api.StatisticsApi {
    Observable<GoodsLiveDetailRes> getGoodsLiveDetail(int liveId, String token);

    Observable<LiveCategoryListRes> getLiveCategoryList(String categoryId);
}
