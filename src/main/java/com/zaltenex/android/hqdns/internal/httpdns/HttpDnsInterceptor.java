package com.zaltenex.android.hqdns.internal.httpdns;

import android.text.TextUtils;
import android.util.Patterns;

import com.zaltenex.android.hqdns.HttpDnsLogger;
import com.zaltenex.android.hqdns.HttpDnsManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends a plain-http request to the host's IP from HttpDns, keeping the name in the Host header. A
 * host without a cached IP, and any https request (its certificate names the host), go out unchanged.
 */
public class HttpDnsInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String host = request.url().host();
        if (!request.url().isHttps() && !Patterns.IP_ADDRESS.matcher(host).matches()
                && !HttpDnsManager.getInstance().isBlocked(host)) {
            String ip = HttpDnsManager.getInstance().getCachedIp(host);
            if (!TextUtils.isEmpty(ip)) {
                HttpDnsLogger.logInfo("httpdns " + host + " -> " + ip);
                request = request.newBuilder()
                        .url(request.url().newBuilder().host(ip).build())
                        .header("Host", host)
                        .build();
            }
        }
        return chain.proceed(request);
    }
}
