/*
 * Backs DownloadContract for study-plan materials, doing database and download-manager work on the
 * IO scheduler and delivering results to the view on the main thread. loadDownloadItems turns each
 * StudyPlanDetail into a CourseDownloadItem wrapping a CSProDownloadItem. refreshDownloadState
 * later rewrites the downloadInfo of those same items in place. startDownload calls startDownload
 * on each selected CSProDownloadItem with the material directory. Every pipeline is added to
 * compositeSubscription; when that is null, the safe call skips its argument, so nothing is
 * subscribed and the view gets no callback.
 */
package com.zaltenex.newclass.cspro.activity.video.download.presenter

import android.content.Context
import com.velrono.data.database.DBManager
import com.velrono.data.db.entity.DBCSProMaterial
import com.velrono.data.db.entity.DBCSProMaterialDao
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes.StudyPlanDetail
import com.zaltenex.newclass.cspro.entity.CSProDownloadInfo
import com.zaltenex.newclass.cspro.entity.CSProDownloadItem
import com.zaltenex.newclass.studycenter.coursedetail.download.CourseDownloadItem
import com.zaltenex.newclass.utils.StoragePaths
import com.halzhang.android.download.c
import com.halzhang.android.download.MyDownloadInfo
import com.lorlanex.android.platform.mvp.BasePresenter
import org.greenrobot.greendao.query.WhereCondition
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers

