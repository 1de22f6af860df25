/*
 * Two read paths share the cache and the resolvedAt times. getAllIps and resolveIp may block on a
 * server query when the cache is empty, while getCachedIp and getCachedIpv6 return what is cached
 * and schedule a background fetch. refreshHost drops a host's entry before fetching it again.
 */
package com.zaltenex.android.hqdns.internal.httpdns;

import android.content.Context;

import com.zaltenex.android.hqdns.BuildConfig;
import com.zaltenex.android.hqdns.HttpDnsLogger;
import com.zaltenex.android.hqdns.internal.cache.CacheImpl;
import com.zaltenex.android.hqdns.internal.cache.IpCache;
import com.zaltenex.android.hqdns.remote.HttpHostResolver;

import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;

/**
 * Answers from the IpCache and asks the resolver server (HttpHostResolver) for what it lacks. A
 * cached host older than the cache TTL is refreshed in the background.
 */
public class HttpDnsResolverImpl implements HttpDnsResolver {
    private static final int MAX_ATTEMPTS = 2;
    private final IpCache cache;
    private final HttpHostResolver resolver;
    /**
     * For each host, the time a fetch last started or finished; cachedIps compares it with
     * cacheTtl to decide on a refresh.
     */
    private final Map<String, Long> resolvedAt = new ConcurrentHashMap<>();
    /**
     * Read only by the staleness check here; setCacheTtl does not pass it to the cache.
     */
    private long cacheTtl = CacheImpl.CACHE_TTL_MS;

    public HttpDnsResolverImpl(Context context, OkHttpClient client, String accountId, String secretKey) {
        cache = new CacheImpl(context);
        resolver = new HttpHostResolver(context, client, BuildConfig.VERSION_NAME, accountId, MAX_ATTEMPTS, cache);
    }

    @Override
    public void refreshHost(String host) {
        // Because the entry is removed first, reads made before the new answer arrives see a miss
        // instead of the old IPs.
        cache.remove(host);
        resolver.resolveAsync(host);
    }

    @Override
    public String resolveIp(String host) {
        // Can block on the server when the cache holds nothing for the host.
        return first(getAllIps(host));
    }

    @Override
    public String getCachedIp(String host) {
        return first(cachedIps(host));
    }

    @Override
    public String getCachedIpv6(String host) {
        List<String> ips = cachedIps(host);
        if (ips != null) {
            for (String ip : ips) {
                // Only IPv6 text contains colons, so the first such entry is returned; a list with
                // only IPv4 entries gives null.
                if (ip.contains(":")) {
                    return ip;
                }
            }
        }
        return null;
    }

    @Override
    public List<String> getAllIps(String host) {
        List<String> ips = cache.get(host);
        // An empty list counts as a miss; a null answer from the server leaves resolvedAt
        // untouched and is returned as null.
        if (ips == null || ips.isEmpty()) {
            ips = resolver.resolve(host);
            if (ips != null) {
                resolvedAt.put(host, System.currentTimeMillis());
            }
        }
        return ips;
    }

    @Override
    public String getLocalIp(String host) {
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (Exception e) {
            HttpDnsLogger.logThrowable(e);
            return null;
        }
    }

    @Override
    public void setCacheTtl(long ttl) {
        cacheTtl = ttl;
    }

    @Override
    public void preResolve(List<String> domains) {
        // A null list throws NullPointerException.
        for (String domain : domains) {
            resolver.resolveAsync(domain);
        }
    }

    /**
     * The cached list without waiting; a missing or stale entry is fetched in the background.
     */
    private List<String> cachedIps(String host) {
        List<String> ips = cache.get(host);
        Long at = resolvedAt.get(host);
        // With cacheTtl 60000: resolved at 1000 and read at 62000 gives 61000 > 60000, so a
        // refresh starts; read at 61000, the gap equals the TTL and nothing starts. Recording the
        // time before the async call keeps repeated reads from starting duplicate fetches.
        if (ips == null || at == null || System.currentTimeMillis() - at > cacheTtl) {
            resolvedAt.put(host, System.currentTimeMillis());
            resolver.resolveAsync(host);
        }
        // Returns the old list at once, even when it is stale or null.
        return ips;
    }

    private static String first(List<String> ips) {
        return ips == null || ips.isEmpty() ? null : ips.get(0);
    }
}
