package com.zaltenex.newclass.widget.photopicker.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Pages of the preview pager kept by key, so a page that comes back is reused.
 */
public class ViewCache<K, V> {

    private final Map<K, V> cache = new HashMap<>();

    public V get(K key) {
        return cache.get(key);
    }

    public void put(K key, V value) {
        cache.put(key, value);
    }

    public void clear() {
        cache.clear();
    }
}
