/*
 * Completion callback for Rx subscriptions that does nothing when a stream completes.
 */
package com.zaltenex.newclass.video.dialog

import rx.functions.Action0

internal object NoOpAction : Action0 {
    override fun call() {
        // No operation.
    }
}
