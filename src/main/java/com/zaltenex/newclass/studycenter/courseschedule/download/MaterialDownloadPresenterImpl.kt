/*
 * Builds the downloadable material list for one course stage from a network response, then starts
 * downloads for the items the user checked and saves a local record for each one. loadMaterials
 * turns the stage's lessons into MaterialDownloadItem objects that share mDownloadManager.
 * startMaterialDownload takes that list, checks free space, starts downloads and writes the
 * records. queryMaterialDownloads refreshes each item's state. All three subscribe on the io
 * scheduler, deliver results to mvpView on the main thread, and add their subscription to
 * compositeSubscription.
 */
package com.zaltenex.newclass.studycenter.courseschedule.download

import android.content.Context
import com.velrono.data.api.AdminApiFactory
import com.velrono.data.courseschedule.entity.IntentCourseSchedule
import com.velrono.data.courseschedule.entity.IntentStage
import com.velrono.data.courseschedule.response.CourseScheduleLessonListRes
import com.velrono.data.database.DaoFactory
import com.velrono.data.db.entity.DBMaterialDetailInfo
import com.zaltenex.newclass.storage.storage.StorageManager
import com.zaltenex.newclass.ui.material.MaterialDownloadItem
import com.zaltenex.newclass.utils.AccountHelper
import com.zaltenex.newclass.utils.StoragePaths
import com.lorlanex.android.platform.mvp.BasePresenter
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers

/**
 * The context field must be non-null before startMaterialDownload runs, because
 * computeStorageBytes dereferences it with !!. The context parameters of the methods are separate
 * from this field.
 */
