/*
 * Logs and reports a failed goods group id list request and continues with an empty id list
 * response.
 */
package com.lorlanex.android.examchannel;

import com.velrono.data.server.mall.response.GoodsGroupIdListRes;
import com.lorlanex.android.platform.report.ErrorReporter;
import com.yy.android.educommon.log.Logger;

import rx.Observable;
import rx.functions.Func1;

/**
 * One item rather than an empty stream, because the loader's zip needs a value from every source
 * to build the model.
 */
class IntentionGoodsIdErrorHandler implements Func1<Throwable, Observable<? extends GoodsGroupIdListRes>> {

    final CourseLoader loader;

    IntentionGoodsIdErrorHandler(CourseLoader loader) {
        this.loader = loader;
    }

    @Override
    public Observable<? extends GoodsGroupIdListRes> call(Throwable throwable) {
        ErrorReporter.report(new Exception("get intention goods error!", throwable));
        Logger.error(this, "get intention goods error!", throwable);

        // intention 格式错误继续处理
        return Observable.just(new GoodsGroupIdListRes());
    }
}
