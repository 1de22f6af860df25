/*
 * Acts as one link of the interceptor chain: it loads the chain's current key through an
 * OkHttpResourceLoader and returns that response. Only when the loader yields null is the same key
 * handed to the next interceptor.
 */
package com.lorlanex.android.webView.cache.intercept;

import android.content.Context;

import com.lorlanex.android.webView.cache.loader.CacheLoader;
import com.lorlanex.android.webView.cache.loader.OkHttpResourceLoader;
import com.lorlanex.android.webView.cache.key.CacheKey;
import com.lorlanex.android.webView.cache.response.WebResponse;

/**
 * 通过资源加载器加载CacheKey对应的资源，加载不到时交给后续拦截器处理
 */
public class DefaultRemoteResourceInterceptor implements ResourceInterceptor {
    private CacheLoader resourceLoader;

    public DefaultRemoteResourceInterceptor(Context context) {
        resourceLoader = new OkHttpResourceLoader(context);
    }

    @Override
    public WebResponse intercept(InterceptorChain chain) {
        CacheKey request = chain.getRequest();
        WebResponse response = resourceLoader.load(request);
        if (response != null) {
            return response;
        }
        // A null result here means no later interceptor produced a response either.
        return chain.proceed(request);
    }
}
