package com.velrono.data.server.helpcenter;

import com.velrono.data.server.helpcenter.response.HotProblemListRes;
import com.velrono.data.server.helpcenter.response.SelfServiceListRes;

import retrofit2.http.GET;
import rx.Observable;

/**
 * The help center's lists (DataApiFactory.getLiveApi). It extends api.HelpCenterApi, so callers typed
 * with either name take the same service.
 */
public interface HelpCenterApi extends com.velrono.data.server.api.HelpCenterApi {

    @GET("help/getSelfServiceList")
    Observable<SelfServiceListRes> getSelfServiceList();

    @GET("help/getHotProblemList")
    Observable<HotProblemListRes> getHotProblemList();
}
