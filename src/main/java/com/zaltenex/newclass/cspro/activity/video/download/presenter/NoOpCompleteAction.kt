/*
 * RxJava completion callback whose call does nothing at all.
 */
package com.zaltenex.newclass.cspro.activity.video.download.presenter

import rx.functions.Action0

internal object NoOpCompleteAction : Action0 {
    override fun call() {
    }
}
