/*
 * Lists a user's downloaded lesson videos for one purchased goods item, and handles deleting and
 * opening them. Deleting runs on an IO thread. For each item it cancels the download, clears
 * lessonDownloadId in the matching lesson-relation row and removes the file, then reports one
 * result to the view on the main thread. Opening first checks the goods records in the local
 * database for expiry and validity. It then opens the course detail screen, or, when the file is
 * missing, asks whether to watch online or download again. downloadGood, downloadManager, view and
 * subscriptions are inherited from BaseDownloadPresenter and shared by both paths.
 */
package com.zaltenex.newclass.download.fragment.video.base

import android.app.Activity
import android.text.TextUtils
import com.velrono.data.DataApiFactory
import com.velrono.data.database.DaoFactory
import com.velrono.data.db.entity.DBLessonRelation
import com.velrono.data.db.entity.DBLessonRelationDao
import com.velrono.data.db.entity.DBUserGoodsDao
import com.velrono.data.server.entity.Course
import com.zaltenex.newclass.download.adapter.DefaultFlaggedValue
import com.zaltenex.newclass.download.contract.DownloadItem
import com.zaltenex.newclass.message.BusMessage
import com.zaltenex.newclass.message.MessageKey
import com.zaltenex.newclass.studycenter.coursedetail.bean.LessonDownloadItem
import com.zaltenex.newclass.studycenter.coursedetail.CourseLiveDetailActivity
import com.zaltenex.newclass.studycenter.coursedetail.CourseRecordDetailActivity
import com.zaltenex.newclass.utils.AccountHelper
import com.zaltenex.newclass.utils.CategoryUtils
import com.zaltenex.newclass.utils.RouteNavigator
import com.zaltenex.newclass.utils.StoragePaths
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.widgets.CommonDialog
import com.lorlanex.android.studycenter.R
import com.umeng.analytics.MobclickAgent
import com.yy.android.educommon.log.Logger
import lib.util.file.FileDeleter
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Item identity for selection and deletion is the lesson-relation id, and item size is read from
 * the download info.
 */
class DownloadedVideoPresenter : BaseDownloadPresenter() {

    // a downloaded lesson takes its file's size, as its row shows it
    override fun getItemSize(obj: Any?): Long {
        return when (obj) {
            is DownloadItem -> obj.studyInfo?.info?.u ?: 0L
            else -> super.getItemSize(obj)
        }
    }

    /**
     * 检查商品是否过期（所有记录均过期才视为过期）
     */
    private fun isGoodsExpired(goodsId: Int): Boolean {
        // Rows are ordered by EndTime descending, so the latest-ending purchase is tested first.
        // With rows A (not expired) and B (expired), the loop stops at A and returns false.
        val userGoodsList = DaoFactory.getInstance().userGoodsDao
            .queryBuilder()
            .where(DBUserGoodsDao.Properties.GoodsId.eq(goodsId),
                DBUserGoodsDao.Properties.UserId.eq(AccountHelper.getUserId()))
            .orderDesc(DBUserGoodsDao.Properties.EndTime)
            .list()
        // When there are no rows for this user and goods, this stays false, so a missing purchase
        // record does not block playback here.
        var isExpired = false
        if (userGoodsList != null && userGoodsList.size > 0) {
            for (userGoods in userGoodsList) {
                isExpired = userGoods.isGoodsOutOfDate
                if (!isExpired) {
                    break
                }
            }
        }
        return isExpired
    }

    /**
     * 检查商品是否有效
     */
    private fun isGoodsValid(goodsId: Int): Boolean {
        // Only the newest row by CreateTime decides; older rows are ignored.
        val userGoodsList = DaoFactory.getInstance().userGoodsDao
            .queryBuilder()
            .where(DBUserGoodsDao.Properties.GoodsId.eq(goodsId),
                DBUserGoodsDao.Properties.UserId.eq(AccountHelper.getUserId()))
            .orderDesc(DBUserGoodsDao.Properties.CreateTime)
            .list()
        if (userGoodsList != null && userGoodsList.size > 0) {
            return userGoodsList[0].isGoodsVaild
        }
        // With no rows the goods counts as valid, so an empty result lets playback continue, as in
        // isGoodsExpired.
        return true
    }

