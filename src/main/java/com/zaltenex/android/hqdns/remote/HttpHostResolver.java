/*
 * Looks up a host's IPs by sending a signed GET to the resolver server's host2allip endpoint
 * through OkHttp. The result is written to the shared IpCache, and the host is reported to
 * HttpDnsManager as blocked when the reply has no IPs. The blocking path (resolve, resolveHost,
 * fetchIps) and the queued path (resolveAsync) share the pending map. That map lets only one
 * request per host be in flight at a time, and a second caller simply gets no result. buildRequest
 * signs every request with an MD5 of the host and the current second.
 */
package com.zaltenex.android.hqdns.remote;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.zaltenex.android.hqdns.HttpDnsLogger;
import com.zaltenex.android.hqdns.HttpDnsManager;
import com.zaltenex.android.hqdns.internal.bean.HostIp;
import com.zaltenex.android.hqdns.internal.cache.IpCache;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpHostResolver implements HostResolver {
  private static final String DEFAULT_HOST = "dns-resolver.example";
  /**
   * Static, so setServer changes the target of later requests for every instance at once.
   */
  private static String server = "https://" + DEFAULT_HOST;
  private int attempts;
  private final OkHttpClient client;
  /**
   * The value is always the key itself.
   */
  private final ConcurrentHashMap<String, String> pending =  new ConcurrentHashMap<>();
  private int maxAttempts;
  private final String version;
  private Context context;
  private final String appId;
  private final IpCache cache;

  public HttpHostResolver(Context context, OkHttpClient client, String version, String appId, int maxAttempts, IpCache cache) {
    this.version = version;
    this.appId = appId;
    // Clamps zero or negative values to 1.
    this.maxAttempts = Math.max(maxAttempts, 1);
    this.client = client;
    this.context = context;
    this.cache = cache;
  }

  /**
   * Blocks on a network call, hence the worker-thread annotation; unlike resolve it turns every
   * null from fetchIps into an empty list.
   */
  @WorkerThread
  public List<String> resolveHost(String host) {
    List<String> results = new ArrayList<>(0);
    List<String> ips = fetchIps(host);
    if (ips != null) {
        results.addAll(ips);
    }

    return results;
  }

  @Override
  public void resolveAsync(final String host) {
    // putIfAbsent returns the existing value when a lookup for this host is already running, so
    // this call queues nothing and returns.
    if (pending.putIfAbsent(host, host) != null) {
      return;
    }

    HttpDnsLogger.logInfo("resolveHostAsync: " + host);

    Request req = buildRequest(host);

    Call call = client.newCall(req);
    call.enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        // Clearing the entry lets a later call retry the host.
        pending.remove(host);
        HttpDnsLogger.logInfo("get "+host+" ips from server error " + e.getMessage());
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        if ( response.isSuccessful()) {
          Gson gson = new Gson();
          // string() reads the whole body and closes it.
          String data = response.body().string();
          HttpDnsLogger.logInfo("get "+host+" ips from server successful, data:" + data);
          try {
            HostIp hostIp = gson.fromJson(data, HostIp.class);
            if (hostIp != null) {
              // 存入cache
              if (hostIp.mHosts != null && hostIp.mHosts.size() > 0 && hostIp.mHosts.get(0).iplist != null && hostIp.mHosts.get(0).iplist.size() > 0) {
                cache.put(host, hostIp.mHosts.get(0).iplist);
              } else {
                // 服务端没有返回该host的ip
                HttpDnsLogger.logInfo("hqdns is no contains "+host+" resolver ips");
                HttpDnsManager.getInstance().addBlockedHost(host);
              }
            }

          } catch (Exception e) {
            // 返回结果解析失败
            HttpDnsLogger.logInfo("get "+host+" ips from server error: " + data);
            HttpDnsLogger.logThrowable(e);
          }

        } else {
          HttpDnsLogger.logInfo("get "+host+" ips from server error,code" + response.code() + " msg:" + response.message());
          // Closing the unsuccessful response releases its connection.
          response.close();
        }

        pending.remove(host);
      }
    });
  }

  /**
   * Returns the first entry's IP list only on a successful response that contains IPs; every other
   * path, including a lookup already in flight, yields null.
   */
  private List<String> fetchIps(String host) {
    if (pending.putIfAbsent(host, host) != null) {
      return null;
    }

    Request req = buildRequest(host);
    try {
      Call call = client.newCall(req);
      Response response = call.execute();
      if (response.isSuccessful()) {
        String data = response.body().string();
        HttpDnsLogger.logInfo("get "+host+" ips from server successful,data:" + data);
        Gson gson = new Gson();
        HostIp hostIp = gson.fromJson(data, HostIp.class);
        // Cleared before the result is inspected, so the blocked-host branch also frees the slot.
        pending.remove(host);
        if (hostIp != null) {
          if (hostIp.mHosts != null && hostIp.mHosts.size() > 0 && hostIp.mHosts.get(0).iplist != null && hostIp.mHosts.get(0).iplist.size() > 0) {
            cache.put(host, hostIp.mHosts.get(0).iplist);
            return hostIp.mHosts.get(0).iplist;
          } else {
            // 服务端没有返回该host的ip
            HttpDnsLogger.logInfo("hqdns is no contains "+host+" resolver ips");
            HttpDnsManager.getInstance().addBlockedHost(host);
          }
        }
       return null;
      } else { 
        response.close();
        pending.remove(host);
      }

    }catch (Exception e) {
      HttpDnsLogger.logInfo("get "+host+" ips from server error " + e.getMessage());
      HttpDnsLogger.logThrowable(e);
      pending.remove(host);
    }

    return null;
  }

  @NonNull
  private Request buildRequest(String host) {
    String hostname = getHost();
    // Seconds, not milliseconds: 5,999 ms since the epoch becomes "5".
    String time = String.valueOf(System.currentTimeMillis() / 1000);
    // For host "a.com" at second 5 this hashes "a.com|5"; _t carries the same second.
    String auth = md5(host + "|" + time);
    // HttpUrl.get throws IllegalArgumentException if the server value is not an http or https URL.
    // The result looks like <server>/host2allip?_v=…&_t=…&_appid=…&_p=<host>&_auth=….
    HttpUrl url = HttpUrl.get(hostname).newBuilder()
        .addPathSegment("host2allip")
        .addQueryParameter("_v", this.version)
        .addQueryParameter("_t", time)
        .addQueryParameter("_appid", this.appId)
        .addQueryParameter("_p", host)
        .addQueryParameter("_auth", auth)
        .build();

    return new Request.Builder()
        .url(url).get() // 默认get
        .build();
  }

  private static String md5(String original) {
    try {
      // getBytes() uses the platform default charset, which is UTF-8 on Android.
      byte[] hash = MessageDigest.getInstance("MD5").digest(original.getBytes());
      return toHex(hash);
    } catch (NoSuchAlgorithmException e) {
    }
    return null;
  }

  /**
   * Masks each byte to 0..255 and pads values under 16 with a 0, giving two lowercase hex digits
   * per byte. For example, byte -1 becomes "ff" and byte 10 becomes "0a", so a 16-byte MD5 gives
   * 32 characters.
   */
  private static String toHex(byte[] bytes) {
    StringBuilder builder = new StringBuilder();
    int i = 0;
    while (true) {
      if (i >= bytes.length) {
        return builder.toString();
      }
      int j = 0xFF & bytes[i];
      if (j < 16) {
        builder.append("0");
      }
      builder.append(Integer.toHexString(j));
      i++;
    }
  }

  /**
   * Passes fetchIps' null straight through, unlike resolveHost, which returns an empty list.
   */
  @Override
  public List<String> resolve(String host) {
    return fetchIps(host);
  }

  /**
   * Points lookups at another resolver server, given as a base URL such as "http://localhost:8080".
   */
  public static void setServer(String baseUrl) {
    server = baseUrl;
  }

  /**
   * Returns the full base URL, scheme included, not a bare hostname.
   */
  private String getHost() {
    return server;
  }
}
