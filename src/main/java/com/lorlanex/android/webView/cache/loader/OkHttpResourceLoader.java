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

import t.i0;
import t.k0;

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
            i0.a_2 requestBuilder = new i0.a_2()
                    .url(key.getUrl()).tag(key.getCacheKey());
            if (key.getCacheType() == CacheMode.CACHE) {
                Map<String, String> headers = key.getHeaders();
                headers.put("WebResourceInterceptor-Key-Cache", "" + CacheMode.CACHE.ordinal());
            }
            addHeaders(requestBuilder, key.getHeaders());
            i0 request = requestBuilder.build();
            k0 response = WebViewHttpClient.getHttpClient(context).a(request).execute();
            if(!response.n() || response.a() == null)  return null;

            String newMimeType = MimeTypeUtils.getMimeTypeFromUrl(key.getUrl());
            WebResponse webResponse = new WebResponse(newMimeType, response.a().byteStream());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (!TextUtils.isEmpty(response.p())) {
                }
                webResponse.setStatusCode(response.e());
                webResponse.setHeaders(HttpHeaderUtils.flattenHeaders(response.g().e()));
            }
            return webResponse;
        }catch (Exception e) {
            Logger.error(this, "keepon OkHttpResourceLoader load Exception", e);
            e.printStackTrace();
        }
        return null;
    }

    public void addHeaders(i0.a_2 request, Map<String, String> headers) {
        if (headers == null) return;
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            request.addHeader(entry.getKey(), entry.getValue());
        }
    }
}
