/*
 * Resolves a host name to IP strings, either blocking or in the background.
 */
package com.zaltenex.android.hqdns.remote;

import java.util.List;

public interface HostResolver {
  List<String> resolve(String host);
  void resolveAsync(String host);
}
