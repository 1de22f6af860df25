package com.lorlanex.android.distribution.api;

import com.velrono.data.DataApiFactory;
import com.velrono.data.ApiConfig;

public final class DistributionApiProvider {

    /**
     * Builds the service against ApiConfig.japiBaseUrl on every call. No instance is held here.
     */
    public static DistributionApi getApi() {
        return DataApiFactory.createApi(ApiConfig.japiBaseUrl, DistributionApi.class);
    }

}
