/*
 * Builds a new Retrofit service for any interface and base URL on every call, with no caching, and
 * adds common values to its requests from UserInfoHolder, read at request time. A header
 * interceptor appends common query values, including the current time and the app version, and
 * sets user agent, org id, app id and token headers. A logging interceptor added after it prints
 * each request at basic level, with no debug switch.
 */
package com.velrono.data.api;

import android.text.TextUtils;

import com.velrono.data.UserInfoHolder;
import com.zaltenex.android.hqdns.OkHttpHelper;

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

public class ApiFactory {

    public static <T> T createService(String baseUrl, Class<T> service) {
        // Starts from the helper's client through newBuilder, keeping its configuration, and sets
        // 30-second connect and read timeouts.
        final OkHttpClient.Builder builder = OkHttpHelper.getOkHttpClient().newBuilder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS);

        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Every value below is fetched from UserInfoHolder as each request passes, so
                // changes there reach later requests of an already built service; _t adds the
                // current time in milliseconds, so two identical calls get different URLs.
                Request request = chain.request();

                // Add common query params
                HttpUrl url = request.url().newBuilder()
                        .addQueryParameter("_os", "1")
                        .addQueryParameter("_appid", UserInfoHolder.getInstance().getAppId())
                        .addQueryParameter("org_id", String.valueOf(UserInfoHolder.getInstance().getOrgId()))
                        .addQueryParameter("pschId", String.valueOf(UserInfoHolder.getInstance().getPschId()))
                        .addQueryParameter("schId", String.valueOf(UserInfoHolder.getInstance().getOrgId()))
                        .addQueryParameter("_t", String.valueOf(System.currentTimeMillis()))
                        .addQueryParameter("_v", UserInfoHolder.getInstance().getVersion())
                        .build();
                Request.Builder requestBuilder = request.newBuilder();
                // Unlike ApiClient, every value comes from UserInfoHolder, including the token.
                // There is no fallback to an zaltenex_token query value, and no zaltenex-token
                // header is added when getToken() is empty.
                if (!TextUtils.isEmpty(UserInfoHolder.getInstance().getUserAgent())) {
                    requestBuilder.header("User-Agent", UserInfoHolder.getInstance().getUserAgent());
                }
                requestBuilder.addHeader("orgId", String.valueOf(UserInfoHolder.getInstance().getOrgId()));
                if (!TextUtils.isEmpty(UserInfoHolder.getInstance().getAppId()))
                    requestBuilder.addHeader("appId", UserInfoHolder.getInstance().getAppId());
                if (!TextUtils.isEmpty(UserInfoHolder.getInstance().getToken()))
                    requestBuilder.addHeader("zaltenex-token", UserInfoHolder.getInstance().getToken());
                // Without url(url) the appended query values would be dropped, because
                // request.newBuilder() keeps the original URL.
                request = requestBuilder.url(url).build();

                return chain.proceed(request);
            }
        });

        final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                com.yy.android.educommon.log.Logger.log(this, message);
            }
        });

        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Added after the header interceptor, so the log shows the rewritten URL with the common
        // query values; BASIC logs only the request and response lines, not headers or bodies.
        builder.addInterceptor(loggingInterceptor);

        OkHttpClient client = builder.build();
        Retrofit.Builder retrofitBuilder =
                new Retrofit.Builder().client(client).baseUrl(baseUrl).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = retrofitBuilder.build();
        return retrofit.create(service);
    }
}
