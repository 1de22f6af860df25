/*
 * An error callback that discards any Throwable, including null, so failed requests end silently.
 */
package com.zaltenex.newclass.studycenter.report

import rx.functions.Action1

object IgnoreErrorAction : Action1<Throwable?> {
    // 忽略网络异常
    override fun call(t: Throwable?) {}
}
