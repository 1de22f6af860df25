package com.lorlanex.android.repository;

import com.lorlanex.android.repository.model.ItemInfo;

/**
 * The app's identity that ApiClient adds to every request (app id, org, version, user agent);
 * empty until ConfigInitTask sets it.
 */
public class RepositoryApiConfig {

    private static ItemInfo config = new ItemInfo.ItemInfoBuilder().build();

    public static ItemInfo getConfig() {
        return config;
    }

    public static void setConfig(ItemInfo itemInfo) {
        config = itemInfo;
    }
}
