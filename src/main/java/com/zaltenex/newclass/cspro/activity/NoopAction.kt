/*
 * Action0 that does nothing, passed as checkTeacher's completion handler.
 */
package com.zaltenex.newclass.cspro.activity

import rx.functions.Action0

internal object NoopAction : Action0 {
    override fun call() {}
}
