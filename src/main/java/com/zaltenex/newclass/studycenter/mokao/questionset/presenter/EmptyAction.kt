/*
 * A callback that does nothing, for Rx subscribe slots that need one.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.presenter

import rx.functions.Action0

object EmptyAction : Action0 {
    override fun call() {
    }

}
