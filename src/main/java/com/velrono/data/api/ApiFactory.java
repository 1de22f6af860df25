package com.velrono.data.api;

import android.text.TextUtils;

import com.velrono.data.UserInfoHolder;
import com.zaltenex.android.hqdns.OkHttpHelper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.u_2;
import retrofit2.x.a.i;

import t.b0;
import t.c0;
import t.f0;
import t.i0;
import t.k0;

public class ApiFactory {

    /**
     * Each call builds a new client and a new service. Nothing here caches them.
     */
    public static <T> T createService(String baseUrl, Class<T> service) {
        final f0.b builder = OkHttpHelper.getClient().r()
                .b(30L, TimeUnit.SECONDS)
                .d(30L, TimeUnit.SECONDS);

        builder.a(new c0() {
            @Override
            public k0 intercept(a_2 chain) throws IOException {
                // _t is the current time in milliseconds, so two otherwise identical requests
                // never produce the same URL.
                i0 request = chain.request();

                // Add common query params
                b0 url = request.h().j()
                        .b("_os", "1")
                        .b("_appid", UserInfoHolder.getInstance().getAppId())
                        .b("org_id", String.valueOf(UserInfoHolder.getInstance().getOrgId()))
                        .b("pschId", String.valueOf(UserInfoHolder.getInstance().getPschId()))
                        .b("schId", String.valueOf(UserInfoHolder.getInstance().getOrgId()))
                        .b("_t", String.valueOf(System.currentTimeMillis()))
                        .b("_v", UserInfoHolder.getInstance().getVersion())
                        .a();
                i0.a_2 requestBuilder = request.f();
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
                request = requestBuilder.url(url).build();

                return chain.a(request);
            }
        });

        final t.r0.a_2 loggingInterceptor = new t.r0.a_2(new t.r0.a_2.b() {
            @Override
            public void d(String message) {
                com.yy.android.educommon.log.Logger.log(this, message);
            }
        });

        loggingInterceptor.a(t.r0.a_2.a_3.BODY);
        builder.a(loggingInterceptor);

        f0 client = builder.a();
        u_2.b retrofitBuilder =
                new u_2.b().a(client).a(baseUrl).a(i.a()).a(retrofit2.y.a.a_2.create());

        u_2 retrofit = retrofitBuilder.a();
        return retrofit.a(service);
    }
}
