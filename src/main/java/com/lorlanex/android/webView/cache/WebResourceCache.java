/*
 * Contract for tracking cached resources by URL: add, remove, test, clear.
 */
package com.lorlanex.android.webView.cache;

public interface WebResourceCache {
    void store(String url);

    void evict(String url);

    boolean contains(String url);

    void clear();
}
