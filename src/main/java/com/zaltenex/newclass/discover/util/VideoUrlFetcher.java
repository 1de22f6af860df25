/*
 * Implements DataLoader by uploading the whole file in one call through ImageUploader with the
 * current session id and emitting the URL it returns. The Observable goes to the callback
 * unsubscribed and scheduled on an io thread, so the upload starts only when the caller
 * subscribes. Either failure path sets the failed flag.
 */
package com.zaltenex.newclass.discover.util;

import android.text.TextUtils;

import com.velrono.data.ImageUploader;
import com.lorlanex.android.platform.exception.ApiException;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class VideoUrlFetcher implements DataLoader {

    @Override
    public void load(String passport, String path, LoadCallback cb) {
        cb.onSuccess(fetchUrl(path).subscribeOn(Schedulers.io()));
    }

    /**
     * Volatile because it is written on the io thread, and nothing in this class sets it back to
     * false.
     */
    volatile boolean failed = false;

    private Observable<String> fetchUrl(String path) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    String url = ImageUploader.uploadFile(
                            UserInfoUtil.getSessionId(), path);

                    // An empty URL counts as failure and is reported as a Throwable with no
                    // message.
                    if (TextUtils.isEmpty(url)) {
                        failed = true;
                        subscriber.onError(new Throwable());
                    } else {
                        subscriber.onNext(url);
                        subscriber.onCompleted();
                    }
                } catch (IOException e) {
                    failed = true;
                    // An IOException is wrapped as an ApiException that keeps its message.
                    subscriber.onError(new ApiException("call upload api error:" + e.getMessage()));
                }
            }
        });
    }
}
