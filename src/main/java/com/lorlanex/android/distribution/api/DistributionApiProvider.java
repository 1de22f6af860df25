package com.lorlanex.android.distribution.api;

import com.velrono.data.DataApiFactory;
import com.velrono.data.ApiConfig;

public final class DistributionApiProvider {

    /**
     * Builds the service against ApiConfig.JAPI_BASE_URL on every call. No instance is held here.
     */
    public static DistributionApi getApi() {
        return DataApiFactory.createApi(ApiConfig.JAPI_BASE_URL, DistributionApi.class);
    }

}