class StudyPlanDownloadPresenter constructor(mDownloadManager: c) :
    DownloadContract.DownloadPresenter, BasePresenter<DownloadContract.DownloadView>() {
    /**
     * Passed into every CSProDownloadItem that loadDownloadItems builds, so those items keep the
     * manager that was set when they were created.
     */
    var downloadManager: c = mDownloadManager

    override fun startDownload(selectBeans: List<CourseDownloadItem<*, *>>, context: Context) {
        // The upstream subscribeOn(io) runs StartDownloadAction off the main thread. The later
        // subscribeOn(mainThread) decides where doOnSubscribe runs, so showLoading happens on the
        // UI thread before the work starts.
        compositeSubscription?.add(
            Observable.create(
                StartDownloadAction(selectBeans, context),
                Emitter.BackpressureMode.NONE
            )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(object : Action0 {
                    override fun call() {
                        mvpView?.showLoading()
                    }

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action1<Boolean> {
                    override fun call(started: Boolean) {
                        // Loading is not hidden here; the completion action below hides it after
                        // this call.
                        mvpView?.onDownloadStarted(started)
                    }

                }, object : Action1<Throwable> {
                    override fun call(throwable: Throwable) {
                        // An exception from any item's startDownload ends up here, after earlier
                        // items have already had startDownload called, so the view is told false
                        // even though some items were started.
                        mvpView?.hideLoading()
                        mvpView?.onDownloadStarted(false)
                    }

                }, object : Action0 {
                    override fun call() {
                        mvpView?.hideLoading()
                    }

                })
        )
    }

    /**
     * Runs synchronously inside the subscription. Items whose value is not a CSProDownloadItem are
     * skipped, and true is emitted exactly once afterwards, so an empty or fully skipped list
     * still reports true.
     */
    private class StartDownloadAction constructor(
        private val selectBeans: List<CourseDownloadItem<*, *>>,
        private val context: Context
    ) : Action1<Emitter<Boolean>> {
        override fun call(emitter: Emitter<Boolean>) {
            for (item in selectBeans) {
                val value = item.value
                if (value is CSProDownloadItem) {
                    (value as CSProDownloadItem).startDownload(
                        StoragePaths.getMaterialDir(
                            context
                        )
                    )
                }
            }
            emitter.onNext(true)
            emitter.onCompleted()
        }

    }

    /**
     * Mutates the passed items in place and emits the same list instance back, so the view
     * receives objects it already holds with fresh downloadInfo. Errors go to IgnoreErrorAction,
     * so a failed refresh leaves the view without any showMaterials call.
     */
    override fun refreshDownloadState(listBeans: List<CourseDownloadItem<*, *>>) {
        compositeSubscription?.add(
            Observable.create<List<CourseDownloadItem<*, *>>>(
                object : Action1<Emitter<List<CourseDownloadItem<*, *>>>> {
                    override fun call(emitter: Emitter<List<CourseDownloadItem<*, *>>>) {
                        for (currentBean in listBeans) {
                            val value = currentBean.value
                            if (value is CSProDownloadItem) {
                                val entity = value as CSProDownloadItem
                                // Only a positive downloadId is passed to downloadManager.c. For
                                // example, id 17 stores the result of c(17), while id 0 or below
                                // sets downloadInfo to null.
                                if (entity.downloadId > 0) {
                                    entity.downloadInfo =
                                        downloadManager.c(entity.downloadId)
                                } else {
                                    entity.downloadInfo = null
                                }
                            }
                        }
                        emitter.onNext(listBeans)
                        emitter.onCompleted()
                    }
                }, Emitter.BackpressureMode.NONE
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action1<List<CourseDownloadItem<*, *>>> {
                    override fun call(list: List<CourseDownloadItem<*, *>>) {
                        mvpView?.showMaterials(list)
                    }

                }, IgnoreErrorAction, EmptyAction)
        )
    }

    /**
     * Builds one CourseDownloadItem per detail in input order, and an empty input emits an empty
     * list. Each detail costs a database query, which is why the loop runs on the IO scheduler.
     */
    override fun loadDownloadItems(detailRes: List<StudyPlanDetail>) {
        compositeSubscription?.add(
            Observable.create(
                object : Action1<Emitter<List<CourseDownloadItem<CSProDownloadItem, StudyPlanDetail>>>> {
                    override fun call(emitter: Emitter<List<CourseDownloadItem<CSProDownloadItem, StudyPlanDetail>>>) {
                        val detailLists: MutableList<CourseDownloadItem<CSProDownloadItem, StudyPlanDetail>> =
                            ArrayList()
                        var csProDownloadItem: CSProDownloadItem
                        var list: List<DBCSProMaterial>?
                        for (detail in detailRes) {
                            // Types 1 and 8 look up the material by fileResourceId; every other type
                            // looks it up by resourceId.
                            var resourceId = if (detail.resourceType == 1 || detail.resourceType == 8) {
                                detail.fileResourceId
                            } else {
                                detail.resourceId
                            }
                            // Matches DBCSProMaterial rows on ResourceId; the empty WhereCondition
                            // array only fills greenDAO's vararg of extra conditions. A type 8
                            // detail with fileResourceId 42 queries ResourceId == 42.
                            list =
                                DBManager.getInstance().csProMaterialDao().queryBuilder()
                                    .where(
                                        DBCSProMaterialDao.Properties.ResourceId.eq(resourceId),
                                        *arrayOfNulls<WhereCondition>(0)
                                    )
                                    .list()
                            // Only the first matching row counts. No row, or a first row with
                            // downloadId of zero or less, gives an item whose downloadInfo is
                            // null.
                            if (list != null && !list.isEmpty() && list[0].downloadId > 0) {
                                val downloadInfo: MyDownloadInfo? =
                                    downloadManager.c(list[0].downloadId.toLong())
                                csProDownloadItem = CSProDownloadItem(
                                    buildDownloadInfo(detail),
                                    downloadInfo,
                                    downloadManager
                                )
                            } else {
                                csProDownloadItem = CSProDownloadItem(
                                    buildDownloadInfo(detail),
                                    null, downloadManager
                                )
                            }
                            val javaSameItem = CourseDownloadItem<CSProDownloadItem, StudyPlanDetail>()
                            javaSameItem.value = csProDownloadItem
                            javaSameItem.data = detail
                            detailLists.add(javaSameItem)
                        }
                        emitter.onNext(detailLists)
                        emitter.onCompleted()
                    }
                }, Emitter.BackpressureMode.NONE
            )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(object : Action0 {
                    override fun call() {
                        mvpView?.showLoading()
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    object : Action1<List<CourseDownloadItem<CSProDownloadItem, StudyPlanDetail>>> {
                        // On success showDetailList runs first and the completion action then
                        // hides loading. On failure, loading is hidden and the error goes to
                        // showError2 instead.
                        override fun call(integers: List<CourseDownloadItem<CSProDownloadItem, StudyPlanDetail>>) {
                            mvpView?.showDetailList(integers)
                        }
                    },
                    object : Action1<Throwable> {
                        override fun call(throwable: Throwable) {
                            mvpView?.hideLoading()
                            mvpView?.showError2(throwable)
                        }
                    },
                    object : Action0 {
                        override fun call() {
                            mvpView?.hideLoading()
                        }
                    })
        )
    }

    /**
     * Copies goods, category, path and product fields from the detail, converting objId with toInt
     * and productId with toLong. resourceType is set to 2 whatever the detail's own type is.
     */
    private fun buildDownloadInfo(detail: StudyPlanDetail): CSProDownloadInfo {
        val downloadInfo = CSProDownloadInfo()
        downloadInfo.goodsId = detail.goodsId
        downloadInfo.goodsName = detail.goodsName
        downloadInfo.categoryId = detail.categoryId
        downloadInfo.categoryName = detail.categoryName
        downloadInfo.secondCategoryId = detail.secondCategoryId
        downloadInfo.secondCategoryName = detail.secondCategoryName
        downloadInfo.objId = detail.objId.toInt()
        downloadInfo.pathId = detail.pathId
        downloadInfo.resourceType = 2
        downloadInfo.categoryAlias = detail.categoryAlias
        downloadInfo.productId = detail.productId.toLong()
        // resource types 1 and 8 take their data from the file resource fields
        if (detail.resourceType == 1 || detail.resourceType == 8) {
            // This resourceId must equal the value loadDownloadItems queried the database with, so
            // the type 1 and 8 rule here and there has to stay the same.
            downloadInfo.resourceId = detail.fileResourceId.toInt()
            downloadInfo.resourceName = detail.fileResourceName
            downloadInfo.pakurl = detail.fileResourceUrl
            // The file branch stringifies fileResourceSize, while the other branch copies size as
            // is.
            downloadInfo.size = detail.fileResourceSize.toString()
            downloadInfo.objName = detail.fileResourceName
        } else {
            downloadInfo.resourceId = detail.resourceId.toInt()
            downloadInfo.resourceName = detail.fileResourceName
            downloadInfo.pakurl = detail.pakurl
            downloadInfo.size = detail.size
            downloadInfo.objName = detail.objName
        }
        return downloadInfo
    }

    /**
     * Serves as refreshDownloadState's error handler, so any exception during a refresh is dropped
     * without notifying the view.
     */
    private object IgnoreErrorAction : Action1<Throwable> {
        override fun call(throwable: Throwable) {
            // ignore error
        }
    }

    /**
     * Completion handler with nothing to do, since refreshDownloadState shows no loading indicator
     * that would need hiding.
     */
    private object EmptyAction : Action0 {
        override fun call() {
        }
    }
}
