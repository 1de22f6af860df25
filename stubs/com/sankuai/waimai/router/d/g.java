// Stand-in for WMRouter's global completion listener (shrunk name g): a(request) on success,
// a(request, code) on failure.
package com.sankuai.waimai.router.d;

import androidx.annotation.NonNull;

import com.sankuai.waimai.router.core.UriRequest;

public abstract class g {
    public abstract void a(@NonNull UriRequest request);

    public abstract void a(@NonNull UriRequest request, int code);
}
