/*
 * Error callback that ignores its throwable, so checkTeacher drops request failures.
 */
package com.zaltenex.newclass.cspro.activity

import rx.functions.Action1

internal object NoopErrorAction : Action1<Throwable?> {
    override fun call(throwable: Throwable?) {}
}
