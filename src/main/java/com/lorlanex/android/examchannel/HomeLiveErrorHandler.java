/*
 * Logs and reports a failed live list request and continues with an empty live list response.
 */
package com.lorlanex.android.examchannel;

import com.velrono.data.server.response.HomeLiveListRes;
import com.lorlanex.android.platform.report.ErrorReporter;
import com.yy.android.educommon.log.Logger;

import rx.Observable;
import rx.functions.Func1;

/**
 * Emitting one item rather than none keeps the zip in the course loader producing a model when the
 * live request fails.
 */
class HomeLiveErrorHandler implements Func1<Throwable, Observable<? extends HomeLiveListRes>> {

    final CourseLoader loader;

    HomeLiveErrorHandler(CourseLoader loader) {
        this.loader = loader;
    }

    @Override
    public Observable<? extends HomeLiveListRes> call(Throwable throwable) {
        ErrorReporter.report(new Exception("get home live list error!", throwable));
        Logger.error(this, "get home live list error!", throwable);

        // 直播数据错误继续处理
        return Observable.just(new HomeLiveListRes());
    }
}