    protected override fun <T> isSameItem(item1: Any?, item2: T): Boolean {
        if (item1 is DownloadItem && item2 is DownloadItem) {
            // Two download rows are the same when they share a lesson-relation id, even if other
            // fields differ.
            return item1.studyInfo.lessonRelation.id == item2.studyInfo.lessonRelation.id
        }
        return super.isSameItem(item1, item2)
    }

    override fun deleteDownloads(beanNews: List<DefaultFlaggedValue<*>>) {
        // The create block runs on the IO thread set by the first subscribeOn. The later
        // subscribeOn(mainThread) only makes doOnSubscribe show the loading dialog on the main
        // thread.
        subscriptions?.add(Observable.create<Boolean>({ emitter ->
            for (delItem in beanNews) {
                val item = delItem.value
                // Rows whose value is not a DownloadItem, or whose studyInfo is null, are skipped
                // without error.
                if (item is DownloadItem) {
                    val info = item.studyInfo
                    if (info != null) {
                        //取消下载任务
                        downloadManager?.a(info.downloadId)
                        //取消关联
                        val session = DaoFactory.getInstance().daoSession
                        val localLessonRelationDao = session.dbLessonRelationDao
                        val localLessonRelationQueryBuilder = localLessonRelationDao.queryBuilder()
                        // The relation is matched by goods (0 when downloadGood is null),
                        // category, course and lesson, and only the first match is reset.
                        val list = localLessonRelationQueryBuilder.where(DBLessonRelationDao.Properties.GoodsId.eq(downloadGood?.goodsId ?: 0),
                            DBLessonRelationDao.Properties.CategoryId.eq(info.lessonRelation?.categoryId),
                            DBLessonRelationDao.Properties.CourseId.eq(info.lessonRelation?.courseId),
                            DBLessonRelationDao.Properties.LessonId.eq(info.lessonRelation?.lessonId)).list()
                        if (list != null && !list.isEmpty()) {
                            val localLessonRelation = list[0]
                            // Zero replaces the stored download id, which startDownload's positive
                            // id otherwise fills in during a redownload.
                            localLessonRelation.lessonDownloadId = 0
                            localLessonRelationDao.update(list[0]) //更新数据
                        }
                        FileDeleter.deleteFile(info.filePath)
                    }
                }
            }
            // One true is emitted only after the whole list has been processed. An exception
            // thrown inside skips it and goes to the error handler instead.
            emitter.onNext(true)
            emitter.onCompleted()
        }, Emitter.BackpressureMode.NONE)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { view?.showLoadingDialog() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ aBoolean ->
                    view?.onDeleteResult(aBoolean)
                }, {
                    // The dialog is hidden here as well, because the completion handler does not
                    // run after an error.
                    view?.hideLoadingDialog()
                    view?.onDeleteResult(false)
                }) { view?.hideLoadingDialog() })
    }

    /**
     * 点击对应的可下载item的列表
     */
    override fun onItemClick(downloadedNewSecondBean: DefaultFlaggedValue<*>, context: Activity) {
        // Values that are not DownloadItem are ignored.
        val downloadItem = downloadedNewSecondBean.value
        if (downloadItem is DownloadItem) {
            playDownloadedItem(downloadItem, context)
        }
    }

    private fun playDownloadedItem(downloadItem: DownloadItem, context: Activity) {
        val downloadInfo = downloadItem.studyInfo
        val course = downloadItem.course

        // Expiry is checked before validity, so goods that are both expired and invalid show only
        // the expiry message.
        if (isGoodsExpired(downloadGood?.goodsId ?: 0)) {
            ToastUtil.showPlainMessage(context.applicationContext, "学习期已到，请重新购买后再观看")
            return
        }

        if (!isGoodsValid(downloadGood?.goodsId ?: 0)) {
            ToastUtil.showPlainMessage(context.applicationContext, "当前商品无效，请重新购买后再观看")
            return
        }

        val filePath = downloadInfo.filePath
        // An existing file goes straight to the course detail without any dialog.
        if (FileDeleter.isFileExists(filePath)) {
            openCourseDetail(downloadInfo, course, context)
        } else {
            if (TextUtils.isEmpty(filePath)) {
                ToastUtil.showMessageResIdWithExtra(context, R.string.path_error)
                return
            }
            // The parent directory is the text before the last slash: /sdcard/video/a.mp4 gives
            // /sdcard/video. An unavailable directory gets a storage-location message instead of
            // the delete/redownload dialog.
            val lastIndex = filePath.lastIndexOf("/")
            val dir = filePath.substring(0, lastIndex)
            if (!FileDeleter.isDirectoryAvailable(dir)) {
                ToastUtil.showMessageResIdWithExtra(context, R.string.card_location_set_error)
                return
            }
            Logger.info(this, "onItemClick: current download path: ${StoragePaths.getVideoDir(context)}")
            // The missing file is reported to analytics together with the current video directory,
            // so the two paths can be compared.
            MobclickAgent.reportError(context, Exception("file:$filePath path:${StoragePaths.getVideoDir(context)}"))
            CommonDialog.Builder(context)
                .setTitle(R.string.tips)
                .setMessage("本地视频可能已被误删，你可以选择重新下载或者在线观看？")
                .setLeftButton("在线观看", object : CommonDialog.OnDialogButtonClickListener {
                    override fun onClick(dialog: CommonDialog?, which: Int) {
                        openCourseDetail(downloadInfo, course, context)
                    }
                })
                .setRightButton("重新下载", object : CommonDialog.OnDialogButtonClickListener {
                    override fun onClick(dialog: CommonDialog?, which: Int) {
                        // The old file is deleted only when the call on the old downloadId returns
                        // 1.
                        if (downloadManager?.a(downloadInfo.downloadId) == 1) {
                            FileDeleter.deleteFile(downloadInfo.filePath)
                        }
                        val downloadId: Long = downloadInfo.startDownload(StoragePaths.getVideoDir(context))
                        // Only a positive id is saved into the lesson relation for the current
                        // user; otherwise the relation keeps its previous lessonDownloadId.
                        if (downloadId > 0) {
                            val lessonRelation: DBLessonRelation? = downloadInfo?.lessonRelation
                            lessonRelation?.lessonDownloadId = downloadId
                            DataApiFactory.getInstance().localDbApi.saveLessonRelation(lessonRelation, AccountHelper.getUserId())
                        }
                        // The KEY_DOWNLOAD_ADD message is registered even when startDownload
                        // returned no positive id.
                        BusMessage.get(MessageKey.KEY_DOWNLOAD_ADD).register()
                    }
                })
                .setCancelable(true)
                .show()
        }
    }

    private fun openCourseDetail(downloadItem: LessonDownloadItem?, course: Course?, activity: Activity?) {
        if (course != null) {
            // Type 1 opens the live detail screen and type 0 the recorded one, both with the
            // lesson id and goods id/type, each 0 when absent. Other type values open nothing.
            when (course.type) {
                1 -> CourseLiveDetailActivity.start(
                    activity,
                    course.course_id,
                    course.category_id,
                    downloadGood?.goodsId ?: 0,
                    course.name,
                    downloadGood?.goodsType ?: 0,
                    downloadItem?.lessonId ?: 0
                )
                0 -> CourseRecordDetailActivity.start(
                    activity,
                    course.course_id,
                    course.category_id,
                    downloadGood?.goodsId ?: 0,
                    course.name,
                    downloadGood?.goodsType ?: 0,
                    downloadItem?.lessonId ?: 0
                )
                0 -> {
                    RouteNavigator.startTrialVideoPlayWithGoods(
                        activity,
                        false,
                        downloadItem?.filePath,
                        downloadItem?.fileName,
                        downloadItem?.lessonId ?: 0,
                        downloadItem?.lessonId ?: 0,
                        0,
                        "",
                        CategoryUtils.getCategoryName(downloadItem?.lessonRelation?.categoryId?.toInt() ?: 0),
                        true,
                        downloadGood?.goodsId ?: 0,
                        downloadItem?.lessonRelation?.categoryId?.toInt() ?: 0
                    )
                }
            }
        } else {
            // Without a course, the local file is played directly. The lesson id is passed for
            // both id arguments, and the category name is looked up from the relation's category
            // id, which is 0 when missing.
            RouteNavigator.startTrialVideoPlayWithGoods(
                activity,
                false,
                downloadItem?.filePath,
                downloadItem?.fileName,
                downloadItem?.lessonId ?: 0,
                downloadItem?.lessonId ?: 0,
                0,
                "",
                CategoryUtils.getCategoryName(downloadItem?.lessonRelation?.categoryId?.toInt() ?: 0),
                true,
                downloadGood?.goodsId ?: 0,
                downloadItem?.lessonRelation?.categoryId?.toInt() ?: 0
            )
        }
    }

}
