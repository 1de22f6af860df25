package com.velrono.data.server.helpcenter;

import com.velrono.data.server.helpcenter.response.HotProblemListRes;
import com.velrono.data.server.helpcenter.response.SelfServiceListRes;

import retrofit2.http.GET;
import rx.Observable;

public interface HelpCenterApi {

    @GET("/helpCenter/selfServiceList")
    Observable<SelfServiceListRes> getSelfServiceList();

    @GET("/helpCenter/hotProblemList")
    Observable<HotProblemListRes> getHotProblemList();
}
