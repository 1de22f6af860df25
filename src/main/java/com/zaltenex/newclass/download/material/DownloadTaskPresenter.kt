/*
 * Builds, refreshes and starts the list of material downloads for one product, as a
 * BaseDownloadPresenter. refresh runs over the product's teaching file resources on an IO thread.
 * For each resource it reuses a stored DBMaterialDetailInfo row when downloadManager?.a(url)
 * returns a non-null result whose a field matches a DownloadID in the table, and otherwise builds
 * a new record. The finished list goes to transformFileBeans on the main thread. startDownloads
 * then links or starts each selected item and writes its record back, while refreshDownloadStatus
 * reloads info only for items that already hold a download id.
 */
package com.zaltenex.newclass.download.material

import android.content.Context
import com.velrono.data.database.DBManager
import com.velrono.data.db.entity.DBMaterialDetailInfo
import com.velrono.data.db.entity.DBMaterialDetailInfoDao
import com.velrono.data.server.sc.reponse.SCCourseDownloadListRes
import com.zaltenex.newclass.download.adapter.FlaggedValue
import com.zaltenex.newclass.download.bean.DownloadCategoryBean
import com.zaltenex.newclass.ui.material.MaterialDownloadItem
import com.zaltenex.newclass.utils.AccountHelper
import com.zaltenex.newclass.utils.StoragePaths
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class DownloadTaskPresenter : BaseDownloadPresenter() {

    /**
     * Material items report their own fileSize; any other value is sized by the base presenter.
     */
    override fun sizeOf(o: Any?): Long {
        return when (o) {
            is MaterialDownloadItem -> o.fileSize
            else -> super.sizeOf(o)
        }
    }

    override fun refreshDownloadStatus(beanNews: List<FlaggedValue<*>>) {
        // Runs on the IO scheduler and updates the passed items in place, then hands that same
        // list to callback.showItems on the main thread. Errors and completion are ignored, so a
        // failure leaves the shown list as it was.
        subscriptions?.add(
                Observable.create<List<FlaggedValue<*>>>(Action1 { emitter ->
                    beanNews.forEach { f ->
                        if (f.value is MaterialDownloadItem) {
                            val item = f.value as MaterialDownloadItem
                            // Only a positive downloadId is looked up; items with 0 or a negative
                            // id keep their current download info.
                            if (item.downloadId > 0) {
                                item.setDownloadInfo(downloadManager?.c(item.downloadId))
                            }
                        }
                    }
                    // The observable emits exactly once and then completes.
                    emitter.onNext(beanNews)
                    emitter.onCompleted()
                }, Emitter.BackpressureMode.NONE)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ newFileBeans -> callback?.showItems(newFileBeans) }, { }, { })
        )
    }

    override fun refresh() {
        // Emits one list holding one item per teaching file resource, in resource order. If
        // product or its resources are null, an empty list still reaches transformFileBeans.
        subscriptions?.add(
                Observable.create<MutableList<MaterialDownloadItem>>(Action1 { emitter ->
                    val newFileBeans = mutableListOf<MaterialDownloadItem>()
                    product?.teachingFileResources?.forEach { n ->
                        val url = n.downloadUrl
                        val info = downloadManager?.a(url)
                        // Example: a URL for which a() returns a result with a matching table row
                        // is wrapped from that stored row, keeping its saved id and metadata. A
                        // URL that returns null, or a result with no matching row, gets a fresh
                        // record built from the resource.
                        val item: MaterialDownloadItem = if (info != null) {
                            // 任务是否在数据库表中存在
                            val dao = DBManager.getInstance().materialDetailInfoDao
                            val existInfoList = dao.queryBuilder()
                                    .where(DBMaterialDetailInfoDao.Properties.DownloadID.eq(info.a))
                                    .list()
                            // When several rows share the DownloadID, only the first one returned
                            // is used.
                            if (existInfoList != null && existInfoList.size > 0) {
                                // 存在
                                val downloadInfo = existInfoList[0]
                                MaterialDownloadItem(downloadInfo, downloadManager)
                            } else {
                                // 不存在, 构建对象
                                val infoNew = createMaterialInfo(n, product?.productId ?: 0,
                                        product?.productName ?: "", good?.goodsId ?: 0, good?.goodsName
                                        ?: "", categoryBean)
                                MaterialDownloadItem(infoNew, downloadManager)
                            }
                        } else {
                            // 构建一个
                            val info1 = createMaterialInfo(n, product?.productId ?: 0,
                                    product?.productName ?: "", good?.goodsId ?: 0, good?.goodsName
                                    ?: "", categoryBean)
                            MaterialDownloadItem(info1, downloadManager)
                        }

                        newFileBeans.add(item)
                    }
                    emitter.onNext(newFileBeans)
                    emitter.onCompleted()
                }, Emitter.BackpressureMode.NONE)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe({ callback?.showLoadingDialog() })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ newFileBeans -> transformFileBeans(newFileBeans, false, true) },
                                { e ->
                                    callback?.hideLoadingDialog()
                                    // On error the dialog is hidden and an empty list is shown
                                    // instead of partial results.
                                    callback?.showFileList(ArrayList<FlaggedValue<*>>())
                                },
                                { callback?.hideLoadingDialog() })
        )
    }

    /**
     * Builds an unsaved record from one resource. Null numeric fields of dto fall back to 0,
     * category strings fall back to empty, userType falls back to 1, and name and URL stay null.
     * Example: a dto with useType null and groupId 7 gives userType 1 and materialGroupID 7.
     */
    private fun createMaterialInfo(dto: SCCourseDownloadListRes.CourseDownloadDetail.TeachingFileResourcesDTO?, productId: Int, productName: String, goodsId: Int, goodsName: String, categoryBean: DownloadCategoryBean?): DBMaterialDetailInfo {
        return DBMaterialDetailInfo().apply {
            this.materialID = dto?.id?.toLong() ?: 0
            this.materialName = dto?.name
            this.materialSizeByte = dto?.size?.toLong() ?: 0
            this.materialDownloadUrl = dto?.downloadUrl
            this.materialFirstCategoryID = dto?.firstCategory ?: ""
            this.materialSecondCategoryID = dto?.secondCategory ?: ""
            // A null categoryBean or category gives 0.
            this.materialCategoryID = categoryBean?.category?.toInt() ?: 0
            this.materialGroupID = dto?.groupId?.toLong() ?: 0
            this.productId = productId
            this.productName = productName
            this.goodsId = goodsId
            this.goodsName = goodsName
            // The user id is read when the record is built, so the record belongs to whoever is
            // signed in while refresh runs.
            this.userID = AccountHelper.getUserId().toLong()
            this.userType = dto?.useType ?: 1
            this.materialFileFormat = "pdf" // This field fix value
        }
    }

    /**
     * Every selected MaterialDownloadItem is written with insertOrReplace, whichever branch runs
     * below; values of any other type are skipped. The stream emits true even when a single start
     * returns no id.
     */
    override fun startDownloads(select: List<FlaggedValue<*>>, context: Context) {
        subscriptions?.add(
                Observable.create<Boolean>(Action1 { emitter ->
                    select.forEach { net ->
                        val item = net.value
                        if (item is MaterialDownloadItem) {
                            val info = item.materialInfo
                            // 任务是否在数据库表中存在
                            val exist = downloadManager?.a(info?.materialDownloadUrl)
                            // A non-null result for the URL means its a field is copied in as the
                            // download id, and no second download is started.
                            if (exist != null) {
                                info?.downloadID = exist.a.toLong()
                            } else {
                                // userType 1 stores the file in the material dir; any other value,
                                // null included, uses the internal material dir.
                                val start = item.startDownload(
                                        if (info?.userType == 1) {
                                            StoragePaths.getMaterialDir(context.applicationContext)
                                        } else {
                                            StoragePaths.getInternalMaterialDir(context.applicationContext)
                                        })
                                // A start result of 0 or less leaves downloadID unchanged, so the
                                // record is saved with its earlier id.
                                if (start > 0 && info != null) {
                                    info.downloadID = start
                                }
                            }
                            // 都需要更新一次数据库
                            val dao = DBManager.getInstance().materialDetailInfoDao
                            // Runs in both branches, so the id set above is what gets stored.
                            dao.insertOrReplace(info)
                        }
                    }
                    emitter.onNext(true)
                    emitter.onCompleted()
                }, Emitter.BackpressureMode.NONE)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe({ callback?.showLoadingDialog() })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ result -> callback?.showSaveResult(result) },
                                { e ->
                                    callback?.hideLoadingDialog()
                                    // Any exception in the loop reports false after hiding the
                                    // dialog; rows written before the failure stay written.
                                    callback?.showSaveResult(false)
                                },
                                { callback?.hideLoadingDialog() })
        )
    }

    /**
     * Items in state 0 or 5 cannot be selected; every other state can.
     */
    override fun isSelectable(o: Any?): Boolean {
        return when (o) {
            is MaterialDownloadItem -> o.state != 0 && o.state != 5
            else -> super.isSelectable(o)
        }
    }
}
