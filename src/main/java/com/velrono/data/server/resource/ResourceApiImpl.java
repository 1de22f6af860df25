package com.velrono.data.server.resource;

import com.velrono.data.server.BaseServerClient;
import com.zaltenex.android.hqdns.HttpRequester;
import java.util.Hashtable;

/**
 * ResourceApi over the shared HttpRequester: each call posts its parameters as a form to
 * ApiConfig.kjApiBaseUrl + "/resource/" + the method name and parses the JSON reply.
 */
public class ResourceApiImpl extends BaseServerClient implements ResourceApi {

    public ResourceApiImpl(HttpRequester httpRequester, String appId, String appVersion) {
        super(httpRequester, appId, appVersion);
    }
}
