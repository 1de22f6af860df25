/*
 * Logs and reports errors from reading the cached home model, such as malformed stored JSON, and
 * ends that stream without an item.
 */
package com.lorlanex.android.examchannel;

import com.lorlanex.android.platform.report.ErrorReporter;
import com.yy.android.educommon.log.Logger;

import rx.Observable;
import rx.functions.Func1;

/**
 * Ending empty lets concat move straight on to the network load.
 */
class CacheErrorHandler implements Func1<Throwable, Observable<? extends HomeCourseModel>> {

    final CourseLoader loader;

    CacheErrorHandler(CourseLoader loader) {
        this.loader = loader;
    }

    @Override
    public Observable<? extends HomeCourseModel> call(Throwable throwable) {
        ErrorReporter.report(new Exception("get mode from cache error!", throwable));
        Logger.error(this, "get mode from cache error!", throwable);

        // 缓存格式错误继续处理
        return Observable.empty();
    }
}
