/*
 * A do-nothing completion callback for Rx subscribe calls that require one.
 */
package com.zaltenex.newclass.studycenter.studyplan.presenter

import rx.functions.Action0

internal object EmptyAction : Action0 {

    override fun call() {
    }
}
