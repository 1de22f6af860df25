/*
 * Logs and reports a failed home ad request and continues with an empty ad response.
 */
package com.lorlanex.android.examchannel;

import com.velrono.data.server.response.HomeAdRes;
import com.lorlanex.android.platform.report.ErrorReporter;
import com.yy.android.educommon.log.Logger;

import rx.Observable;
import rx.functions.Func1;

/**
 * A single substitute item is needed because the loader's zip takes exactly one value from each of
 * its eight sources.
 */
class HomeAdErrorHandler implements Func1<Throwable, Observable<? extends HomeAdRes>> {

    final CourseLoader loader;

    HomeAdErrorHandler(CourseLoader loader) {
        this.loader = loader;
    }

    @Override
    public Observable<? extends HomeAdRes> call(Throwable throwable) {
        ErrorReporter.report(new Exception("get home ad error!", throwable));
        Logger.error(this, "get home ad error!", throwable);

        // 广告数据错误继续处理
        return Observable.just(new HomeAdRes());
    }
}
