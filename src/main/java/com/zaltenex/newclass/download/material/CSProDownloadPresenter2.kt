/*
 * Loads the downloadable study-material files for the current material and starts their downloads,
 * reporting to the view through the base class's callback. refresh can fetch study methods and
 * attach each method's files. It then either groups the files per method into
 * CSProSecondaryListBean entries or falls back to one flat file list, and showDownloadItems
 * renders that as a tree or a flat list. Each file becomes a CSProDownloadItem, and its local
 * database record, when that record has a positive download id, supplies the existing download
 * state. Network and database work runs on the io scheduler and view calls run on the main thread.
 * Every subscription is added to subscriptions, so nothing runs while that is null.
 */
package com.zaltenex.newclass.download.material

import android.content.Context
import android.text.TextUtils
import com.velrono.data.DataApiFactory
import com.velrono.data.database.DBManager
import com.velrono.data.db.entity.DBCSProMaterial
import com.velrono.data.db.entity.DBCSProMaterialDao
import com.velrono.data.server.cspro.response.CSProDownloadMaterialFileRes
import com.velrono.data.server.cspro.response.CSProDownloadMaterialRes
import com.velrono.data.server.cspro.response.CSProStudyMethodRes
import com.velrono.data.server.sc.reponse.SCBaseResponseRes
import com.zaltenex.newclass.cspro.entity.CSProDownloadInfo
import com.zaltenex.newclass.cspro.entity.CSProDownloadItem
import com.zaltenex.newclass.download.adapter.DefaultFlaggedValue
import com.zaltenex.newclass.download.adapter.DownloadStatus
import com.zaltenex.newclass.download.adapter.FlaggedValue
import com.zaltenex.newclass.download.bean.DownloadCategoryBean
import com.zaltenex.newclass.download.bean.DownloadGood
import com.zaltenex.newclass.faq.ui.tree.TreeNode
import com.zaltenex.newclass.utils.AccountHelper
import com.halzhang.android.download.MyDownloadInfo
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers

class CSProDownloadPresenter2 : BaseDownloadPresenter() {
    /**
     * Picks the display mode from the first element only. A CSProDownloadItem means a flat list
     * handed to transformFileBeans, a CSProSecondaryListBean means one tree group per study
     * method, and anything else gives an empty file list.
     */
    private fun showDownloadItems(list: List<Any?>) {
        if (list.isEmpty()) {
            callback?.showFileList(ArrayList<FlaggedValue<*>>())
            return
        }
        val item = list[0]
        if (item is CSProDownloadItem) {
            transformFileBeans(list, false, true)
        } else if (item is CSProSecondaryListBean) {
            // Each group node wraps a hidden DownloadStatus whose path holds the study method
            // name, and its children are the method's files wrapped in DefaultFlaggedValue, linked
            // both ways through parent and children. Elements that aren't CSProSecondaryListBean
            // are skipped. For example, two methods with three and zero files give two group
            // nodes, the second with no children.
            val treeList = ArrayList<TreeNode<*>>()
            for (itemObj in list) {
                if (itemObj is CSProSecondaryListBean) {
                    val secondaryStatus = DownloadStatus()
                    secondaryStatus.setHidden(true)
                    val secondaryTree = TreeNode<Any>(secondaryStatus)
                    secondaryStatus.path = itemObj.methodRes.studyMethodName
                    for (fileItem in itemObj.downloadList) {
                        val flaggedValue = DefaultFlaggedValue<CSProDownloadItem>()
                        flaggedValue.value = fileItem
                        val fileTree = TreeNode<Any>(flaggedValue)
                        fileTree.parent = secondaryTree
                        secondaryTree.children.add(fileTree)
                    }
                    treeList.add(secondaryTree)
                }
            }
            callback?.showTreeNodes(treeList, true, true)
        } else {
            callback?.showFileList(ArrayList<FlaggedValue<*>>())
        }
    }

    /**
     * Reports fileSize for CSProDownloadItem entries and leaves every other entity type to the
     * base class.
     */
    override fun sizeOf(entity: Any?): Long {
        return if (entity is CSProDownloadItem) {
            entity.fileSize
        } else super.sizeOf(entity)
    }

    override fun isSelectable(`object`: Any?): Boolean {
        return if (`object` is CSProDownloadItem) {
            // Items whose state is 0 or 5 can't be selected, and any other state can.
            !(`object`.state == 0 || `object`.state == 5)
        } else super.isSelectable(`object`)
    }

