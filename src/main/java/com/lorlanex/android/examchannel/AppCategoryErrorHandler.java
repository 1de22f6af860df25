/*
 * Logs and reports a failed category and icon request, then continues with an empty response so
 * the other home sections still load.
 */
package com.lorlanex.android.examchannel;

import com.velrono.data.server.mall.response.CategoryAndIconListRes;
import com.lorlanex.android.platform.report.ErrorReporter;
import com.yy.android.educommon.log.Logger;

import rx.Observable;
import rx.functions.Func1;

class AppCategoryErrorHandler implements Func1<Throwable, Observable<CategoryAndIconListRes>> {

    final CourseLoader loader;

    AppCategoryErrorHandler(CourseLoader loader) {
        this.loader = loader;
    }

    @Override
    public Observable<CategoryAndIconListRes> call(Throwable throwable) {
        Logger.error(this, "get app category error!", throwable);
        ErrorReporter.report(new Exception("get app category error!", throwable));

        // One item rather than an empty stream, because zip needs a value from every source.
        return Observable.just(new CategoryAndIconListRes());
    }
}
