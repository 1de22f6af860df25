/*
 * One chain step either returns a response or delegates through chain.proceed.
 */
package com.lorlanex.android.webView.cache.intercept;

import com.lorlanex.android.webView.cache.response.WebResponse;

/**
 * {@link ResourceInterceptor}执行真正的资源获取过程，或者本地缓存，或者远程请求
 */
public interface ResourceInterceptor {
    WebResponse intercept(InterceptorChain chain);
}
