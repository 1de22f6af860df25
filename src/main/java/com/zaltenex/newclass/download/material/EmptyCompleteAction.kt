/*
 * No-op completion handler for subscriptions that need no completion work.
 */
package com.zaltenex.newclass.download.material

import rx.functions.Action0

internal object EmptyCompleteAction : Action0 {
    override fun call() {}
}
