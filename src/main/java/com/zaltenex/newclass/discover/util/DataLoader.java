/*
 * Contract for loading a string asynchronously by script and promise name. Results arrive through
 * LoadCallback as an Observable, an error, or the Subscription for cancelling.
 */
package com.zaltenex.newclass.discover.util;

import rx.Observable;
import rx.Subscription;

/**
 * 异步加载字符串数据
 */
public interface DataLoader {
    interface LoadCallback {
        void onSuccess(Observable<String> observable);
        void onError(Throwable throwable);
        void onSubscribed(Subscription subscription);
    }

    void load(String javaScriptName, String promiseName, LoadCallback callback);
}
