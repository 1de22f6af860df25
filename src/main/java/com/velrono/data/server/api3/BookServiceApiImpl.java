package com.velrono.data.server.api3;

import com.velrono.data.server.BaseServerClient;
import com.zaltenex.android.hqdns.HttpRequester;
import java.util.Hashtable;

/**
 * BookServiceApi over the shared HttpRequester: each call posts its parameters as a form to
 * ApiConfig.kjApiBaseUrl + "/book/" + the method name and parses the JSON reply.
 */
public class BookServiceApiImpl extends BaseServerClient implements BookServiceApi {

    public BookServiceApiImpl(HttpRequester httpRequester, String appId, String appVersion) {
        super(httpRequester, appId, appVersion);
    }
}
