/*
 * Supplies retryWhen with a handler that maps each error through RetryDelayFunc, built with this
 * notifier, whose presenter and startTime fields it can read.
 */
package com.zaltenex.newclass.cspro.presenter;

import rx.Observable;
import rx.functions.Func1;

class RetryNotifier implements Func1<Observable<? extends Throwable>, Observable<?>> {
    final CSProStudySettingPresenter presenter;
    final long startTime;
    RetryNotifier(CSProStudySettingPresenter presenter, long startTime) {
        super();
        this.presenter = presenter;
        this.startTime = startTime;
    }


    @Override
    public Observable<?> call(Observable<? extends Throwable> observable) {
        return observable
                .flatMap(new RetryDelayFunc(this));
    }
}
