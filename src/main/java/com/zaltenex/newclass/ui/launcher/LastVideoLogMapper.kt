/*
 * Adapts LessonRecordHelper.resolveLastVideoLog to a flatMap step, turning the server's
 * last-video-log response into a one-item observable of the display bean that ShortcutActivity
 * uses.
 */
package com.zaltenex.newclass.ui.launcher

import com.velrono.data.server.entity.ShowLastUserGoodsVideoLogBean
import com.velrono.data.server.sc.reponse.SCLastUserGoodsVideoLogRes
import com.zaltenex.newclass.studycenter.courseschedule.delegate.LessonRecordHelper
import rx.Observable
import rx.functions.Func1

object LastVideoLogMapper : Func1<SCLastUserGoodsVideoLogRes, Observable<out ShowLastUserGoodsVideoLogBean>> {
    override fun call(lastUserGoodsVideoLogRes: SCLastUserGoodsVideoLogRes): Observable<out ShowLastUserGoodsVideoLogBean> {
        return Observable.just(LessonRecordHelper.resolveLastVideoLog(lastUserGoodsVideoLogRes))
    }

}
