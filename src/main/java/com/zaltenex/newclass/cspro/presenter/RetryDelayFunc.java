/*
 * Picks the delay before each retry of a polled request, or ends the retries with an error. It
 * reads a start time and a shared attempt counter from either a RetryOnFailure or a RetryNotifier,
 * and exactly one of those fields is set by each constructor. Each emitted delayed value makes
 * retryWhen resubscribe, and the error it returns makes retryWhen stop and pass that error on.
 */
package com.zaltenex.newclass.cspro.presenter;

import android.util.Log;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

class RetryDelayFunc implements Func1<Throwable, Observable<?>> {
    private final RetryOnFailure retryOnFailure;
    /**
     * Null when built for RetryOnFailure; call uses that to choose the branch.
     */
    final RetryNotifier notifier;

    RetryDelayFunc(RetryOnFailure retryOnFailure) {
        this.retryOnFailure = retryOnFailure;
        this.notifier = null;
    }

    RetryDelayFunc(RetryNotifier notifier) {
        super();
        this.retryOnFailure = null;
        this.notifier = notifier;
    }

    @Override
    public Observable<?> call(Throwable throwable) {
        if (notifier != null) {
            return callForNotifier(throwable);
        }
        // The counter lives on the presenter, not here. It is incremented before the check, so ten
        // retries are allowed and the 11th failure stops polling.
        retryOnFailure.presenter.retryCount++;
        Log.e("TAG", "CSProStudySchedulePresenter 第" + retryOnFailure.presenter.retryCount + "次call:" + throwable);
        if (retryOnFailure.presenter.retryCount > 10) {
            return Observable.error(new Throwable("排课失败"));
        }
        // The delay depends on the time since startTime. Under 20 s, the first two retries wait 8
        // s and later ones 4 s. From 20 s to under 25 s the wait is 4 s, and from 25 s on it is 2
        // s. For example, failures at about 0, 8, 16, 20 and 24 s wait 8, 8, 4, 4 and 4 s.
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

    /**
     * The same schedule for CSProStudySettingPresenter's polling (RetryNotifier).
     */
    private Observable<?> callForNotifier(Throwable throwable) {
        // Same counter rule and delay table as call, applied to the notifier's presenter and start
        // time.
        notifier.presenter.retryCount++;
        Log.e("TAG", "CSProStudySchedulePresenter 第" + notifier.presenter.retryCount + "次call:" + throwable);
        if (notifier.presenter.retryCount > 10) {
            return Observable.error(new Throwable("排课失败"));
        }
        // 根据已等待时长和重试次数决定下次重试的延迟
        if (System.currentTimeMillis() - notifier.startTime < 20 * 1000) {
            if (notifier.presenter.retryCount <= 2) {
                return Observable.just(1).delay(8, TimeUnit.SECONDS);
            }
            return Observable.just(1).delay(4, TimeUnit.SECONDS);
        }
        if (System.currentTimeMillis() - notifier.startTime >= 25 * 1000) {
            return Observable.just(1).delay(2, TimeUnit.SECONDS);
        }
        return Observable.just(1).delay(4, TimeUnit.SECONDS);
    }
}
