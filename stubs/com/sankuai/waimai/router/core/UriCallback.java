// Stand-in for WMRouter's UriCallback: an interceptor lets the request go on or ends it with a code.
package com.sankuai.waimai.router.core;

public interface UriCallback {
    void onNext();

    void onComplete(int resultCode);
}
