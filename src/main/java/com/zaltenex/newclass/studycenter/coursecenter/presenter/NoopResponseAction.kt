/*
 * Success callback that ignores each last-video-log response passed to it.
 */
package com.zaltenex.newclass.studycenter.coursecenter.presenter

import com.velrono.data.server.sc.reponse.SCLastUserVideoLogRes

internal object NoopResponseAction : (SCLastUserVideoLogRes) -> Unit { override fun invoke(p1: SCLastUserVideoLogRes): Unit = Unit }
