/*
 * Logs and reports a failed banner request and continues with an empty banner response.
 */
package com.lorlanex.android.examchannel;

import com.velrono.data.server.response.NewBannerRes;
import com.lorlanex.android.platform.report.ErrorReporter;
import com.yy.android.educommon.log.Logger;

import rx.Observable;
import rx.functions.Func1;

/**
 * Attached with onErrorResumeNext to the banner call; emitting one substitute item keeps the
 * eight-way zip from completing without a home model.
 */
class BannerErrorHandler implements Func1<Throwable, Observable<? extends NewBannerRes>> {

    final CourseLoader loader;

    BannerErrorHandler(CourseLoader loader) {
        this.loader = loader;
    }

    @Override
    public Observable<? extends NewBannerRes> call(Throwable throwable) {
        ErrorReporter.report(new Exception("get banner error", throwable));
        Logger.error(this, "get banner error!", throwable);

        // 继续处理
        return Observable.just(new NewBannerRes());
    }
}
