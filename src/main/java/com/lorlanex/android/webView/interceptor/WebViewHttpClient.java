/*
 * Lazily builds one process-wide OkHttpClient for web content, with a disk cache under the app's
 * cache directory and CacheHeaderInterceptor installed as a network interceptor, so the cache sees
 * the rewritten image headers. getInstance creates the singleton once using double-checked locking
 * on a volatile field. getHttpClient hands out that client, and cancelRequests stops its calls by
 * URL.
 */
package com.lorlanex.android.webView.interceptor;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * 用于webView的请求客户端
 */
public class WebViewHttpClient {
    private static volatile WebViewHttpClient instance;

    private OkHttpClient client;

    private WebViewHttpClient(Context appContext) {
        initClient(appContext);
    }

    private void initClient(Context context) {
        final String CACHE_DIR_NAME = "CacheWebViewCache";
        // 150 * 1024 * 1024 = 157,286,400 bytes, that is 150 MB; the int product fits without
        // overflow before it is widened to long.
        final long MAX_CACHE_SIZE = 150 * 1024 * 1024;
        File cacheDir = new File(context.getCacheDir().toString(), CACHE_DIR_NAME);
        Cache cache = new Cache(cacheDir, MAX_CACHE_SIZE);
        client = new OkHttpClient.Builder()
                .cache(cache)
                .connectTimeout(20L, TimeUnit.SECONDS)
                .readTimeout(20L, TimeUnit.SECONDS)
                .addNetworkInterceptor(new CacheHeaderInterceptor())
                .build();
    }


    public static OkHttpClient getHttpClient(Context context) {
        return WebViewHttpClient.getInstance(context).client;
    }

    public static WebViewHttpClient getInstance(Context context) {
        if (instance == null) {
            synchronized (WebViewHttpClient.class) {
                if (instance == null) {
                    // The application context is passed so that a short-lived caller context is
                    // never used to build the singleton.
                    instance = new WebViewHttpClient(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Matches exact URL strings against both queued and running calls, so a URL that differs only
     * in its query or fragment is not cancelled; errors are printed, not thrown.
     */
    public void cancelRequests(List<String> urls) {
        if (client == null) {
            return;
        }
        if (urls == null || urls.size() == 0) {
            return;
        }
        try {
            for (Call call : this.client.dispatcher().queuedCalls()) {
                String url = call.request().url().toString();
                if (urls.contains(url)) {
                    call.cancel();
                }
            }
            for (Call call : this.client.dispatcher().runningCalls()) {
                String url = call.request().url().toString();
                if (urls.contains(url)) {
                    call.cancel();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
