package com.lorlanex.android.liveplatform;

import androidx.annotation.NonNull;

import com.sankuai.waimai.router.core.UriCallback;
import com.sankuai.waimai.router.core.UriInterceptor;
import com.sankuai.waimai.router.core.UriRequest;

/**
 * Lets a request for the live room go on only once the live config has been handed in
 * (LiveConfigHolder), which LiveEntrance reads; otherwise the request ends with an error.
 */
public class LiveInterceptor implements UriInterceptor {

    private static final int CODE_ERROR = 500;

    @Override
    public void intercept(@NonNull UriRequest request, @NonNull UriCallback callback) {
        if (LiveConfigHolder.getConfig() == null) {
            request.setErrorMessage("live config is not set");
            callback.onComplete(CODE_ERROR);
            return;
        }
        callback.onNext();
    }
}
