/*
 * Three endpoints, each built the same way: createParams starts a Hashtable, addParam adds the
 * call's values, and request sends them to the path and returns an rx Observable of the given
 * reply class. getGoodsLiveDetail and getCategoryLiveList send the token under zaltenex_token,
 * while getLiveCategoryList sends no token.
 */
package com.velrono.data.server.statistics;

import com.velrono.data.server.BaseServerClient;
import com.velrono.data.server.liveinfo.response.CategoryLiveListItemRes;
import com.velrono.data.server.liveinfo.response.GoodsLiveDetailRes;
import com.velrono.data.server.liveinfo.response.LiveCategoryListRes;
import com.zaltenex.android.hqdns.HttpRequester;
import java.util.Hashtable;
import rx.Observable;

/**
 * StatisticsApi over the shared HttpRequester: each call posts its parameters as a form to
 * ApiConfig.kjApiBaseUrl + "/statistics/" + the method name and parses the JSON reply.
 */
public class StatisticsApiImpl extends BaseServerClient implements StatisticsApi {

    /**
     * Passes the shared requester and the app id and version up to BaseServerClient, which the
     * helper calls below rely on.
     */
    public StatisticsApiImpl(HttpRequester httpRequester, String appId, String appVersion) {
        super(httpRequester, appId, appVersion);
    }

    @Override
    public Observable<GoodsLiveDetailRes> getGoodsLiveDetail(int liveId, String token) {
        Hashtable<String, String> params = createParams();
        // The map holds only strings, so the int liveId goes in as text.
        addParam(params, "liveId", liveId);
        addParam(params, "zaltenex_token", token);
        return request("/statistics/getGoodsLiveDetail", params, GoodsLiveDetailRes.class);
    }

    @Override
    public Observable<LiveCategoryListRes> getLiveCategoryList(String categoryId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "categoryId", categoryId);
        return request("/statistics/getLiveCategoryList", params, LiveCategoryListRes.class);
    }

    @Override
    public Observable<CategoryLiveListItemRes> getCategoryLiveList(int categoryId, int offset, int pageSize, String token) {
        Hashtable<String, String> params = createParams();
        addParam(params, "categoryId", categoryId);
        // offset and pageSize page through the list; they are sent as given, with no range check
        // here.
        addParam(params, "offset", offset);
        addParam(params, "pageSize", pageSize);
        addParam(params, "zaltenex_token", token);
        return request("/statistics/getCategoryLiveList", params, CategoryLiveListItemRes.class);
    }
}
