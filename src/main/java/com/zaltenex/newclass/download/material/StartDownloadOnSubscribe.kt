/*
 * Starts each selected CSProDownloadItem into the material directory and skips any other value. It
 * then emits true once and completes.
 */
package com.zaltenex.newclass.download.material

import android.content.Context
import com.zaltenex.newclass.cspro.entity.CSProDownloadItem
import com.zaltenex.newclass.download.adapter.FlaggedValue
import com.zaltenex.newclass.utils.StoragePaths
import rx.Observable
import rx.Subscriber

internal class StartDownloadOnSubscribe(private val selected: List<FlaggedValue<*>>,
                                        private val context: Context) : Observable.OnSubscribe<Boolean> {
    override fun call(subscriber: Subscriber<in Boolean>) {
        for (flaggedValue in selected) {
            // A thrown exception stops the loop before true is emitted, and the error then reaches
            // the subscriber's error path, where startDownloads reports false.
            val `object` = flaggedValue.value as? CSProDownloadItem ?: continue
            `object`.startDownload(StoragePaths.getMaterialDir(context))
        }
        subscriber.onNext(true)
        subscriber.onCompleted()
    }
}
