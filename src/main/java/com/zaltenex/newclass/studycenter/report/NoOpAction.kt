/*
 * An Action0 that does nothing, used where a completion callback is not needed.
 */
package com.zaltenex.newclass.studycenter.report

import rx.functions.Action0

internal object NoOpAction : Action0 {
    override fun call() {
        //no-op
    }
}
