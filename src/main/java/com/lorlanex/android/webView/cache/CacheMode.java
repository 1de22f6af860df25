package com.lorlanex.android.webView.cache;

/**
 * 在WebView拦截的时候可以使用,强制缓存或不缓存
 */
public enum CacheMode {
    /**
     * 不缓存
     */
    NOCACHE,
    /**
     * 使用缓存
     */
    CACHE
}
