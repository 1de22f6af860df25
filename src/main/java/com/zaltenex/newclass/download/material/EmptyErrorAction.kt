/*
 * No-op error handler that silently drops every error it receives.
 */
package com.zaltenex.newclass.download.material

import rx.functions.Action1

internal object EmptyErrorAction : Action1<Throwable?> {
    override fun call(throwable: Throwable?) {}
}
