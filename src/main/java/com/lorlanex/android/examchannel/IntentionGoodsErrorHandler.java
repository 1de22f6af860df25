/*
 * Logs and reports a failed intention goods group request and continues with an empty goods group
 * response.
 */
package com.lorlanex.android.examchannel;

import com.velrono.data.server.response.GoodsGroupRes;
import com.lorlanex.android.platform.report.ErrorReporter;
import com.yy.android.educommon.log.Logger;

import rx.Observable;
import rx.functions.Func1;

/**
 * Placed after the name-filling map, so an exception there also lands here and still yields the
 * one item zip needs.
 */
class IntentionGoodsErrorHandler implements Func1<Throwable, Observable<? extends GoodsGroupRes>> {

    final CourseLoader loader;

    IntentionGoodsErrorHandler(CourseLoader loader) {
        this.loader = loader;
    }

    @Override
    public Observable<? extends GoodsGroupRes> call(Throwable throwable) {
        ErrorReporter.report(new Exception("get intention goods error!", throwable));
        Logger.error(this, "get intention goods error!", throwable);

        // intention 格式错误继续处理
        return Observable.just(new GoodsGroupRes());
    }
}
