/*
 * A shared error handler that discards any Throwable, so a subscription's failures reach no
 * callback.
 */
package com.zaltenex.newclass.download.material

import rx.functions.Action1

internal class NoOpErrorAction<T> : Action1<Throwable?> {
    companion object {
        val IGNORE_ERROR: Action1<Throwable?> = NoOpErrorAction<Any>()
    }

    override fun call(t: Throwable?) {

    }
}
