/*
 * Contract for a per-host IP list cache: store, check freshness, read, delete.
 */
package com.zaltenex.android.hqdns.internal.cache;

import java.util.List;

public interface IpCache {

  void put(String host, List<String> ips);

  boolean isValid(String host);

  List<String> get(String host);

  void remove(String host);
}
