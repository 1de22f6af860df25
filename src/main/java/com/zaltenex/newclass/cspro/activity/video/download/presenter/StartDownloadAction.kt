/*
 * Asks each selected CSProDownloadLesson to start downloading into the video directory given by
 * StoragePaths, skipping items of other types, then emits a single true and completes. It serves
 * as the creation block of an Emitter-based observable, so the loop runs on whatever thread
 * subscribes.
 */
package com.zaltenex.newclass.cspro.activity.video.download.presenter

import android.content.Context
import com.zaltenex.newclass.cspro.entity.CSProDownloadLesson
import com.zaltenex.newclass.studycenter.coursedetail.download.CourseDownloadItem
import com.zaltenex.newclass.utils.StoragePaths
import rx.Emitter
import rx.functions.Action1

internal class StartDownloadAction(
    private val selectBeans: List<CourseDownloadItem<*, *>>,
    private val context: Context
) : Action1<Emitter<Boolean>> {

    override fun call(emitter: Emitter<Boolean>) {
        selectBeans.forEach {
            val bean = it.value
            if (bean is CSProDownloadLesson) {
                bean.startDownload(StoragePaths.getVideoDir(context))
            }
        }
        emitter.onNext(true)
        emitter.onCompleted()
    }
}
