/*
 * A no-op Action0, used here as a subscriber's completion callback.
 */
package com.zaltenex.newclass.studycenter.report

import rx.functions.Action0

object EmptyAction : Action0 {
    override fun call() {
        //do nothing
    }
}
