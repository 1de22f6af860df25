/*
 * Lists, deletes and opens materials already recorded in the local material table for the current
 * user. refresh picks one of three queries based on the goods and folderName, wraps each row in a
 * MaterialDownloadItem and passes the list to transformFileBeans. deleteDownloads processes the
 * selected rows in the background and reports one result. openDownloadedFile hands a material to
 * PdfViewActivity. Both pipelines run their create block on the io scheduler and deliver to the
 * callback on the main thread.
 */
package com.zaltenex.newclass.download.material

import android.app.Activity
import com.velrono.data.database.DaoFactory
import com.velrono.data.db.entity.DBMaterialDetailInfo
import com.velrono.data.db.entity.DBMaterialDetailInfoDao
import com.zaltenex.newclass.download.adapter.FlaggedValue
import com.zaltenex.newclass.ui.material.MaterialDownloadItem
import com.zaltenex.newclass.ui.pdfview.PdfViewActivity
import com.zaltenex.newclass.utils.AccountHelper
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.ArrayList

class MaterialDownloadPresenter : BaseDownloadPresenter() {

    override fun refresh() {
        subscriptions?.add(Observable.create({ emitter: Emitter<List<MaterialDownloadItem>> ->
            val fileList: MutableList<MaterialDownloadItem> = ArrayList()
            var materialList: MutableList<DBMaterialDetailInfo>? = null
            // A goodsId of 0 ignores goods, stage and schedule and returns every row for the
            // current user. Every other case, including a null good, uses the filtered queries
            // below.
            if (good != null && good!!.goodsId == 0) {
                // 直接获取本人所有资料
                materialList = DaoFactory.getInstance().materialDetailInfoDao
                    .queryBuilder()
                    .where(
                        DBMaterialDetailInfoDao.Properties.UserID
                            .eq(AccountHelper.getUserId())
                    )
                    .list()
            } else {
                // For this literal folder name the stage-name equality test is replaced by
                // StageName.isNull(). The other conditions match the branch below.
                if (folderName == "未知") {
                    materialList = DaoFactory.getInstance().materialDetailInfoDao
                        .queryBuilder()
                        .where(
                            DBMaterialDetailInfoDao.Properties.GoodsId.eq(good?.goodsId),
                            DBMaterialDetailInfoDao.Properties.UserID.eq(AccountHelper.getUserId()),
                            DBMaterialDetailInfoDao.Properties.StageName.isNull(),
                            DBMaterialDetailInfoDao.Properties.ScheduleId.isNotNull()
                        )
                        .list()
                } else {
                    // Rows must match the goods and user, have a schedule id, and have a stage
                    // name exactly equal to folderName.
                    materialList = DaoFactory.getInstance().materialDetailInfoDao
                        .queryBuilder()
                        .where(
                            DBMaterialDetailInfoDao.Properties.GoodsId.eq(good?.goodsId),
                            DBMaterialDetailInfoDao.Properties.UserID.eq(AccountHelper.getUserId()),
                            DBMaterialDetailInfoDao.Properties.ScheduleId.isNotNull(),
                            DBMaterialDetailInfoDao.Properties.StageName.eq(folderName)
                        )
                        .list()
                }
            }
            // map is used only to fill fileList, and a null query result leaves the list empty.
            materialList?.map {
                val item = MaterialDownloadItem(it, downloadManager)
                fileList.add(item)
            }
            emitter.onNext(fileList)
            emitter.onCompleted()
        }, Emitter.BackpressureMode.NONE)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                callback?.showLoadingDialog()   // 显示loading
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                transformFileBeans(list)
            }, {
                // A query failure hides the dialog and shows an empty list.
                callback?.hideLoadingDialog()      // 隐藏loading
                callback?.showFileList(ArrayList())
            }, {
                callback?.hideLoadingDialog()      // 隐藏loading
            }))
    }

    override fun deleteDownloads(beanNews: List<FlaggedValue<*>>) {
        subscriptions?.add(Observable.create({ emitter: Emitter<Boolean> ->
            val dbManager = DaoFactory.getInstance()
            val materialDetailInfoDao = dbManager.materialDetailInfoDao
            for (item in beanNews) {
                when (val bean = item.value) {
                    is MaterialDownloadItem -> {
                        // The database row is removed first and the two calls below run
                        // afterwards, so a failure in either call still leaves the row deleted.
                        materialDetailInfoDao.deleteByKey(bean.data.id)   // 删除数据库
                        val downloadId = bean.downloadId
                        downloadManager?.a(downloadId)
                        // 删除文件
                        o.v.a.a.b.b.a(bean.filePath)
                    }
                }
            }
            // true is emitted once after every item. An exception stops the loop, leaves earlier
            // items deleted, and makes the error handler report false.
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
                callback?.showDeleteResult(success)
            }, {
                callback?.hideLoadingDialog()      // 隐藏loading
                callback?.showDeleteResult(false)
            }, {
                callback?.hideLoadingDialog()      // 隐藏loading
            }))
    }

    override fun openDownloadedFile(downloadedNewFileBean: FlaggedValue<*>, context: Activity) {
        when (val bean = downloadedNewFileBean.value) {
            is MaterialDownloadItem -> {
                // The last argument is false only for userType 2. For userType 1 or a missing
                // materialInfo it is true. Beans of other types are ignored.
                PdfViewActivity.start(
                    context,
                    bean.filePath,
                    bean.fileName,
                    bean.materialInfo?.userType != 2
                )
            }
        }
    }

}
