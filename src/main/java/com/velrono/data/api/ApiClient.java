/*
 * Builds the Retrofit service for the course schedule API once and adds common values to every
 * request it sends. getInstance lazily creates the single ApiClient. getApiService builds the
 * service on its first call from the base URL in UserInfoHolder, then reuses it. The interceptor
 * reads the static user agent, app id and token at each request, so setting them after the service
 * exists still affects later calls, while a later change of base URL does not. Each request passes
 * the logging interceptor, which prints only when debugEnabled is true, before the interceptor
 * that appends common query values and headers.
 */
package com.velrono.data.api;

import android.text.TextUtils;

import com.velrono.data.UserInfoHolder;
import com.zaltenex.android.hqdns.OkHttpHelper;
import com.yy.android.educommon.log.Logger;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Read inside every log callback, so toggling it takes effect even for a service that was
     * already built and cached.
     */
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
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each creating an instance.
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
     * Sets these three values together but leaves the token untouched; only setToken changes it.
     */
    public static void setConfig(String userAgent, String channel, String appId) {
        ApiClient.userAgent = userAgent;
        ApiClient.appId = appId;
        ApiClient.channel = channel;
    }


    public CourseScheduleApi getApiService() {
        // Only the first call reads the base URL; later calls return the cached service even if
        // UserInfoHolder now reports another URL.
        if (apiService == null) {
            String baseUrl = UserInfoHolder.getInstance().getBaseUrl();
            apiService = createService(baseUrl, CourseScheduleApi.class);
        }
        return apiService;
    }

    private <T> T createService(String baseUrl, Class<T> service) {
        // Derives a builder from the helper's client, so that client's configuration carries over,
        // and sets connect and read timeouts of 30 seconds each.
        final OkHttpClient.Builder builder = OkHttpHelper.getClient().newBuilder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS);

        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                if (debugEnabled) Logger.log(this, message);
            }
        });

        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // OkHttp runs application interceptors in the order they were added, so this logs each
        // request before the common query values and headers below are added.
        builder.addInterceptor(loggingInterceptor);

        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request request = chain.request();

                // Add common query params
                HttpUrl url = request.url().newBuilder()
                        .addQueryParameter("_os", "1")
                        .addQueryParameter("_appid", appId)
                        .addQueryParameter("org_id", String.valueOf(UserInfoHolder.getInstance().getOrgId()))
                        .addQueryParameter("pschId", String.valueOf(UserInfoHolder.getInstance().getPschId()))
                        .addQueryParameter("schId", String.valueOf(UserInfoHolder.getInstance().getOrgId()))
                        .build();
                // header() replaces any User-Agent already set, while addHeader adds another value
                // beside any existing header of the same name.
                Request.Builder requestBuilder = request.newBuilder();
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
                String tokenInQuery = url.queryParameter("zaltenex_token");
                if (TextUtils.isEmpty(ApiClient.token) && !TextUtils.isEmpty(tokenInQuery)) {
                    requestBuilder.addHeader("zaltenex-token", tokenInQuery);
                }

                // Swapping in the rebuilt URL here is what sends the common query values;
                // request.newBuilder() otherwise keeps the caller's URL.
                request = requestBuilder.url(url).build();

                return chain.proceed(request);
            }
        });

        OkHttpClient client = builder.build();
        Retrofit.Builder retrofitBuilder =
                new Retrofit.Builder().client(client).baseUrl(baseUrl).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = retrofitBuilder.build();
        return retrofit.create(service);
    }
}
