/*
 * Fetches a resource synchronously over OkHttp for a cache key and wraps the body stream in a
 * WebResponse. It returns null on a non-success status, a missing body or any exception. The
 * request is tagged with the key's cache key string, and CACHE-mode keys get a marker header
 * before all key headers are copied on.
 */
package com.lorlanex.android.webView.cache.loader;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorlanex.android.webView.interceptor.WebViewHttpClient;
import com.lorlanex.android.webView.cache.key.CacheKey;
import com.lorlanex.android.webView.cache.CacheMode;
import com.lorlanex.android.webView.cache.response.WebResponse;
import com.lorlanex.android.webView.util.HttpHeaderUtils;
import com.lorlanex.android.webView.util.MimeTypeUtils;
import com.yy.android.educommon.log.Logger;

import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 通过Okhttp加载资源，请求以缓存key作为tag
 */
public class OkHttpResourceLoader implements CacheLoader {
    private Context context;
    public OkHttpResourceLoader(Context context) {
        this.context = context;
    }
    @Override
    @Nullable
    public WebResponse load(@NonNull CacheKey key) {
        try {
            Request.Builder requestBuilder = new Request.Builder()
                    .url(key.getUrl()).tag(key.getCacheKey());
            // The marker holds CACHE's ordinal. It is put into the map from getHeaders, which
            // addHeaders reads next, so it is sent with the request.
            if (key.getCacheType() == CacheMode.CACHE) {
                Map<String, String> headers = key.getHeaders();
                headers.put("WebResourceInterceptor-Key-Cache", "" + CacheMode.CACHE.ordinal());
            }
            addHeaders(requestBuilder, key.getHeaders());
            Request request = requestBuilder.build();
            // execute() blocks the calling thread until the response arrives.
            Response response = WebViewHttpClient.getHttpClient(context).newCall(request).execute();
            if(!response.isSuccessful() || response.body() == null)  return null;

            // The MIME type is derived from the URL, not from the response's Content-Type header.
            String newMimeType = MimeTypeUtils.getMimeTypeFromUrl(key.getUrl());
            WebResponse webResponse = new WebResponse(newMimeType, response.body().byteStream());
            // Status code and headers are only set on API 21 and later. Below that the WebResponse
            // carries just the MIME type and stream.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (!TextUtils.isEmpty(response.message())) {
                }
                webResponse.setStatusCode(response.code());
                webResponse.setHeaders(HttpHeaderUtils.flattenHeaders(response.headers().toMultimap()));
            }
            return webResponse;
        }catch (Exception e) {
            Logger.error(this, "keepon OkHttpResourceLoader load Exception", e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * addHeader appends rather than replaces, so a name already on the builder gets a second
     * value. A null map adds nothing.
     */
    public void addHeaders(Request.Builder request, Map<String, String> headers) {
        if (headers == null) return;
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            request.addHeader(entry.getKey(), entry.getValue());
        }
    }
}
