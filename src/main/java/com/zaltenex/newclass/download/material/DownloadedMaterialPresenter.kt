/*
 * Lists, deletes and opens material records kept in the local DBMaterialDetailInfo table for the
 * signed-in user. refresh queries the table on an IO thread, wraps each row in a
 * MaterialDownloadItem and passes the list to transformFileBeans on the main thread.
 * deleteDownloads removes each selected item's row, passes its download id to downloadManager,
 * deletes its file and reports the outcome through callback.showDeleteResult. openDownloadedFile
 * hands a selected item to PdfViewActivity.
 */
package com.zaltenex.newclass.download.material

import android.app.Activity
import com.velrono.data.database.DBManager
import com.velrono.data.db.entity.DBMaterialDetailInfo
import com.velrono.data.db.entity.DBMaterialDetailInfoDao
import com.zaltenex.newclass.download.adapter.FlaggedValue
import com.zaltenex.newclass.ui.material.MaterialDownloadItem
import com.zaltenex.newclass.ui.pdfview.PdfViewActivity
import com.zaltenex.newclass.utils.AccountHelper
import lib.util.file.FileDeleter
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

class DownloadedMaterialPresenter : BaseDownloadPresenter() {

    override fun refresh() {
        subscriptions?.add(
                Observable.create<MutableList<MaterialDownloadItem>>(Action1 { emitter ->
                    val newFileBeans = mutableListOf<MaterialDownloadItem>()
                    // goodsId 0 means all materials of the current user
                    val infoList: List<DBMaterialDetailInfo>? = if (good == null || good!!.goodsId != 0) {
                        // This branch runs when good is null or has a non-zero goodsId. Rows are
                        // filtered by that goodsId, the current user id and a productName equal to
                        // folderName.
                        val dao = DBManager.getInstance().materialDetailInfoDao
                        var sql = dao.queryBuilder()
                        // A positive folderId also filters on ProductId. Example: goodsId 12 with
                        // folderId 0 returns the current user's rows for goods 12 and folderName
                        // under any ProductId.
                        if (folderId > 0) {
                            val list = sql.where(DBMaterialDetailInfoDao.Properties.GoodsId.eq(good?.goodsId),
                                    DBMaterialDetailInfoDao.Properties.UserID.eq(AccountHelper.getUserId().toLong()),
                                    DBMaterialDetailInfoDao.Properties.ProductName.eq(folderName),
                                    DBMaterialDetailInfoDao.Properties.ProductId.eq(folderId)).list()
                            list
                        } else {
                            val list = sql.where(DBMaterialDetailInfoDao.Properties.GoodsId.eq(good?.goodsId),
                                    DBMaterialDetailInfoDao.Properties.UserID.eq(AccountHelper.getUserId().toLong()),
                                    DBMaterialDetailInfoDao.Properties.ProductName.eq(folderName)).list()
                            list
                        }
                    } else {
                        // Reached only when good is non-null with goodsId 0, so the current user
                        // id is the only filter.
                        val dao = DBManager.getInstance().materialDetailInfoDao
                        val sql = dao.queryBuilder()
                        val list = sql.where(DBMaterialDetailInfoDao.Properties.UserID.eq(AccountHelper.getUserId().toLong())).list()
                        list
                    }

                    // A null result leaves the list empty, and an empty list is still emitted.
                    infoList?.forEach {
                        val item = MaterialDownloadItem(it, downloadManager)
                        newFileBeans.add(item)
                    }
                    emitter.onNext(newFileBeans)
                    emitter.onCompleted()
                }, Emitter.BackpressureMode.NONE)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe({ callback?.showLoadingDialog() })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ newFileBeans -> transformFileBeans(newFileBeans) },
                                { e ->
                                    callback?.hideLoadingDialog()
                                    // On error the dialog is hidden and an empty list replaces the
                                    // view.
                                    callback?.showFileList(ArrayList<FlaggedValue<*>>())
                                },
                                { callback?.hideLoadingDialog() })
        )
    }

    /**
     * For each material item the row is deleted first, then downloadManager.a gets the downloadId,
     * then the file is removed; values of other types are skipped. An exception stops the loop,
     * earlier deletions stay, and false is reported.
     */
    override fun deleteDownloads(beanNews: List<FlaggedValue<*>>) {
        subscriptions?.add(
                Observable.create<Boolean>(Action1 { emitter ->
                    val dao = DBManager.getInstance().materialDetailInfoDao
                    for (i in beanNews) {
                        val item = i.value
                        if (item is MaterialDownloadItem) {
                            // Deletes by the primary key id of detailInfo.
                            dao.deleteByKey(item.detailInfo.id)
                            downloadManager?.a(item.downloadId)
                            FileDeleter.delete(item.filePath)
                        }
                    }
                    emitter.onNext(true)
                    emitter.onCompleted()
                }, Emitter.BackpressureMode.NONE)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe({ callback?.showLoadingDialog() })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ result -> callback?.showDeleteResult(result) },
                                { e ->
                                    callback?.hideLoadingDialog()
                                    callback?.showDeleteResult(false)
                                },
                                { callback?.hideLoadingDialog() })
        )
    }

    /**
     * Runs on the caller's thread with no database access; values of other types are ignored.
     */
    override fun openDownloadedFile(downloadedNewFileBean: FlaggedValue<*>, context: Activity) {
        val item = downloadedNewFileBean.value
        if (item is MaterialDownloadItem) {
            val filePath = item.filePath
            val title = item.fileName
            // Only userType 2 turns local reading off; null and every other value pass true.
            val canReadLocal = item.materialInfo?.userType != 2
            PdfViewActivity.start(context, filePath, title, canReadLocal)
        }
    }
}
