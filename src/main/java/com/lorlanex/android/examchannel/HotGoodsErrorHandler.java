/*
 * Logs and reports a failed hot goods recommendation request and continues with an empty
 * recommendation response.
 */
package com.lorlanex.android.examchannel;

import com.velrono.data.server.mall.response.RecommendListRes;
import com.lorlanex.android.platform.report.ErrorReporter;
import com.yy.android.educommon.log.Logger;

import rx.Observable;
import rx.functions.Func1;

/**
 * The one substitute item matters because zip in the course loader finishes without a result if
 * any of its sources emits nothing.
 */
class HotGoodsErrorHandler implements Func1<Throwable, Observable<? extends RecommendListRes>> {

    final CourseLoader loader;

    HotGoodsErrorHandler(CourseLoader loader) {
        this.loader = loader;
    }

    @Override
    public Observable<? extends RecommendListRes> call(Throwable throwable) {
        ErrorReporter.report(new Exception("get home hot goods error!", throwable));
        Logger.error(this, "get home hot goods error!", throwable);

        // 热销商品数据错误继续处理
        return Observable.just(new RecommendListRes());
    }
}
