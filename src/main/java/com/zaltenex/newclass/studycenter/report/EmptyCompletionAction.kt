/*
 * A no-op Action0, passed where a completion callback is required.
 */
package com.zaltenex.newclass.studycenter.report

import rx.functions.Action0

object EmptyCompletionAction : Action0 {
    override fun call() {
        //do nothing
    }
}
