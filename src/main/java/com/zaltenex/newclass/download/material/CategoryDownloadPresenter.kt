/*
 * Builds the downloadable material list for one category stage and runs download work for it. Each
 * RxJava pipeline does its work on the io scheduler and reports to the callback on the main
 * thread. refresh turns each lesson of stageDetail into a DBMaterialDetailInfo inside a
 * MaterialDownloadItem. startDownloads stores a download id on each selected record and saves it,
 * and refreshDownloadStatus updates the save paths of items that have an id. Every pipeline is
 * added to subscriptions, and sizeOf and isSelectable pass non-material beans to the base class.
 */
package com.zaltenex.newclass.download.material

import android.content.Context
import com.velrono.data.database.DaoFactory
import com.velrono.data.db.entity.DBMaterialDetailInfo
import com.zaltenex.newclass.download.adapter.FlaggedValue
import com.zaltenex.newclass.ui.material.MaterialDownloadItem
import com.zaltenex.newclass.utils.AccountHelper
import com.zaltenex.newclass.utils.StoragePaths
import com.halzhang.android.download.MyDownloadInfo
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.ArrayList

class CategoryDownloadPresenter : BaseDownloadPresenter() {

    /**
     * When categoryBean is null, the schedule fields fall back to 0 or an empty string, so records
     * get scheduleId 0 and empty names instead of failing. The schedule ID and the category ID
     * both come from the same category value.
     */
    override fun refresh() {
        val scheduleId = categoryBean?.category?:0
        val scheduleName = categoryBean?.categoryName?:""
        val scheduleAlia = categoryBean?.displayName?:""
        val categoryID = scheduleId.toInt()
        val categoryDesc = categoryBean?.remark

        subscriptions?.add(Observable.create({ emitter: Emitter<List<MaterialDownloadItem>> ->
            val fileList: MutableList<MaterialDownloadItem> = ArrayList()
            // A null stageDetail or lessons list skips the loop, so an empty list is emitted.
            stageDetail?.lessons?.forEach {
                val dbMaterialDetailInfo = DBMaterialDetailInfo()
                dbMaterialDetailInfo.materialID = it.materialId
                dbMaterialDetailInfo.materialName = it.materialName
                dbMaterialDetailInfo.materialFileFormat = it.materialFormat
                dbMaterialDetailInfo.materialSizeByte = it.materialSize
                dbMaterialDetailInfo.materialDownloadUrl = it.materialDownloadUrl
                dbMaterialDetailInfo.materialCategoryID = categoryID
                dbMaterialDetailInfo.userID = AccountHelper.getUserId()
                dbMaterialDetailInfo.userType = it.useType
                dbMaterialDetailInfo.scheduleId = scheduleId.toInt()
                dbMaterialDetailInfo.scheduleName = scheduleName
                dbMaterialDetailInfo.scheduleAlia = scheduleAlia
                dbMaterialDetailInfo.stageId = stageDetail?.stageId?:0
                dbMaterialDetailInfo.stageName = stageDetail?.name?:""
                val item = MaterialDownloadItem(dbMaterialDetailInfo, downloadManager)
                // info is assigned only when this call returns non-null.
                downloadManager?.a(dbMaterialDetailInfo.materialDownloadUrl)?.let {
                    item.info = it
                }
                fileList.add(item)
            }
            emitter.onNext(fileList)
            emitter.onCompleted()
        }, Emitter.BackpressureMode.NONE)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                // This runs on the main thread because the subscribeOn(mainThread) below governs
                // it, while the subscribeOn(io) above moves the create block onto the io
                // scheduler.
                callback?.showLoadingDialog()   // 显示loading
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                transformFileBeans(list, false, true)
            }, {
                // Any exception in the create block hides the dialog and shows an empty list.
                callback?.hideLoadingDialog()      // 隐藏loading
                callback?.showFileList(ArrayList())
            }, {
                // The dialog is hidden only here, on completion, which follows the single onNext.
                callback?.hideLoadingDialog()      // 隐藏loading
            }))
    }

    override fun sizeOf(bean: Any?): Long {
        return when (bean) {
            is MaterialDownloadItem -> {
                bean.fileSize
            }
            else -> super.sizeOf(bean)
        }
    }

    override fun refreshDownloadStatus(beanNews: List<FlaggedValue<*>>) {
        // 刷新下载文件的下载状态
        subscriptions?.add(Observable.create({ emitter: Emitter<List<FlaggedValue<*>>> ->
            for (item in beanNews) {
                when (val bean = item.value) {
                    is MaterialDownloadItem -> {
                        // Items whose download id is not positive keep their savePath. Otherwise
                        // savePath is overwritten with the result, which becomes null if either
                        // call yields null.
                        if (bean.downloadId > 0) {
                            val filePath = downloadManager?.c(bean.downloadId)?.e
                            bean.savePath = filePath
                        }
                    }
                }
            }
            // The same list is emitted with its items changed in place, and errors and completion
            // are dropped by the no-op actions.
            emitter.onNext(beanNews)
            emitter.onCompleted()
        }, Emitter.BackpressureMode.NONE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                callback?.showItems(it)
            }, NoOpErrorAction.IGNORE_ERROR, NoOpAction.IGNORE_COMPLETE))
    }

    /**
     * The batch emits a single true after the loop ends. An exception in any item stops the loop
     * and reports false, and the records of earlier items stay saved.
     */
    override fun startDownloads(select: List<FlaggedValue<*>>, context: Context) {
        subscriptions?.add(Observable.create({ emitter: Emitter<Boolean> ->
            for (item in select) {
                when (val bean = item.value) {
                    is MaterialDownloadItem -> {
                        var myDownloadInfo: MyDownloadInfo? = null
                        val materialDownloadUrl = bean.materialInfo?.materialDownloadUrl
                        myDownloadInfo = downloadManager?.a(materialDownloadUrl) // 校验是否已存在
                        val materialInfo = bean.materialInfo
                        // A non-null result supplies the stored downloadID from its a field, and
                        // no new download is started.
                        if (myDownloadInfo != null) {
                            materialInfo?.downloadID = myDownloadInfo.a.toLong()    // 已存在，保存最新downloadId
                        } else {
                            // userType 1 selects getMaterialDir. Any other value, for example 2 or
                            // a null materialInfo, selects getInternalMaterialDir.
                            val filePathDir =
                                if (materialInfo?.userType == 1) {
                                    StoragePaths.getMaterialDir(context.applicationContext)
                                } else {
                                    StoragePaths.getInternalMaterialDir(context.applicationContext)
                                }
                            val downloadId = bean.startDownload(filePathDir) // 没有，重新添加下载
                            // An id of 0 or less leaves downloadID unchanged, but the record is
                            // still written below.
                            if (downloadId > 0) {
                                materialInfo?.downloadID = downloadId   // 保存最新的downloadId
                            }
                        }
                        // 保存下载信息
                        val materialDetailInfoDao = DaoFactory.getInstance().materialDetailInfoDao
                        // This runs on both branches, so the saved record carries the latest
                        // downloadID.
                        materialDetailInfoDao.insertOrReplace(materialInfo)
                    }
                }
            }
            emitter.onNext(true)
            emitter.onCompleted()
        }, Emitter.BackpressureMode.NONE)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                callback?.showLoadingDialog()   // 显示loading
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ success ->
                callback?.showSaveResult(success)
            }, {
                callback?.hideLoadingDialog()      // 隐藏loading
                callback?.showSaveResult(false)
            }, {
                callback?.hideLoadingDialog()      // 隐藏loading
            }))
    }

    override fun isSelectable(bean: Any?): Boolean {
        return when (bean) {
            is MaterialDownloadItem -> {
                // Any other state, for example 3, is selectable, and beans that are not
                // MaterialDownloadItem use the base rule.
                val downloadState = bean.state
                // 状态为 0 和 5 的不可选
                downloadState != 0 &&
                        downloadState != 5
            }
            else -> super.isSelectable(bean)
        }
    }
}
