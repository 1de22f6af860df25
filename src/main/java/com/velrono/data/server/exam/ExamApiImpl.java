package com.velrono.data.server.exam;

import com.velrono.data.server.BaseServerClient;
import com.zaltenex.android.hqdns.HttpRequester;
import java.util.Hashtable;

/**
 * DiscoverApi over the shared HttpRequester: each call posts its parameters as a form to
 * ApiConfig.kjApiBaseUrl + "/discover/" + the method name and parses the JSON reply.
 */
public class ExamApiImpl extends BaseServerClient implements DiscoverApi {

    public ExamApiImpl(HttpRequester httpRequester, String appId, String appVersion) {
        super(httpRequester, appId, appVersion);
    }
}
