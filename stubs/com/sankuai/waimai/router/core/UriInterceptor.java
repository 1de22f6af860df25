// Stand-in for WMRouter's UriInterceptor: runs before a request reaches its target.
package com.sankuai.waimai.router.core;

import androidx.annotation.NonNull;

public interface UriInterceptor {
    void intercept(@NonNull UriRequest request, @NonNull UriCallback callback);
}
