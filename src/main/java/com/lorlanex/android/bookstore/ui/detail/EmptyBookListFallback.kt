/*
 * Serves as the hot-list request's error fallback: any throwable is replaced by one default
 * BookListRes, so the zip still emits.
 */
package com.lorlanex.android.bookstore.ui.detail

import com.lorlanex.android.bookstore.data.response.BookListRes
import rx.Observable
import rx.functions.Func1

internal object EmptyBookListFallback : Func1<Throwable, Observable<out BookListRes>> {
    override fun call(e: Throwable?): Observable<out BookListRes> {
        return Observable.just(BookListRes())
    }
}
