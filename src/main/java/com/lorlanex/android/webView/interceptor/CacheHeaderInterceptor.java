package com.lorlanex.android.webView.interceptor;

import android.text.TextUtils;

import java.io.IOException;

import com.lorlanex.android.webView.cache.CacheMode;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 需要添加header字段的，用这个Interceptor
 */
public class CacheHeaderInterceptor implements Interceptor {

    /**
     * 缓存的HEADER key
     */
    public static final String CACHE_KEY_HEADER = "WebResourceInterceptor-Key-Cache";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String value = request.header(CACHE_KEY_HEADER);
        Response response = chain.proceed(request);
        // CACHE has ordinal 1, so only a header value of exactly "1" opts in; a missing header or
        // "0" returns the response unchanged.
        if (!TextUtils.equals(value, CacheMode.CACHE.ordinal() + "")) {
            return response;
        }
        String path = request.url().toString();

        // The suffix checks are case-sensitive and apply to the whole URL, so x.png?v=2 or X.PNG
        // is left unchanged. 2592000 seconds is 30 days.
        if (path.endsWith(".jpg") || path.endsWith(".jpeg") || path.endsWith(".png")) {
            //只对图片的图片进行缓存控制
            return response.newBuilder()
                .removeHeader("pragma")// 清除头信息
                .removeHeader("Cache-Control")// 清除头信息
                .header("Cache-Control", "max-age=2592000")
                .build();
        } else {
            return response;
        }
    }

}
