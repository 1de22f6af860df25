/*
 * Runs the delete and open actions for CSPro resources that have already been downloaded. Deletion
 * runs off the main thread: each selected resource has its database row, its download entry and
 * its file removed, and the result is reported to the callback. A tap on an item first checks
 * whether the purchased goods have expired, and only then opens resource type 1 in the video
 * player.
 */
package com.zaltenex.newclass.download.fragment.video.base

import android.app.Activity
import com.velrono.data.database.DBManager
import com.zaltenex.newclass.cspro.activity.video.CSProVideoPlayActivity
import com.zaltenex.newclass.cspro.entity.CSProDownloadResource
import com.zaltenex.newclass.download.adapter.DefaultFlaggedValue
import com.lorlanex.android.platform.utils.ToastUtil
import o.v.a.a.b.b
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CSProDownloadActions : BaseDownloadPresenter() {
    override fun <T> isSameItem(o1: Any?, o2: T): Boolean {
        // Two CSPro resources are compared by id alone; any other pair is left to the base
        // comparison.
        return if (o1 !is CSProDownloadResource || o2 !is CSProDownloadResource) {
            super.isSameItem(o1, o2)
        } else o1.id === o2.id
    }

    override fun deleteDownloads(select: List<DefaultFlaggedValue<*>>) {
        // In RxJava 1 the first subscribeOn wins for the source, so the deletion loop runs on io,
        // while the later subscribeOn(mainThread) makes doOnSubscribe show the loading dialog on
        // the main thread.
        subscriptions?.add(Observable.create({ emitter: Emitter<Boolean> ->
            val dao = DBManager.getInstance().csProVideoDao
            for (item in select) {
                // Entries whose value is not a CSProDownloadResource are skipped silently, and the
                // result is still true.
                if (item.value is CSProDownloadResource) {
                    dao.deleteByKey((item.value as CSProDownloadResource).id)
                    downloadManager?.a((item.value as CSProDownloadResource).downloadId)
                    b.a((item.value as CSProDownloadResource).filePath)
                }
            }
            emitter.onNext(true)
            emitter.onCompleted()
        }, Emitter.BackpressureMode.NONE)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { callback?.showLoadingDialog() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ deleteResult: Boolean -> callback?.onDeleteResult(deleteResult) }, {
                    // On any error the dialog is hidden and the delete is reported as failed, even
                    // if some items were already removed.
                    callback?.hideLoadingDialog()
                    callback?.onDeleteResult(false)
                }, { callback?.hideLoadingDialog() }))
    }

    override fun onItemClick(downloadedNewSecondBean: DefaultFlaggedValue<*>, context: Activity) {
        if (downloadedNewSecondBean.value is CSProDownloadResource) {
            // A positive good.size is treated as a millisecond expiry time; for example, a size of
            // 1000 has long passed, so the toast is shown. A size of 0 or a null good skips the
            // check.
            if ((good?.size ?: 0L) > 0L && System.currentTimeMillis() > (good?.size ?: 0L)) {
                ToastUtil.showPlainMessage(context, "商品已过期，请重新购买后查看！")
                return
            }
            val item = downloadedNewSecondBean.value as CSProDownloadResource
            // Only resourceType 1 opens the player; other types do nothing.
            if (item.resourceType == 1) {
                CSProVideoPlayActivity.start(context, item.objName,
                        item.filePath, item.resourceId.toLong(), item.objId.toLong(), item.objName, item.categoryId,
                        item.deliveryType, item.courseType, item.productId,
                        false, false, true, 0,
                        item.sourceType, item.sourceName, item.pathId)
            }
        }
    }
}
