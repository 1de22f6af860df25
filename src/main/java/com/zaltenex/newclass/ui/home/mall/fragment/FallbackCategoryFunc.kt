/*
 * Used with onErrorResumeNext, it ignores the throwable and emits one empty UserCategoryRes so the
 * downstream zip still gets a value.
 */
package com.zaltenex.newclass.ui.home.mall.fragment

import com.velrono.data.server.response.UserCategoryRes
import rx.Observable
import rx.functions.Func1

/**
 * 一级分类数据fallback
 */
internal object FallbackCategoryFunc : Func1<Throwable, Observable<out UserCategoryRes>> {
    override fun call(throwable: Throwable?): Observable<out UserCategoryRes> {
        return Observable.just(UserCategoryRes())
    }
}
