/*
 * Contract for host lookups: blocking and cache-only reads, background refresh and pre-resolution,
 * a local lookup and the staleness TTL.
 */
package com.zaltenex.android.hqdns.internal.httpdns;

import java.util.List;

public interface HttpDnsResolver {
    void refreshHost(String host);

    String resolveIp(String host);

    String getCachedIp(String host);

    String getCachedIpv6(String host);

    List<String> getAllIps(String host);

    String getLocalIp(String host);

    void setCacheTtl(long ttl);

    void preResolve(List<String> domains);
}
