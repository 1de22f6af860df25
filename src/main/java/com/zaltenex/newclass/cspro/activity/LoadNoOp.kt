/*
 * An RxJava Action0 whose call does nothing, identical in behaviour to DoOnSubscribeNoOp.
 */
package com.zaltenex.newclass.cspro.activity

import rx.functions.Action0

internal object LoadNoOp : Action0 {
    override fun call() {}
}
