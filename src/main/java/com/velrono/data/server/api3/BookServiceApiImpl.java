/*
 * Fills the parameter table returned by the inherited createParams with each call's arguments. It
 * then passes the path, the table and the reply class to the inherited request, and hands the
 * Observable it returns straight back to the caller. The constructor only forwards the requester,
 * app id and version to BaseServerClient.
 */
package com.velrono.data.server.api3;

import com.velrono.data.server.BaseServerClient;
import com.velrono.data.server.response.TabScheduleMP3DetailListRes;
import com.velrono.data.server.study.response.TrainingCampRec;
import com.zaltenex.android.hqdns.HttpRequester;
import java.util.Hashtable;
import rx.Observable;

/**
 * BookServiceApi over the shared HttpRequester: each call posts its parameters as a form to
 * ApiConfig.kjApiBaseUrl + "/book/" + the method name and parses the JSON reply.
 */
public class BookServiceApiImpl extends BaseServerClient implements BookServiceApi {

    public BookServiceApiImpl(HttpRequester httpRequester, String appId, String appVersion) {
        super(httpRequester, appId, appVersion);
    }

    @Override
    public Observable<TabScheduleMP3DetailListRes> getTabScheduleMP3Details(int goodsId, int classId, String sessionId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "goodsId", goodsId);
        addParam(params, "classId", classId);
        // The session id is sent under the key passport, not under its own name.
        addParam(params, "passport", sessionId);
        return request("/book/getTabScheduleMP3Details", params, TabScheduleMP3DetailListRes.class);
    }

    @Override
    public Observable<TrainingCampRec> getTrainingCamp(int goodsId, String avatarUrl) {
        Hashtable<String, String> params = createParams();
        addParam(params, "goodsId", goodsId);
        // Sent as a plain string parameter beside goodsId; this call sends no session id.
        addParam(params, "avatarUrl", avatarUrl);
        return request("/book/getTrainingCamp", params, TrainingCampRec.class);
    }
}
