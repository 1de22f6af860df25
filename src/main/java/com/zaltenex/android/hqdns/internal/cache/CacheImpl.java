/*
 * Caches resolved IP lists per host in a private SharedPreferences file named by PREF_NAME. put
 * stores the list as JSON under "host_ip_" plus the host, and writes a companion "_expire_time"
 * key set CACHE_TTL_MS ahead. get and isValid read that timestamp and treat a missing or expired
 * entry as absent. remove deletes both keys together. No state is held in memory: every call
 * reopens the preference file.
 */
package com.zaltenex.android.hqdns.internal.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zaltenex.android.hqdns.HttpDnsLogger;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class CacheImpl implements IpCache {
  private static final String PREF_NAME = "pref_dns";
  /**
   * 30 * 60 * 1000 = 1,800,000 ms, or 30 minutes; the product fits in an int before widening to
   * long.
   */
  public static final long CACHE_TTL_MS = 30 * 60 * 1000;
  private Context context;

  public CacheImpl(Context context) {
    this.context = context;
  }

  @Override
  public void put(String host, List<String> ips) {
    // 没有解析出ip时不缓存
    if (TextUtils.isEmpty(host) || ips == null || ips.isEmpty()) return;
    SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    Gson gsonHelper = new Gson();
    // preference不支持list存储所以将List转成string存入
    sp.edit().putString("host_ip_"+host, gsonHelper.toJson(ips))
        .putLong("host_ip_"+host+"_expire_time", System.currentTimeMillis() + CACHE_TTL_MS) // 设置ip地址cache过期时间
        .apply();
  }

  @Override
  public boolean isValid(String host) {
    if (TextUtils.isEmpty(host)) return false;
    SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    // The default of 0 makes a missing expiry key read as already expired.
    long expireTime = sp.getLong("host_ip_"+host+"_expire_time", 0);

    return sp.contains("host_ip_"+host) && System.currentTimeMillis() < expireTime;
  }

  @Override
  public List<String> get(String host) {
    if (TextUtils.isEmpty(host)) return null;
    Gson gsonHelper = new Gson();
    SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    String data = sp.getString("host_ip_"+host, null);
    long expireTime = sp.getLong("host_ip_"+host+"_expire_time", 0);

    // At exactly expireTime this check still lets the entry through, while isValid uses a strict
    // less-than and reports it invalid.
    if (TextUtils.isEmpty(data) || System.currentTimeMillis() > expireTime) {
      HttpDnsLogger.logInfo("ip cache is empty or expired! host:"+host);
      return null;
    }

    HttpDnsLogger.logInfo("get ip from cache for host:"+host);

    // The anonymous TypeToken subclass keeps the generic List<String> type, which a plain class
    // literal would lose.
    Type type = new TypeToken<List<String>>(){}.getType();
    return gsonHelper.fromJson(data, type);
  }

  @Override
  public void remove(String host) {
    if (TextUtils.isEmpty(host)) return;
    SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    sp.edit().remove("host_ip_"+host).remove("host_ip_"+host+"_expire_time").apply();
  }
}
