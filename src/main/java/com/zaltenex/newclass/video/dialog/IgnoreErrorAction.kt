/*
 * Error callback for Rx subscriptions that discards the throwable, so failures stay silent.
 */
package com.zaltenex.newclass.video.dialog

import rx.functions.Action1

internal object IgnoreErrorAction : Action1<Throwable?> {
    override fun call(t: Throwable?) {
        // Ignore.
    }
}