    /**
     * Re-reads download state for each item on the io thread, then hands the same list, updated in
     * place, to showItems on the main thread. EmptyErrorAction drops errors, so on failure the
     * view simply isn't refreshed.
     */
    override fun refreshDownloadStatus(resources: List<FlaggedValue<*>>) {
        val subs = subscriptions ?: return
        subs.add(Observable.create(Action1<Emitter<List<FlaggedValue<*>>>> { emitter ->
            var info: MyDownloadInfo?
            for (resourceItem in resources) {
                val csProDownloadItem = resourceItem.value
                if (csProDownloadItem is CSProDownloadItem) {                    // 获得与下载管理交互的对象
                    // Only a positive downloadId is looked up, and otherwise any earlier
                    // downloadInfo is cleared. If downloadManager is null, the item's downloadInfo
                    // also becomes null.
                    if (csProDownloadItem.downloadId > 0) {
                        info = downloadManager?.c(csProDownloadItem.downloadId)
                        csProDownloadItem.downloadInfo = info
                    } else {
                        csProDownloadItem.downloadInfo = null
                    }
                }
            }
            emitter.onNext(resources)
            emitter.onCompleted()
        }, Emitter.BackpressureMode.NONE).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ flaggedValues -> callback?.showItems(flaggedValues) }, EmptyErrorAction, EmptyCompleteAction))
    }

    override fun refresh() {
        // 请求学习方法列表
        val loadMethodObservable: Observable<SCBaseResponseRes<List<CSProStudyMethodRes>>> = if (materialDetails != null && materialDetails?.graphType == 1) {
            DataApiFactory.getInstance().getAdminApi().getStudyMethods(AccountHelper.getToken(), (categoryBean?.updateTime ?: 0).toInt(), (materialDetails?.categoryId ?: 0).toInt())
        } else {
            Observable.create(EmptyResponseAction, Emitter.BackpressureMode.NONE)
        }
        // This check comes after the observable is built, but nothing is subscribed, so a null
        // subscriptions means no request is made.
        val subs = subscriptions ?: return
        subs.add(loadMethodObservable.flatMap { res ->
            if (!res.isSuccessful) {
                return@flatMap Observable.just(res)
            }
            if (!res?.data.isNullOrEmpty()) {
                res.data?.forEach { item ->
                    val result = getMaterialFilesCall(item.studyMethodId.toInt())
                    item.materialFileList = result?.data
                }
            }
            Observable.just(res)
        }.flatMap { res ->
            val resultItems: MutableList<Any> = ArrayList()
            // Grouping needs a successful response with at least one method. Any failed or
            // method-less response instead requests the files with a null study method id and
            // returns them as a flat list of CSProDownloadItem.
            if (res.isSuccessful && !res.data.isNullOrEmpty()) {
                res.data?.forEach { secondary: CSProStudyMethodRes ->
                    val downloadItems: MutableList<CSProDownloadItem> = ArrayList()
                    secondary.materialFileList?.forEach { fileDetails: CSProDownloadMaterialFileRes.Details ->
                        val downloadItem = resolveDownloadItem(fileDetails, secondary)
                        downloadItems.add(downloadItem)
                    }
                    resultItems.add(CSProSecondaryListBean(secondary, downloadItems))
                }
                return@flatMap Observable.just(resultItems)
            } else {
                val filesRes = getMaterialFilesCall(null)
                // A null, failed or empty files response yields an empty list, which
                // showDownloadItems shows as an empty file list.
                if (filesRes != null && filesRes.isSuccessful && !filesRes.data.isNullOrEmpty()) {
                    filesRes.data.forEach { fileDetails: CSProDownloadMaterialFileRes.Details ->
                        val downloadItem = resolveDownloadItem(fileDetails, null)
                        resultItems.add(downloadItem)
                    }
                }
                return@flatMap Observable.just(resultItems)
            }
        }.subscribeOn(Schedulers.io())
                .doOnSubscribe(object : Action0 {
                    override fun call() {
                        callback?.showLoadingDialog()
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action1<List<Any?>> {
                    // The dialog isn't hidden here; onCompleted hides it after the list is shown.
                    override fun call(list: List<Any?>) {
                        showDownloadItems(list)
                    }
                }, object : Action1<Throwable?> {
                    // Any request or database exception lands here, which hides the dialog and
                    // shows an empty file list.
                    override fun call(throwable: Throwable?) {
                        callback?.hideLoadingDialog()
                        callback?.showFileList(ArrayList<FlaggedValue<*>>())
                    }
                }, object : Action0 {
                    override fun call() {
                        callback?.hideLoadingDialog()
                    }
                }))
    }

    /**
     * Runs the files request synchronously with execute, so it must be called off the main thread.
     * An IOException propagates into the surrounding chain, and a missing body gives null.
     */
    private fun getMaterialFilesCall(studyMethodId: Int?): CSProDownloadMaterialFileRes? {
        val call = DataApiFactory.getInstance().getAdminApi().getStudyMaterialFilesCall(AccountHelper.getToken(), (materialDetails?.categoryId ?: 0).toLong(), (materialDetails?.id ?: 0).toLong(), categoryBean?.updateTime ?: 0, materialDetails?.graphType ?: 0, studyMethodId, 1, 10000)
        return call.execute().body()
    }

    /**
     * Looks up the local material record by the file's resource id and uses only the first match.
     * When that record's downloadId is positive, existing download info is fetched and the
     * record's folder and study-method fields are filled in. Otherwise the item starts with no
     * download info. Both paths build the same CSProDownloadInfo.
     */
    private fun resolveDownloadItem(fileDetails: CSProDownloadMaterialFileRes.Details, secondary: CSProStudyMethodRes?): CSProDownloadItem {
        val dbManager = DBManager.getInstance()
        val list = dbManager.getCSProMaterialDao().queryBuilder().where(DBCSProMaterialDao.Properties.ResourceId.eq(fileDetails.id)).list()
        val downloadItem: CSProDownloadItem
        val downloadInfo: MyDownloadInfo?
        if (list != null && list.isNotEmpty() && list[0].downloadId > 0) {
            val material = list[0]
            downloadInfo = downloadManager?.c(material.downloadId.toLong())
            updateMaterialRecord(material, materialDetails?.name
                    ?: "", materialDetails?.id ?: 0L, secondary)
            downloadItem = CSProDownloadItem(buildDownloadInfo(materialDetails, fileDetails, good, categoryBean, secondary), downloadInfo, downloadManager)
        } else {
            downloadInfo = null
            downloadItem = CSProDownloadItem(buildDownloadInfo(materialDetails, fileDetails, good, categoryBean, secondary), downloadInfo, downloadManager)
        }
        return downloadItem
    }

    /**
     * Fills only missing values and never overwrites present ones, so one call can save the record
     * twice. foldId 0 or an empty foldName causes both folder fields to be written. A given study
     * method with id 0 or an empty name causes both method fields to be written. Example: a record
     * with foldId 0, studyMethodId 7 and a non-empty studyMethodName gets foldId set to the
     * material id and keeps 7.
     */
    private fun updateMaterialRecord(material: DBCSProMaterial, foldName: String, foldId: Long, studyMethod: CSProStudyMethodRes?) {
        if (material.foldId == 0L || TextUtils.isEmpty(material.foldName)) {
            material.foldId = foldId
            material.foldName = foldName
            val dbManager = DBManager.getInstance()
            dbManager.getCSProMaterialDao().insertOrReplace(material)
        }
        if (studyMethod != null && (material.studyMethodId == 0L || TextUtils.isEmpty(material.studyMethodName))) {
            material.studyMethodId = studyMethod.studyMethodId
            material.studyMethodName = studyMethod.studyMethodName
            val dbManager = DBManager.getInstance()
            dbManager.getCSProMaterialDao().insertOrReplace(material)
        }
    }

    /**
     * Copies goods, category, file and material fields into a fresh CSProDownloadInfo. Missing
     * goods and owning-material values become 0 or an empty string, while categoryName is passed
     * through even when null. productId receives the category's updateTime, and pathId and
     * pathName are set only when a study method is given.
     */
    private fun buildDownloadInfo(exampleDetails: CSProDownloadMaterialRes.Details?,
                                  fileDetails: CSProDownloadMaterialFileRes.Details,
                                  good: DownloadGood?, categoryBean: DownloadCategoryBean?, studyMethod: CSProStudyMethodRes?): CSProDownloadInfo {
        val downloadInfo = CSProDownloadInfo()
        downloadInfo.setGoodsId(good?.goodsId ?: 0)
        downloadInfo.setGoodsName(good?.goodsName ?: "")
        downloadInfo.setCategoryId(categoryBean?.category?.toInt() ?: 0)
        downloadInfo.setCategoryName(categoryBean?.categoryName)
        downloadInfo.setCourseType(good?.goodsType ?: 0)
        downloadInfo.setCover(good?.cover ?: "")
        downloadInfo.setPakurl(fileDetails.downloadUrl)
        downloadInfo.setResourceId(fileDetails.id)
        downloadInfo.setResourceName(fileDetails.name)
        downloadInfo.setObjName(fileDetails.name)
        downloadInfo.setSize(fileDetails.size)
        downloadInfo.setProductId(categoryBean?.updateTime ?: 0)
        downloadInfo.setResourceType(2)
        downloadInfo.setBelongResourceId((exampleDetails?.id ?: 0).toInt())
        downloadInfo.setBelongResourceName(exampleDetails?.name ?: "")
        downloadInfo.setCategoryAlias(categoryBean?.displayName ?: "")
        if (studyMethod != null) {
            downloadInfo.setPathId(studyMethod.studyMethodId)
            downloadInfo.setPathName(studyMethod.studyMethodName)
        }
        return downloadInfo
    }

    /**
     * Starts every selected CSProDownloadItem on the io thread through StartDownloadOnSubscribe,
     * after showing the loading dialog on the main thread. The emitted flag goes to
     * showSaveResult, and an error hides the dialog and reports false.
     */
    override fun startDownloads(select: List<FlaggedValue<*>>, context: Context) {
        val subs = subscriptions ?: return
        val observable = Observable.create(StartDownloadOnSubscribe(select, context))
        subs.add(observable.subscribeOn(Schedulers.io()).doOnSubscribe(object : Action0 {
            override fun call() {
                callback?.showLoadingDialog()
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Action1<Boolean> {
            override fun call(aBoolean: Boolean) {
                callback?.showSaveResult(aBoolean)
            }
        }, object : Action1<Throwable?> {
            override fun call(throwable: Throwable?) {
                callback?.hideLoadingDialog()
                callback?.showSaveResult(false)
            }
        }, object : Action0 {
            override fun call() {
                callback?.hideLoadingDialog()
            }
        }))
    }
}
