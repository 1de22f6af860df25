// Stand-in for the Umeng share SDK's platform keys: remembers the keys each platform was given.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps each platform's keys as given under a fixed name, the last call winning; get gives null
 * for a name never set.
 */
public final class PlatformConfig {

    private static final Map<String, String[]> CONFIGS = new HashMap<>();

    private PlatformConfig() {}

    private static void put(String name, String... values) {
        CONFIGS.put(name, values);
    }

    public static String[] get(String name) {
        return CONFIGS.get(name);
    }

    public static void setWeixin(String appId, String appSecret) { put("weixin", appId, appSecret); }
    public static void setWXFileProvider(String provider) { put("weixin.provider", provider); }
    public static void setQQZone(String appId, String appKey) { put("qq", appId, appKey); }
    public static void setQQFileProvider(String provider) { put("qq.provider", provider); }
    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) { put("sina", appKey, appSecret, redirectUrl); }
    public static void setSinaFileProvider(String provider) { put("sina.provider", provider); }
    public static void setWXWork(String appId, String secret, String agentId, String scheme) { put("wxwork", appId, secret, agentId, scheme); }
    public static void setWXWorkFileProvider(String provider) { put("wxwork.provider", provider); }
    public static void setDing(String appKey) { put("dingtalk", appKey); }
}
