package com.velrono.data.server.study;

import com.velrono.data.server.BaseServerClient;
import com.zaltenex.android.hqdns.HttpRequester;
import java.util.Hashtable;

/**
 * StudyApi over the shared HttpRequester: each call posts its parameters as a form to
 * ApiConfig.kjApiBaseUrl + "/study/" + the method name and parses the JSON reply.
 */
public class StudyApiImpl extends BaseServerClient implements StudyApi {

    public StudyApiImpl(HttpRequester httpRequester, String appId, String appVersion) {
        super(httpRequester, appId, appVersion);
    }
}
