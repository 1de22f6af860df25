package com.velrono.data;

/**
 * The request settings other API factories read: the organisation ids that every request carries
 * (held by UserInfoHolder) and the base URL of the japi host. Values are read on each call.
 */
public class DataApiConfig {

    private static final DataApiConfig CONFIG = new DataApiConfig();

    public static DataApiConfig getConfig() {
        return CONFIG;
    }

    public long getPschId() {
        return UserInfoHolder.getInstance().getPschId();
    }

    public long getSchId() {
        return UserInfoHolder.getInstance().getOrgId();
    }

    /**
     * The base URL that ApiFactory.createService builds a service for.
     */
    public String getHttpClient() {
        return ApiConfig.japiBaseUrl;
    }
}
