package com.lorlanex.android.webView.core.cache;

import com.lorlanex.android.webView.cache.WebResourceCache;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The set of resource types the web view cache keeps: by default scripts, style sheets, images
 * and fonts. Entries can be added, removed or cleared.
 */
public class DefaultWebResourceCache implements WebResourceCache {

    private final Set<String> types = new HashSet<>(Arrays.asList(
            "text/css", "application/javascript", "text/javascript", "application/x-javascript",
            "image/png", "image/jpeg", "image/jpg", "image/gif", "image/webp", "image/svg+xml",
            "image/x-icon", "font/woff", "font/woff2", "font/ttf", "application/font-woff",
            "application/x-font-ttf"));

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
