package com.lorlanex.android.webView.core.cache;

import com.lorlanex.android.webView.cache.WebResourceCache;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The file extensions (as WebViewCacheInterceptor asks by them) that the web view cache keeps: by
 * default scripts, style sheets, images and fonts. Entries can be added, removed or cleared.
 */
public class DefaultWebResourceCache implements WebResourceCache {

    private final Set<String> types = new HashSet<>(Arrays.asList(
            "css", "js", "png", "jpeg", "jpg", "gif", "webp", "svg", "ico", "woff", "woff2", "ttf"));

    @Override
    public synchronized void store(String type) {
        types.add(type);
    }

    @Override
    public synchronized void evict(String type) {
        types.remove(type);
    }

    @Override
    public synchronized boolean contains(String type) {
        return type != null && types.contains(type);
    }

    @Override
    public synchronized void clear() {
        types.clear();
    }
}
