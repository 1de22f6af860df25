package com.velrono.data;

/**
 * The signed-in user's and app's values that ApiClient and ApiFactory add to every request. The
 * app sets them at start and after sign-in; they are read again on each request.
 */
public class UserInfoHolder {

    private static final UserInfoHolder INSTANCE = new UserInfoHolder();

    private String appId;
    private String version;
    private String userAgent;
    private String token;
    private String baseUrl;
    private long orgId;
    private long pschId;

    public static UserInfoHolder getInstance() {
        return INSTANCE;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public long getOrgId() {
        return orgId;
    }

    public void setOrgId(long orgId) {
        this.orgId = orgId;
    }

    public long getPschId() {
        return pschId;
    }

    public void setPschId(long pschId) {
        this.pschId = pschId;
    }
}
