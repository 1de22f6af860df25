/*
 * An error callback that drops every Throwable without logging or reporting it.
 */
package com.zaltenex.newclass.studycenter.studyplan.presenter

import rx.functions.Action1

internal object ErrorIgnoreAction : Action1<Throwable> {

    override fun call(throwable: Throwable) {
    }
}
