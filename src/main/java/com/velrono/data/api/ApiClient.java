package com.velrono.data.api;

import android.text.TextUtils;

import com.velrono.data.UserInfoHolder;
import com.zaltenex.android.hqdns.OkHttpHelper;
import com.yy.android.educommon.log.Logger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.u_2;
import retrofit2.x.a.i;

import t.b0;
import t.c0;
import t.f0;
import t.i0;
import t.k0;

/**
 * Holds one CourseScheduleApi for the process. The interceptor reads the static fields on every
 * request, so values set after the service is built still apply to later calls.
 */
public class ApiClient {

    public static boolean debugEnabled = false;
    private static ApiClient instance;
    private CourseScheduleApi apiService;
    private static String userAgent = "";
    private static String appId;
    private static String token;
    private static String channel;

    private ApiClient() {
    }

    public static void setDebugEnabled(boolean value) {
        debugEnabled = value;
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public static void setChannel(String channel) {
        ApiClient.channel = channel;
    }

    public static void setUserAgent(String userAgent) {
        ApiClient.userAgent = userAgent;
    }

    public static void setToken(String token) {
        ApiClient.token = token;
    }

    /**
     * setConfig leaves token unchanged; set it with setToken.
     */
    public static void setConfig(String userAgent, String channel, String appId) {
        ApiClient.userAgent = userAgent;
        ApiClient.appId = appId;
        ApiClient.channel = channel;
    }


    /**
     * Built on the first call only. The base URL is read once, at that moment, so later base URL
     * changes in UserInfoHolder never reach apiService.
     */
    public CourseScheduleApi getApiService() {
        if (apiService == null) {
            String baseUrl = UserInfoHolder.getInstance().getBaseUrl();
            apiService = createService(baseUrl, CourseScheduleApi.class);
        }
        return apiService;
    }

    private <T> T createService(String baseUrl, Class<T> service) {
        final f0.b builder = OkHttpHelper.getClient().r()
                .b(30L, TimeUnit.SECONDS)
                .d(30L, TimeUnit.SECONDS);

        final t.r0.a_2 loggingInterceptor = new t.r0.a_2(new t.r0.a_2.b() {
            @Override
            public void d(String message) {
                Logger.log(this, message);
            }
        });

        loggingInterceptor.a(t.r0.a_2.a_3.BODY);
        builder.a(loggingInterceptor);

        // Every query value and header below is read when a request runs, not when the client is
        // built. UserInfoHolder is queried again on each call.
        builder.a(new c0() {
            @Override
            public k0 intercept(a_2 chain) throws IOException {

                i0 request = chain.request();

                // Add common query params
                b0 url = request.h().j()
                        .b("_os", "1")
                        .b("_appid", appId)
                        .b("org_id", String.valueOf(UserInfoHolder.getInstance().getOrgId()))
                        .b("pschId", String.valueOf(UserInfoHolder.getInstance().getPschId()))
                        .b("schId", String.valueOf(UserInfoHolder.getInstance().getOrgId()))
                        .a();
                i0.a_2 requestBuilder = request.f();
                if (!TextUtils.isEmpty(userAgent)) {
                    requestBuilder.header("User-Agent", userAgent);
                }
                requestBuilder.addHeader("orgId", String.valueOf(UserInfoHolder.getInstance().getOrgId()));
                if (!TextUtils.isEmpty(appId)) requestBuilder.addHeader("appId", appId);
                if (!TextUtils.isEmpty(token))
                    requestBuilder.addHeader("zaltenex-token", token);

                // tokenInQuery is used only when no static token is set. So at most one
                // zaltenex-token header comes from these two sources, and the static token wins
                // when both exist.
                String tokenInQuery = url.b("zaltenex_token");
                if (TextUtils.isEmpty(ApiClient.token) && !TextUtils.isEmpty(tokenInQuery)) {
                    requestBuilder.addHeader("zaltenex-token", tokenInQuery);
                }

                request = requestBuilder.url(url).build();

                return chain.a(request);
            }
        });

        f0 client = builder.a();
        u_2.b retrofitBuilder =
                new u_2.b().a(client).a(baseUrl).a(i.a()).a(retrofit2.y.a.a_2.create());

        u_2 retrofit = retrofitBuilder.a();
        return retrofit.a(service);
    }
}
