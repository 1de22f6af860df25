/*
 * Empty Action0 passed as the completion callback, so completion does nothing.
 */
package com.zaltenex.newclass.studycenter.record.presenter

import rx.functions.Action0

internal object NoOpAction : Action0 {
    override fun call() {

    }
}
