/*
 * RxJava error callback that ignores the Throwable it receives, null included.
 */
package com.zaltenex.newclass.cspro.activity.video.download.presenter

import rx.functions.Action1

internal object NoOpErrorAction : Action1<Throwable> {
    override fun call(t: Throwable?) {
    }
}
