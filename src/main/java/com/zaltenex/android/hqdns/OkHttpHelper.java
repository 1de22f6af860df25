/*
 * Builds and hands out a shared OkHttp client whose interceptors chain HTTP DNS lookups, optional
 * host handling and retries. init creates the client once and adds interceptors in this order:
 * HTTP DNS when asked, then host rewrite when asked, then the retry interceptor, which is always
 * last. Both retry interceptors loop up to a try limit, swap the URL host for an address from
 * HttpDnsManager, and ask the manager to refresh a host after failures. Until init runs,
 * getOkHttpClient falls back to a default client, and setSkipHosts reaches into the built client's
 * interceptor list.
 */
package com.zaltenex.android.hqdns;

import android.content.Context;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.annotation.NonNull;

import com.zaltenex.android.hqdns.internal.httpdns.HttpDnsInterceptor;
import com.zaltenex.android.hqdns.util.NetworkUtils;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class OkHttpHelper {

    private static final String TAG = "OkHttpHelper";
    /**
     * Set by the first init and never replaced.
     */
    private static OkHttpClient client;
    private static OkHttpClient plainClient;

    private static boolean isIpAddress(String url) {
        return Patterns.IP_ADDRESS.matcher(url).find();
    }

    @SuppressWarnings("unused")
    public static OkHttpClient getClient() {
        return client;
    }

    /**
     * The client set up by init, or a plain one when init has not run yet.
     */
    public static OkHttpClient getOkHttpClient() {
        if (client != null) {
            return client;
        }
        // Created by the first call that finds client still null, then reused by later such calls.
        if (plainClient == null) {
            plainClient = new OkHttpClient();
        }
        return plainClient;
    }

    public static void init(Context context, int numTries) {
        init(context, numTries, true);
    }

    public static void init(Context context, int numTries, boolean httpdns) {
        init(context, numTries, httpdns, false);
    }

    /**
     * Only the first call builds the client, and later calls leave it unchanged whatever their
     * flags. numTries becomes the try limit, so with 3 one request is sent at most three times.
     */
    public static void init(Context context, int numTries, boolean httpdns, boolean rewriteHost) {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            if (httpdns) {
                builder.addInterceptor(new HttpDnsInterceptor());
            }
            if (rewriteHost) {
                builder.addInterceptor(new HostRewriteInterceptor());
            }
            // Added last, so it sits just before the network and repeats only the send, not the
            // interceptors added before it.
            builder.addInterceptor(new NetworkRetryInterceptor(numTries, context));
            client = builder.build();
        }
    }

    @SuppressWarnings("unused")
    public static OkHttpClient newRetryClient(int numOfRetry) {
        return new OkHttpClient.Builder()
                .addInterceptor(new RetryInterceptor(numOfRetry))
                .build();
    }

    /**
     * Replaces only the URL host and keeps scheme, port, path and query. The Host header set
     * earlier still carries the original name.
     */
    private static Request rewriteHost(Request request, String ip) {
        HttpUrl newUrl = request.url().newBuilder().host(ip).build();
        request = request.newBuilder().url(newUrl).build();
        return request;
    }

    /**
     * Treats 2xx and 3xx as success. Any other status refreshes the host and tries again, and once
     * the tries run out the last response is returned as it is.
     */
    private static class RetryInterceptor implements Interceptor {
        private int maxRetries;

        RetryInterceptor(int numOfRetry) {
            this.maxRetries = numOfRetry;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            int tryTimes = 0;
            Response response = null;
            // tryTimes counts sends from 1, so with maxRetries 3 the body runs for tryTimes 1, 2
            // and 3.
            while (tryTimes++ < maxRetries) {
                Request request = chain.request();
                // Each pass starts again from the original chain request. When the Host header is
                // missing, it is filled from the URL host.
                String host = request.header("Host");
                if (TextUtils.isEmpty(host)) {
                    host = request.url().host();
                    if (!TextUtils.isEmpty(host)) {
                        request = request.newBuilder().addHeader("Host", host).build();
                    }
                }

                if (!TextUtils.isEmpty(host)) {
                    String ip = HttpDnsManager.getInstance().getCachedIpv6(host);
                    HttpDnsLogger.logInfo("http-host-ip: " + host + " - " + ip);
                    if (!TextUtils.isEmpty(ip)) {
                        // use ip instead of domain
                        request = rewriteHost(request, ip);
                    } else if (isIpUrl(request)) {
                        // Reached when there is no cached address and the URL text anywhere
                        // matches an IP address. The URL host becomes the Host value, which
                        // differs from the URL only when a Host header was already present.
                        request = rewriteHost(request, host);
                    }
                }

                try {
                    HttpDnsLogger.logInfo("http-url: " + request.url().toString());
                    HttpDnsLogger.logInfo("http-try: " + tryTimes);
                    HttpDnsLogger.logInfo("http-host: " + host);
                    // Closes the previous attempt's response before sending again. The response
                    // that ends the loop is left open for the caller.
                    if (response != null) {
                        response.close();
                    }
                    response = chain.proceed(request);
                    int code = response.code();
                    HttpDnsLogger.logInfo("http-code: " + code);
                    if (code >= 200 && code <= 399) {
                        break;
                    }
                    if (!TextUtils.isEmpty(host)) {
                        HttpDnsManager.getInstance().refreshHost(host);
                    }
                } catch (UnknownHostException e) {
                    HttpDnsLogger.logThrowable(e);
                    // Rethrown when there is no host to refresh or this is the last try; otherwise
                    // the host is refreshed and the loop tries again.
                    if (TextUtils.isEmpty(host) || tryTimes >= maxRetries) {
                        throw e;
                    }
                    // refresh cache
                    HttpDnsManager.getInstance().refreshHost(host);
                } catch (SocketTimeoutException | SocketException e) {
                    // These are retried without a host refresh, and only the last try rethrows
                    // them. Other IOExceptions escape the loop at once.
                    if (tryTimes >= maxRetries) throw e;
                    HttpDnsLogger.logThrowable(e);
                }
            }
            return response;
        }

        private boolean isIpUrl(Request request) {
            String urlString = request.url().toString();
            Pattern p = Patterns.IP_ADDRESS;
            Matcher m = p.matcher(urlString);
            return m.find();
        }
    }

    /**
     * Treats any status from 200 to 499 as final, so only 5xx responses or exceptions lead to
     * another try. Errors are rethrown early when the device reports no connection.
     */
    private static class NetworkRetryInterceptor implements Interceptor {
        private int maxRetries;
        private Context context;

        NetworkRetryInterceptor(int numOfRetry, Context context) {
            this.maxRetries = numOfRetry;
            this.context = context;
        }

        private static Request rewriteHost(Request request, String ip) {
            HttpUrl newUrl = request.url().newBuilder().host(ip).build();
            request = request.newBuilder().url(newUrl).build();
            return request;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            int tryTimes = 0;
            Response response = null;
            while (tryTimes++ < maxRetries) {
                Request request = chain.request();
                String host = request.header("Host");
                if (TextUtils.isEmpty(host)) {
                    host = request.url().host();
                    if (!TextUtils.isEmpty(host)) {
                        request = request.newBuilder().addHeader("Host", host).build();
                    }
                }

                if (!TextUtils.isEmpty(host)) {
                    // For https URLs the address from getLocalIp is only logged.
                    String ip = HttpDnsManager.getInstance().getLocalIp(host);
                    HttpDnsLogger.logInfo("http-host-ip: " + host + " - " + ip);
                    if (!TextUtils.isEmpty(ip) && !request.url().isHttps()) {
                        // use ip instead of domain; https keeps the domain its certificate names
                        request = rewriteHost(request, ip);
                    } else if (isIpUrl(request)) {
                        request = rewriteHost(request, host);
                    }
                }

                try {
                    HttpDnsLogger.logInfo("http-url: " + request.url().toString());
                    HttpDnsLogger.logInfo("http-try: " + tryTimes);
                    HttpDnsLogger.logInfo("http-host: " + host);
                    if (response != null) {
                        response.close();
                    }
                    response = chain.proceed(request);
                    int code = response.code();
                    HttpDnsLogger.logInfo("http-code: " + code);
                    // A 5xx keeps the loop going without a host refresh, and after the last try it
                    // is returned unchanged.
                    if (code >= 200 && code <= 499) {
                        break;
                    }
                } catch (UnknownHostException e) {
                    HttpDnsLogger.logThrowable(e);
                    if (TextUtils.isEmpty(host) || tryTimes >= maxRetries) {
                        throw e;
                    }
                    // refresh cache
                    HttpDnsManager.getInstance().refreshHost(host);
                } catch (SocketTimeoutException e) {
                    // A timeout is retried only when a host is known, tries remain and
                    // NetworkUtils reports a connection. An offline device fails at once instead
                    // of using up its tries.
                    if (TextUtils.isEmpty(host) ||
                            tryTimes >= maxRetries ||
                            !NetworkUtils.isNetworkConnected(context)) {
                        throw e;
                    }
                    HttpDnsLogger.logThrowable(e);
                    // refresh cache
                    HttpDnsManager.getInstance().refreshHost(host);
                } catch (IOException e) {
                    // SocketTimeoutException, itself an InterruptedIOException, is caught above,
                    // so it never reaches this rethrow.
                    if (e instanceof InterruptedIOException) {
                        // InterruptedIOException 直接抛出，不重试
                        throw e;
                    }
                    // Other IOExceptions follow the timeout rule: rethrow when there is no host,
                    // on the last try or when offline; otherwise refresh and retry.
                    if (TextUtils.isEmpty(host) ||
                            tryTimes >= maxRetries ||
                            !NetworkUtils.isNetworkConnected(context)) {
                        throw e;
                    }
                    HttpDnsLogger.logThrowable(e);
                    // refresh cache
                    HttpDnsManager.getInstance().refreshHost(host);
                }
            }
            return response;
        }

        private boolean isIpUrl(Request request) {
            String urlString = request.url().toString();
            Pattern p = Patterns.IP_ADDRESS;
            Matcher m = p.matcher(urlString);
            return m.find();
        }
    }

    /**
     * https请求保持https，不改写为http
     */
    private static class HostRewriteInterceptor implements Interceptor {
        /**
         * Null until setSkipHosts runs. It holds host names compared against the URL host.
         */
        private HashSet<String> skipHosts;

        public void setSkipHosts(HashSet<String> skipHosts) {
            this.skipHosts = skipHosts;
        }

        @Override
        public @NonNull Response intercept(@NonNull Chain chain) throws IOException {
            Request request = chain.request();
            if (request.url().isHttps()) {
                if (skipHosts != null && skipHosts.contains(request.url().host())) {
                    // 跳过白名单
                    return chain.proceed(request);
                }
            }
            return chain.proceed(request);
        }
    }

    /**
     * 设置保持https、不改写为http的域名白名单
     * @param set 域名Set
     */
    public static void setSkipHosts(HashSet<String> set) {
        // Does nothing before init. It finds an interceptor only when init ran with rewriteHost
        // true. The set itself is stored rather than copied, so later changes to it are seen.
        if (client != null) {
            client.interceptors();
            Iterator<Interceptor> it = client.interceptors().iterator();
            while (it.hasNext()) {
                Interceptor interceptor = it.next();
                if (interceptor instanceof HostRewriteInterceptor) {
                    ((HostRewriteInterceptor) interceptor).setSkipHosts(set);
                    break;
                }
            }
        }
    }
}
