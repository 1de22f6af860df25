/*
 * A shared completion handler that does nothing, for subscriptions that ignore onCompleted.
 */
package com.zaltenex.newclass.download.material

import rx.functions.Action0

internal class NoOpAction : Action0 {
    companion object {
        val IGNORE_COMPLETE: Action0 = NoOpAction()
    }

    override fun call() {

    }
}
