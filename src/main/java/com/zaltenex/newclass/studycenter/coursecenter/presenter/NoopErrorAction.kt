/*
 * Error callback that ignores every throwable it receives.
 */
package com.zaltenex.newclass.studycenter.coursecenter.presenter

internal object NoopErrorAction : (Throwable) -> Unit { override fun invoke(p1: Throwable): Unit = Unit }
