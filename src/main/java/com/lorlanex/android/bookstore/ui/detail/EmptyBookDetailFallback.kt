/*
 * Serves as the detail request's error fallback: any throwable is replaced by one default
 * BookDetailRes, so the zip still emits.
 */
package com.lorlanex.android.bookstore.ui.detail

import com.lorlanex.android.bookstore.data.response.BookDetailRes
import rx.Observable
import rx.functions.Func1

internal object EmptyBookDetailFallback : Func1<Throwable, Observable<out BookDetailRes>> {
    override fun call(e: Throwable?): Observable<out BookDetailRes> {
        return Observable.just(BookDetailRes())
    }
}
