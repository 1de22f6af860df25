/*
 * Walks a list of ResourceInterceptors in order, advancing one step per proceed call and exposing
 * the key each step was given.
 */
package com.lorlanex.android.webView.cache.intercept;

import com.lorlanex.android.webView.cache.key.CacheKey;
import com.lorlanex.android.webView.cache.response.WebResponse;

import java.util.List;

public class InterceptorChain {

    private List<ResourceInterceptor> interceptors;
    private int index = -1;
    private CacheKey request;

    public InterceptorChain(List<ResourceInterceptor> interceptors) {
        this.interceptors = interceptors;
    }
    public WebResponse proceed(CacheKey request) {
        // The index starts at -1 so the first call reaches element 0. Past the end it returns
        // null, and because the index is never reset, one chain serves one pass.
        if(++index >= interceptors.size()) return null;
        this.request = request;
        ResourceInterceptor interceptor = interceptors.get(index);
        return interceptor.intercept(this);
    }
    public CacheKey getRequest() {
        return request;
    }
}
