package com.zaltenex.newclass.cspro.presenter;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * Delay before each poll retry, chosen by attempt count and time since startTime: within 20 s,
 * attempts 1–2 wait 8 s and later ones 4 s; from 20 to 25 s it waits 4 s; after that 2 s. The 11th
 * failure ends with an error.
 */
class RetryDelayFunc implements Func1<Throwable, Observable<?>> {
    private final RetryOnFailure retryOnFailure;

    RetryDelayFunc(RetryOnFailure retryOnFailure) {
        this.retryOnFailure = retryOnFailure;
    }

    @Override
    public Observable<?> call(Throwable throwable) {
        retryOnFailure.presenter.retryCount++;
        Log.e("TAG", "CSProStudySchedulePresenter 第" + retryOnFailure.presenter.retryCount + "次call:" + throwable);
        if (retryOnFailure.presenter.retryCount > 10) {
            return Observable.error(new Throwable("排课失败"));
        }
        if (System.currentTimeMillis() - retryOnFailure.startTime < 20000L) {
            if (retryOnFailure.presenter.retryCount <= 2) {
                return Observable.just(1).delay(8, TimeUnit.SECONDS);
            }
            return Observable.just(1).delay(4, TimeUnit.SECONDS);
        } else {
            if (System.currentTimeMillis() - retryOnFailure.startTime < 25000L) {
                return Observable.just(1).delay(4, TimeUnit.SECONDS);
            }
            return Observable.just(1).delay(2, TimeUnit.SECONDS);
        }
    }
}
