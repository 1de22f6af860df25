package com.zaltenex.newclass.cspro.presenter;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

/**
 * Decides the delay before each retry from the retry count and the time since polling started.
 */
class RetryDelayFunc implements Func1<Throwable, Observable<?>> {
    final RetryNotifier notifier;
    RetryDelayFunc(RetryNotifier notifier) {
        super();
        this.notifier = notifier;
    }

    @Override
    public Observable<?> call(Throwable throwable) {
        // The count rises before the limit check, so the request runs at most 11 times: the 11th
        // failure makes it 11, which ends polling.
        notifier.presenter.retryCount++;
        Log.e("TAG", "CSProStudySchedulePresenter 第" + notifier.presenter.retryCount + "次call:" + throwable);
        if (notifier.presenter.retryCount > 10) {
            return Observable.error(new Throwable("排课失败"));
        }
        // 根据已等待时长和重试次数决定下次重试的延迟
        if (System.currentTimeMillis() - notifier.startTime < 20 * 1000) {
            // The first two retries wait 8 s. Example: fail at 0 s, retry at 8 s, fail, retry at
            // 16 s; later retries within 20 s wait 4 s.
            if (notifier.presenter.retryCount <= 2) {
                return Observable.just(1).delay(8, TimeUnit.SECONDS);
            }
            return Observable.just(1).delay(4, TimeUnit.SECONDS);
        }
        // After 25 s the wait drops to 2 s; between 20 and 25 s it stays 4 s.
        if (System.currentTimeMillis() - notifier.startTime >= 25 * 1000) {
            return Observable.just(1).delay(2, TimeUnit.SECONDS);
        }
        return Observable.just(1).delay(4, TimeUnit.SECONDS);
    }
}
