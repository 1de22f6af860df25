/*
 * Passed to retryWhen, it routes each failure through RetryDelayFunc with this presenter's counter
 * and the polling start time.
 */
package com.zaltenex.newclass.cspro.presenter;

import rx.Observable;
import rx.functions.Func1;

class RetryOnFailure implements Func1<Observable<? extends Throwable>, Observable<?>> {
    final long startTime;
    final DeprecatedStudySchedulePresenter presenter;

    RetryOnFailure(DeprecatedStudySchedulePresenter presenter, long startTime) {
        this.presenter = presenter;
        this.startTime = startTime;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> observable) {
        // Every error the source emits is mapped through one shared RetryDelayFunc.
        return observable.flatMap(new RetryDelayFunc(this));
    }
}
