/*
 * Holds the process-wide singleton that sits in front of an HTTP DNS resolver and filters hosts
 * against a block list. init must run first: until then every query returns null, and refreshes
 * and pre-resolves do nothing. Each lookup checks the block list first, so a blocked host gets
 * null instead of a resolver answer.
 */
package com.zaltenex.android.hqdns;

import android.content.Context;

import com.zaltenex.android.hqdns.internal.httpdns.HttpDnsResolver;
import com.zaltenex.android.hqdns.internal.httpdns.HttpDnsResolverImpl;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

public class HttpDnsManager {
    private static HttpDnsManager INSTANCE = new HttpDnsManager();

    private HttpDnsResolver resolver;

    /**
     * Hosts added here bypass the resolver for all later calls. The list only grows, and adding a
     * host twice stores it twice.
     */
    private List<String> blockedHosts = new ArrayList<String>(2);

    private HttpDnsManager() {
    }

    public static HttpDnsManager getInstance() {
        return INSTANCE;
    }

    public void refreshHost(String host) {
        if (resolver != null && !blockedHosts.contains(host)) {
            resolver.refreshHost(host);
        }
    }

    /**
     * This is the only synchronized method, so concurrent resolveIp calls run one at a time on
     * this instance, while the cached getters don't take the lock.
     */
    public synchronized String resolveIp(String host) {
        if (resolver == null || blockedHosts.contains(host)) {
            return null;
        }
        return resolver.resolveIp(host);
    }

    public String getCachedIp(String host) {
        if (resolver != null && !blockedHosts.contains(host)) {
            return resolver.getCachedIp(host);
        }
        return null;
    }

    public String getCachedIpv6(String host) {
        if (resolver != null && !blockedHosts.contains(host)) {
            return resolver.getCachedIpv6(host);
        }
        return null;
    }

    public List<String> getAllIps(String host) {
        if (resolver != null && !blockedHosts.contains(host)) {
            return resolver.getAllIps(host);
        }
        return null;
    }

    public String getLocalIp(String host) {
        if (resolver != null && !blockedHosts.contains(host)) {
            return resolver.getLocalIp(host);
        }
        return null;
    }

    public boolean isBlocked(String host) {
        return blockedHosts.contains(host);
    }

    /**
     * Only the first init creates the resolver, and later calls with any arguments are ignored.
     * This overload sets the TTL to 10 * 60 * 1000 = 600000 ms, or ten minutes.
     */
    public void init(Context context, OkHttpClient client, String accountId, String secretKey) {
        if (resolver == null) {
            resolver = new HttpDnsResolverImpl(context, client, accountId, secretKey);
            resolver.setCacheTtl(10 * 60 * 1000L);
        }
    }

    /**
     * The caller supplies the TTL here, but it is applied only if this is the first init.
     */
    public void init(Context context, OkHttpClient client, String accountId, String secretKey, long dnsCacheTTL) {
        if (resolver == null) {
            resolver = new HttpDnsResolverImpl(context, client, accountId, secretKey);
            resolver.setCacheTtl(dnsCacheTTL);
        }
    }

    public void addBlockedHost(String host) {
        blockedHosts.add(host);
    }

    public void preResolve(List<String> domains) {
        if (this.resolver != null) {
            resolver.preResolve(domains);
        }
    }
}