class MaterialDownloadPresenterImpl(
    var mDownloadManager: com.halzhang.android.download.c,
    var context: Context?
) : BasePresenter<MaterialDownloadContract.MaterialDownloadView>(),
    MaterialDownloadContract.MaterialDownloadPresenter {

    /**
     * Lessons with a null or empty materialDownloadUrl are dropped and the rest are kept in
     * response order. For example, 5 lessons with 2 lacking URLs give a 3-item list, and if none
     * remain, an empty list still reaches showMaterialList.
     */
    override fun loadMaterials(
        context: Context,
        goodsId: Int,
        courseSchedule: IntentCourseSchedule,
        stage: IntentStage
    ) {
        compositeSubscription.add(
            AdminApiFactory.getInstance().apiService.getStageMaterial(
                courseSchedule.scheduleId, stage.stageId, AccountHelper.getToken()
            ).flatMap(object : Func1<CourseScheduleLessonListRes, Observable<List<MaterialDownloadItem>>> {
                override fun call(t: CourseScheduleLessonListRes): Observable<List<MaterialDownloadItem>> {
                    val downloadItems = ArrayList<MaterialDownloadItem>()
                    for (lesson in t.data) {
                        // 没有文件下载地址的不能下载、跳过
                        if (lesson.materialDownloadUrl.isNullOrEmpty()) {
                            continue
                        }
                        // Copies the lesson fields plus the goods, schedule, stage and current
                        // user values into the record that startMaterialDownload later stores;
                        // downloadID is not set here.
                        val materialInfo = DBMaterialDetailInfo().apply {
                            this.goodsId = goodsId
                            this.materialID = lesson.materialId
                            this.dbLessonID = lesson.id
                            this.materialName = lesson.materialName
                            this.materialFileFormat = lesson.materialFormat
                            this.materialSizeByte = lesson.materialSize
                            this.materialDownloadUrl = lesson.materialDownloadUrl
                            this.materialCategoryID = courseSchedule.categoryId
                            this.userID = AccountHelper.getUserId()
                            this.userType = lesson.useType
                            this.scheduleId = courseSchedule.scheduleId
                            this.scheduleName = courseSchedule.name
                            this.scheduleAlia = courseSchedule.alias
                            this.stageGroupId = stage.stageGroupId
                            this.stageGroupName = stage.stageGroupName
                            this.stageId = stage.stageId
                            this.stageName = stage.stageName
                        }
                        downloadItems.add(MaterialDownloadItem(materialInfo, mDownloadManager))
                    }
                    return Observable.just(downloadItems)
                }
            }).subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    // The subscribeOn(mainThread) after doOnSubscribe makes showLoading run on the
                    // main thread. The earlier subscribeOn(io), being closer to the source, keeps
                    // the request off it.
                    mvpView.showLoading()
                }.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action1<List<MaterialDownloadItem>> {
                    override fun call(items: List<MaterialDownloadItem>) {
                        mvpView.showMaterialList(items)
                    }

                }, object : Action1<Throwable> {
                    // hideLoading is called here because after an error onCompleted, and so the
                    // handler below, does not run.
                    override fun call(t: Throwable) {
                        mvpView.showError(t)
                        mvpView.hideLoading()
                    }
                }, object : Action0 {
                    override fun call() {
                        mvpView.hideLoading()
                    }
                })
        )
    }

    /**
     * Emits false without starting anything when the summed size of checked items is at least the
     * free space, and otherwise emits true after handling every checked item. For example, checked
     * sizes 300 and 500 against 800 free bytes give 800 >= 800, so the result is false.
     */
    override fun startMaterialDownload(
        result: List<MaterialDownloadItem>,
        context: Context
    ) {
        compositeSubscription.add(
            Observable.create(object : Action1<Emitter<Boolean>> {
                override fun call(emitter: Emitter<Boolean>) {
                    var selectedSize = 0L
                    for (item in result) {
                        if (item.checked2) {
                            val materialInfo = item.materialInfo
                            selectedSize += materialInfo.getSafeMaterialSizeByte()
                        }
                    }
                    // 检测本地存储空间
                    val storageSpace = computeStorageBytes()
                    if (selectedSize >= storageSpace) {
                        emitter.onNext(false)
                        emitter.onCompleted()
                        // Returning here skips the download loop, so no records are written.
                        return
                    }
                    for (item in result) {
                        val dbMaterialList = ArrayList<DBMaterialDetailInfo>()
                        if (item.checked2) {
                            val materialInfo = item.materialInfo
                            // When this call on the URL returns non-null, downloadID is taken from
                            // its result and startDownload is not called; only null leads to a new
                            // download.
                            val downloadInfo = mDownloadManager.a(materialInfo.materialDownloadUrl)
                            if (downloadInfo != null) {
                                // 存在同一文件多次下载的情况
                                materialInfo.downloadID = downloadInfo.a.toLong()
                            } else {
                                // userType 1 selects getMaterialDir and any other value selects
                                // getInternalMaterialDir, both from the application context.
                                val internalType = item.materialInfo.userType == 1
                                val workDir =
                                    (if (internalType) StoragePaths.getMaterialDir(context.applicationContext) else StoragePaths.getInternalMaterialDir(
                                        context.applicationContext
                                    ))
                                val id = item.startDownload(workDir)
                                // An id of 0 or below leaves downloadID unchanged, yet the record
                                // is still added and saved.
                                if (id > 0) {
                                    materialInfo.downloadID = id
                                }
                            }
                            dbMaterialList.add(materialInfo)
                        }
                        // The list is rebuilt for each item, so every checked item gets its own
                        // insertOrReplaceInTx call and unchecked items write nothing.
                        if (dbMaterialList.isNotEmpty()) {
                            DaoFactory.getInstance().getMaterialDetailInfoDao()
                                .insertOrReplaceInTx(dbMaterialList)
                        }
                    }
                    emitter.onNext(true)
                    emitter.onCompleted()
                }
            }, Emitter.BackpressureMode.NONE)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    mvpView.showLoading()
                }.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action1<Boolean> {
                    override fun call(t: Boolean) {
                        mvpView.showDownloadResult(t)
                    }

                }, object : Action1<Throwable> {
                    // Any exception in the block, such as a storage or database error, reaches the
                    // view as false.
                    override fun call(t: Throwable) {
                        mvpView.hideLoading()
                        mvpView.showDownloadResult(false)
                    }
                }, object : Action0 {
                    override fun call() {
                        mvpView.hideLoading()
                    }
                })

        )
    }

    /**
     * Hands each item the result of the manager call on its URL, null included, through setInfo,
     * then emits true; an empty list still emits true. No loading indicator is shown, and an
     * exception reports false.
     */
    override fun queryMaterialDownloads(downloading: List<MaterialDownloadItem>) {
        compositeSubscription.add(
            Observable.create(object : Action1<Emitter<Boolean>> {
                override fun call(t: Emitter<Boolean>) {
                    // 轮询下载状态
                    for (download in downloading) {
                        val info =
                            mDownloadManager.a(download.materialInfo.materialDownloadUrl)
                        download.setInfo(info)
                    }
                    t.onNext(true)
                    t.onCompleted()
                }

            }, Emitter.BackpressureMode.NONE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action1<Boolean> {
                    override fun call(t: Boolean) {
                        mvpView.onDownloadStateChanged(t)
                    }
                }, object : Action1<Throwable> {
                    override fun call(t: Throwable) {
                        mvpView.onDownloadStateChanged(false)
                    }
                }, object : Action0 {
                    override fun call() {

                    }
                })
        )
    }

    // free space of the current storage, converted to bytes
    private fun computeStorageBytes(): Long {
        // Runs on the io thread inside startMaterialDownload; both context!! uses throw if the
        // field is null.
        val storage = StorageManager.getInstance(context!!, context!!.packageName)
        val storageItem = storage.getStorageInfo(context)
        // The returned value is multiplied by 1024, so 2,000 becomes 2,048,000.
        return o.v.a.a.b.b.c(storageItem?.availableSize) * 1024
    }

}
