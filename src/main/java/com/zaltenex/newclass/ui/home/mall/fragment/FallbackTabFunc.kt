/*
 * Used with onErrorResumeNext, it ignores the throwable and emits one empty AppCustomTabRes so the
 * downstream zip still gets a value.
 */
package com.zaltenex.newclass.ui.home.mall.fragment

import com.velrono.data.server.mall.response.AppCustomTabRes
import rx.Observable
import rx.functions.Func1

/**
 * 自定义Tab数据fallback
 */
internal object FallbackTabFunc : Func1<Throwable, Observable<out AppCustomTabRes>> {
    override fun call(throwable: Throwable?): Observable<out AppCustomTabRes> {
        return Observable.just(AppCustomTabRes())
    }
}
